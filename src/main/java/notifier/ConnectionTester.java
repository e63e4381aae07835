/*
 * Polls a URL from a background thread and reports changes between connected and disconnected to
 * its ConnectionListener. Each pass of run calls testConnection, which arms a ConnectionTimeout
 * around the HTTP request. If the timeout fires, onTimeout reports the loss and disconnects the
 * open connection.
 */
package notifier;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class checks periodically for connection to the network.
 * 
 * When the connection is gained or lost, it notifies its ConnectionListener.
 */
public class ConnectionTester implements Runnable, TimeoutListener
{
    private String url;
    private Thread thread;
    private ConnectionListener callback;
    private ConnectionTimeout timeout;
    private long intervalMillis;
    private HttpURLConnection conn;

    private final int connectedState = 1;
    private final int disconnectedState = 0;
    /**
     * Starts disconnected, so the first successful check reports onConnectionGained.
     */
    private int state = disconnectedState;

    public ConnectionTester(ConnectionListener _callback, String _url, long interval )
    {
        url = _url;
        intervalMillis = interval;
        callback = _callback;
        thread = new Thread( this );
        timeout = new ConnectionTimeout( this, 60 * 1000 );
    }
     
    public void start()
    {
        Log.log( "starting connection thread.", 400 );
        // A new Thread is made on each start, because a Thread object cannot be started twice.
        thread = new Thread( this );
        thread.start();    
    }
    
    public void stop()
    {
        // Interrupting ends run at its next loop test or while it sleeps.
        thread.interrupt();    
        timeout.cancel();
    }
    
    public boolean testConnection() 
    {
        // Any HTTP response counts as a working connection.
        try
        {
            URL urlObject = new URL( url );
            Log.log( "ConnectionTester testing on " + urlObject, 400 );
            conn = (HttpURLConnection)urlObject.openConnection();
            // The timer covers only getResponseCode, the call that can block on the network.
            timeout.start();
            int code = conn.getResponseCode();
            timeout.cancel();
            
            Log.log( "HTTP response code = " + code, 400 );
        }
        catch( Exception e )
        {
            Log.logException( e, false );
            Log.log( "isConnected() returning false", 400 );
            timeout.cancel();
            return false;
        }
        
        Log.log( "isConnected() returning true", 400 );
        return true;
    }

    public void run() 
    {
        while( !Thread.currentThread().isInterrupted() )
        {
            if( testConnection() )
            {
                // Callbacks fire only when the result differs from the previous pass; for example,
                // results true, true, false give one gain and then one loss.
                if( state == disconnectedState  )
                    callback.onConnectionGained();
                state = connectedState;
            }
            else
            {
                if( state == connectedState  )
                    callback.onConnectionLost();
                state = disconnectedState;
            }

            try
            {
                Thread.sleep( intervalMillis );
            }
            catch( InterruptedException e )
            {
                // Throwing InterruptedException clears the interrupt flag, so the method returns
                // here instead of relying on the loop test.
                return;
            }
        }
    }

    public void onTimeout() 
    {
        Log.log( "Connection timeout", 400 );
        // Runs on the Timer thread and reports a loss even if the state is already disconnected.
        // It then resets the state, so the next successful check reports a gain.
        callback.onConnectionLost();
        state = disconnectedState;
        // Closes the hanging connection, so that the waiting check fails and the next one runs.
        conn.disconnect();
    }
}
