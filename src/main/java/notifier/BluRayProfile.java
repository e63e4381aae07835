/*
 * Reports whether the bluray.profile.2 system property is exactly YES, logging the value read.
 */
package notifier;

public class BluRayProfile
{
    public static boolean isProfile2Enabled() 
    {
        String profile2 = System.getProperty( "bluray.profile.2" );
        Log.log( "System property bluray.profile.2 = " + profile2, 400 );
        
        return "YES".equals( profile2 );
    }
}
