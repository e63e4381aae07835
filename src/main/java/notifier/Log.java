package notifier;

/**
 * This is a Logging class. It chooses a logger implementation and assigns it to
 * the internal 'logger' variable.
 *
 * Right now it only supports a ConsoleLogger.
 */
public class Log
{
    private static Logger logger;
    private static int level;

    static
    {
        level = 200;
        logger = new ConsoleLogger();
    }

    public static void log( String msg, int _level )
    {
        // Only levels at or below 200 are printed, so the 400 messages are dropped.
        if( _level <= level )
            logger.log( msg, _level );
    }

    public static void logException( Exception e, boolean showStack )
    {
        // Exceptions skip the level filter.
        logger.logException( e, showStack );
    }
}
