/*
 * Checks, against a local HTTP server that Java's proxy properties point at, that listeners hear
 * when the connection is gained and when it is lost. It also checks that checks run again when a
 * listener is re-added after removal, and that a check hanging on a silent socket is reported lost
 * before the next one succeeds. Each test builds a fresh server and Notifier with the profile 2
 * property set to YES, and teardown undoes all three.
 */
package com.evtetec.bdlive;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

import notifier.ConnectionTester;
import notifier.ConnectionTimeout;
import notifier.ListenerDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ListenersTest
{
    /**
     * Collects "gained" and "lost" in callback order, so each timed poll takes the next one.
     */
    private final LinkedBlockingQueue events = new LinkedBlockingQueue();
    final NotificationListener listener = new NotificationListener()
    {
        public void onEventNotification( int eventcode, String param ) {}
        public void onConnectionLost() { events.add( "lost" ); }
        public void onConnectionGained() { events.add( "gained" ); }
    };
    private StudioServer studio;
    private Notifier notifier;

    @Before
    public void startServer() throws Exception
    {
        studio = new StudioServer();
        // Set before the Notifier is built, because NotifierTest shows that without it no checks
        // are made.
        System.setProperty( "bluray.profile.2", "YES" );
        notifier = new Notifier();
    }

    @After
    public void stopServer()
    {
        notifier.removeListener( listener );
        studio.stop();
        System.clearProperty( "bluray.profile.2" );
    }

    @Test
    public void listenerIsToldWhenTheConnectionIsGainedAndLost() throws Exception
    {
        notifier.addListener( listener );
        assertEquals( "gained", events.poll( 10, SECONDS ) );

        // The Notifier re-checks every minute; a tester with a short interval
        // on the same Notifier's listeners sees the loss sooner.
        ConnectionTester tester = new ConnectionTester( new ListenerDispatcher( notifier ),
                "http://cdn.studio.example/u/CheckConnection/ccp1.txt", 50 );
        tester.start();
        assertEquals( "gained", events.poll( 10, SECONDS ) );
        // With the server stopped, a following check fails and the listener hears "lost".
        studio.stop();
        assertEquals( "lost", events.poll( 10, SECONDS ) );
        tester.stop();
    }

    @Test
    public void checksRunAgainWhenAListenerIsAddedAfterTheLastWasRemoved() throws Exception
    {
        notifier.addListener( listener );
        // A hit recorded by the server shows that a check ran. The second poll fails unless adding
        // the listener again restarts checking.
        assertNotNull( studio.hits.poll( 10, SECONDS ) );
        notifier.removeListener( listener );
        notifier.addListener( listener );
        assertNotNull( studio.hits.poll( 10, SECONDS ) );
    }

    @Test
    public void aCheckThatHangsIsReportedLostAndTheNextCheckRuns() throws Exception
    {
        String studioPort = System.getProperty( "http.proxyPort" );
        ServerSocket silent = new ServerSocket( 0, 1, InetAddress.getByName( "127.0.0.1" ) );
        silent.setSoTimeout( 10000 );
        // Points the proxy at a socket that accepts connections but never answers, so the tester's
        // request hangs until its timeout fires.
        System.setProperty( "http.proxyPort", String.valueOf( silent.getLocalPort() ) );
        Notifier.getListeners( notifier ).add( listener );
        ConnectionTester tester = new ConnectionTester( new ListenerDispatcher( notifier ),
                "http://cdn.studio.example/u/CheckConnection/ccp1.txt", 50 );
        // The tester's own timeout is a minute; a shorter one shows the same.
        Field timeout = ConnectionTester.class.getDeclaredField( "timeout" );
        timeout.setAccessible( true );
        timeout.set( tester, new ConnectionTimeout( tester, 200 ) );
        tester.start();

        Socket hanging = silent.accept();
        // Restores the server's port once the hanging connection is accepted, so the check after
        // the timeout reaches the server and reports "gained".
        System.setProperty( "http.proxyPort", studioPort );
        assertEquals( "lost", events.poll( 10, SECONDS ) );
        assertEquals( "gained", events.poll( 10, SECONDS ) );
        tester.stop();
        hanging.close();
        silent.close();
    }
}
