package notifier;

public interface ConnectionListener
{
    public void onConnectionLost2();
    public void onConnectionGained2();
}
