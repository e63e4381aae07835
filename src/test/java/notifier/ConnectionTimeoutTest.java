/*
 * Tests ConnectionTimeout with this class as its TimeoutListener. A started 100 ms timeout must
 * call onTimeout no sooner than 100 ms after start, and a timeout started again and cancelled at
 * once must not call it within 300 ms.
 */
package notifier;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class ConnectionTimeoutTest implements TimeoutListener
{
    /**
     * Holds one entry per onTimeout call, and the timed polls wait for it.
     */
    private final LinkedBlockingQueue timeouts = new LinkedBlockingQueue();

    public void onTimeout()
    {
        timeouts.add( "timeout" );
    }

    @Test
    public void startedTimeoutFiresAfterItsTimeAndCancelledOneDoesNot() throws Exception
    {
        ConnectionTimeout timeout = new ConnectionTimeout( this, 100 );
        long begin = System.currentTimeMillis();
        timeout.start();
        assertNotNull( timeouts.poll( 10, SECONDS ) );
        assertTrue( System.currentTimeMillis() - begin >= 100 );

        timeout.start();
        timeout.cancel();
        assertNull( timeouts.poll( 300, MILLISECONDS ) );
    }
}
