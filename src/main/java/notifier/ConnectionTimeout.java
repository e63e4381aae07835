/*
 * Runs a one-shot countdown on a java.util.Timer and calls its TimeoutListener if cancel does not
 * come first. Each start discards any earlier timer, so only the latest countdown is live.
 */
package notifier;

import java.util.Timer;

/**
 * Class that handles timeouts for a connection based on a java Timer task.
 */
public class ConnectionTimeout
{
    private Timer timer;
    private TimeoutListener listener;
    private long timeoutMillis;
    private boolean expired;
    
    public ConnectionTimeout( TimeoutListener l, long millis )
    {
        listener = l;
        timeoutMillis = millis;
    }
        
    public void start()
    {
        if( timer != null )
            timer.cancel();

        // A cancelled Timer cannot schedule again, so each start makes a new one.
        timer = new Timer();
        TimeoutTask task = new TimeoutTask( this );
        timer.schedule( task, timeoutMillis );
    }
    
    public void cancel()
    {
        if( timer != null )
            timer.cancel();
    }
    
    void onExpired()
    {
        System.out.println( "TIMEOUT EXPIRED!" );
        markExpired();
        listener.onTimeout();
    }

    private synchronized void markExpired()
    {
        expired = true;
    }
}
