/*
 * Hook for editing parsed style sections; the default changes nothing and returns true.
 */
package app;

import java.util.HashMap;

abstract public class ThemeMapAdjuster
{
    public boolean adjustProperties( final HashMap< String, HashMap< String, String > > styleMap )
    {
        return true;
    }
}
