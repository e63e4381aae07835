/*
 * Output target that Log forwards messages and exceptions to.
 */
package notifier;

public interface Logger
{
    public void log( String msg, int level );
    public void logException( Exception e, boolean showStack );
}
