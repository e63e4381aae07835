/*
 * Receives the connection loss and gain transitions reported by ConnectionTester.
 */
package notifier;

public interface ConnectionListener
{
    public void onConnectionLost();
    public void onConnectionGained();
}
