package app;

import android.view.MenuItem;

/**
 * Callback for clicks on a menu item; the return value is passed back to the caller.
 */
public interface OnMenuItemClickListener
{
    /**
     * Called when a menu item is clicked.
     * @param item The menu item that was clicked.
     */
    public boolean onMenuItemClick(MenuItem item);
}
