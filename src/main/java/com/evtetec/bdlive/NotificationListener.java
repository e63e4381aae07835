/*
 * Callbacks that listeners registered with a Notifier receive about connectivity changes.
 */
package com.evtetec.bdlive;

public interface NotificationListener {
   public void onEventNotification(int eventcode, String param);
   public void onConnectionLost();
   public void onConnectionGained();
}
