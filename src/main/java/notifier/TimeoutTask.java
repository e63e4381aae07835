/*
 * Timer task that forwards its run, on the Timer thread, to ConnectionTimeout.onExpired.
 */
package notifier;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    private final ConnectionTimeout connTimeout;

    TimeoutTask(ConnectionTimeout connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void run() {
        connTimeout.onExpired();
    }
}
