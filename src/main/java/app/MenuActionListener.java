package app;

import android.view.MenuItem;

/**
 * Callback a menu builder uses to report a long click or a selection on one of its items.
 */
public interface MenuActionListener {
    void onMenuItemLongClick(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);
}
