/*
 * Tests Notifier's own answers. isConnected is true while the local server answers a check and
 * false once the server stops, and isBDLiveAvailable follows whether the profile 2 property is
 * YES. With the property unset, no request reaches the server even when a listener is added and
 * removed. Teardown clears the property so it does not carry into later tests.
 */
package com.evtetec.bdlive;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class NotifierTest
{
    @After
    public void clearProfile()
    {
        System.clearProperty( "bluray.profile.2" );
    }

    @Test
    public void isConnectedWhileTheServerAnswers() throws Exception
    {
        StudioServer studio = new StudioServer();
        System.setProperty( "bluray.profile.2", "YES" );
        Notifier notifier = new Notifier();

        assertTrue( notifier.isConnected() );
        // This poll does not wait, so isConnected must have made its request before returning.
        assertNotNull( studio.hits.poll() );
        studio.stop();
        assertFalse( notifier.isConnected() );
    }

    @Test
    public void isBDLiveAvailableOnlyOnProfile2()
    {
        System.setProperty( "bluray.profile.2", "YES" );
        assertTrue( new Notifier().isBDLiveAvailable() );
        System.setProperty( "bluray.profile.2", "NO" );
        assertFalse( new Notifier().isBDLiveAvailable() );
    }

    @Test
    public void withoutProfile2NothingIsChecked() throws Exception
    {
        StudioServer studio = new StudioServer();
        Notifier notifier = new Notifier();
        NotificationListener listener = new ListenersTest().listener;

        assertFalse( notifier.isConnected() );
        notifier.addListener( listener );
        notifier.removeListener( listener );
        assertNull( studio.hits.poll( 300, MILLISECONDS ) );
        studio.stop();
    }
}
