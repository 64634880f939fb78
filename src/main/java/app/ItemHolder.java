package app;

import android.graphics.drawable.Drawable;

/**
 * The picture of a list row: a local icon, an optional preview url loaded over it, and a tag state
 * (0 none, 1 hot, 2 new).
 */
public interface ItemHolder
{
    /**
     * May return null, as ItemHolderImpl does.
     */
    Drawable getIcon();
    
    String getPreUrl();
    
    int getState();
}
