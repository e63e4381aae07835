/*
 * Lets callers register listeners that hear about network connection changes, backed by a periodic
 * HTTP check that exists only when the player reports profile 2. The constructor builds a
 * ConnectionTester whose callback is a ListenerDispatcher holding this object, and the dispatcher
 * reads the listener list back through getListeners. Adding the first listener starts the
 * background check, and removing the last one stops it.
 */
package com.evtetec.bdlive;

import java.util.ArrayList;

import notifier.BluRayProfile;
import notifier.ConnectionTester;
import notifier.ListenerDispatcher;

public class Notifier {
    
    private ConnectionTester checker;
    private ArrayList listeners;
    
    public Notifier() {
        // Without profile 2 the list and tester stay null, so the public methods do nothing or
        // return false.
        if(!BluRayProfile.isProfile2Enabled()) return;
        
        listeners = new ArrayList();
        checker = new ConnectionTester( new ListenerDispatcher( this ),
                "http://cdn.studio.example/u/CheckConnection/ccp1.txt",
                60 * 1000 );
    }

    public boolean isConnected() {
        System.out.println( "isConnected() called!" );
        if(checker != null)
          return checker.testConnection();

        return false;
    }
    
    public void addListener( NotificationListener listener ) {
        System.out.println( "Adding listener" );

        if(listeners == null) return;
        
        listeners.add( listener );
        
        // A size of 1 after adding means the list was empty before, so only the first listener
        // starts the check thread.
        if( listeners.size() == 1 )
            checker.start();
    }
    
    public void removeListener( NotificationListener listener ) {
        System.out.println( "Removing listener" );

        if(listeners == null) return;
        
        listeners.remove( listener );
        
        if( listeners.size() == 0 ) 
            checker.stop();
    }

    public boolean isBDLiveAvailable() {
        return checker != null;
    }

    // Gives the dispatcher in the notifier package access to the registered listeners.
    public static ArrayList getListeners( Notifier notifier ) {
        return notifier.listeners;
    }
}
