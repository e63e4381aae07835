/*
 * Logger that prints each message to standard output, ignoring level; exceptions print as a stack
 * trace or a one-line summary.
 */
package notifier;

public class ConsoleLogger implements Logger
{
    public void log(String msg, int level)
    {
        System.out.println( msg );
    }

    public void logException(Exception e, boolean showStack)
    {
        if( showStack )
            e.printStackTrace();
        else
            System.out.println( e.getClass() + " " + e.getMessage() );
    }
}
