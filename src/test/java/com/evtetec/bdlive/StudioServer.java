package com.evtetec.bdlive;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The studio server's stand-in for the tests: an HTTP server on loopback that
 * Java's proxy settings point at. It answers every check with a 404, which counts as online.
 */
class StudioServer
{
    final LinkedBlockingQueue hits = new LinkedBlockingQueue();
    private final HttpServer server;

    StudioServer() throws IOException
    {
        // Port 0 takes any free port; the actual port is published below.
        server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
        server.createContext( "/", new HttpHandler()
        {
            public void handle( HttpExchange exchange ) throws IOException
            {
                hits.add( exchange.getRequestURI() );
                // A length of -1 sends no body.
                exchange.sendResponseHeaders( 404, -1 );
                exchange.close();
            }
        } );
        server.start();
        // The proxy properties are global, so every HTTP check in the JVM lands here, whatever
        // host its URL names.
        System.setProperty( "http.proxyHost", "127.0.0.1" );
        System.setProperty( "http.proxyPort", String.valueOf( server.getAddress().getPort() ) );
    }

    void stop()
    {
        // With no delay, later checks fail to connect, which the tests expect to be reported as
        // lost.
        server.stop( 0 );
    }
}
