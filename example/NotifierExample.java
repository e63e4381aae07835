/*
 * Creates a Notifier, prints whether BD-Live is available and whether it is connected, then
 * registers a listener that prints each event notification, connection loss and connection gain.
 * When Enter is pressed, the listener is removed and the program ends.
 */
import com.evtetec.bdlive.NotificationListener;
import com.evtetec.bdlive.Notifier;

/**
 * How a disc application uses the Notifier; the README says how to run it.
 */
public class NotifierExample
{
    public static void main( String[] args ) throws Exception
    {
        Notifier notifier = new Notifier();
        System.out.println( "isBDLiveAvailable() = " + notifier.isBDLiveAvailable() );
        System.out.println( "isConnected() = " + notifier.isConnected() );

        NotificationListener listener = new NotificationListener()
        {
            public void onEventNotification( int eventcode, String param )
            {
                System.out.println( "onEventNotification( " + eventcode + ", " + param + " )" );
            }

            public void onConnectionLost()
            {
                System.out.println( "onConnectionLost()" );
            }

            public void onConnectionGained()
            {
                System.out.println( "onConnectionGained()" );
            }
        };
        notifier.addListener( listener );
        System.out.println( "Press Enter to stop." );
        // Blocks until a byte arrives on standard input. The listener stays registered only for
        // that span.
        System.in.read();
        notifier.removeListener( listener );
    }
}
