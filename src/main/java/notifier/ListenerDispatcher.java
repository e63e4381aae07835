package notifier;

import com.evtetec.bdlive.NotificationListener;
import com.evtetec.bdlive.Notifier;

/**
 * This class implements ConnectionListener and dispatches its calls
 * to the listeners registered in a Notifier object.
 */
public class ListenerDispatcher implements ConnectionListener
{
    /**
     * The listener list is fetched through Notifier.getListeners, which returns the live list and
     * not a copy.
     */
    private final Notifier notifier;

    public ListenerDispatcher(Notifier notifier) {
        this.notifier = notifier;
    }

    public void onConnectionLost() 
    {
        // The size is read again on every pass, so changes made during dispatch change how many
        // listeners are called.
        for( int i=0 ; i<Notifier.getListeners( notifier ).size() ; i++ )
            ( (NotificationListener)Notifier.getListeners( notifier ).get( i ) ).onConnectionLost();
    }

    public void onConnectionGained() 
    {
        for( int i=0 ; i<Notifier.getListeners( notifier ).size() ; i++ )
            ( (NotificationListener)Notifier.getListeners( notifier ).get( i ) ).onConnectionGained();
    }

}
