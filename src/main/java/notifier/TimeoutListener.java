/*
 * Called by ConnectionTimeout when a countdown expires before being cancelled.
 */
package notifier;

public interface TimeoutListener
{
    public void onTimeout();
}
