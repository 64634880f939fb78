package app;

import android.view.MenuItem;

/**
 * Forwards toolbar menu selections to the owner's c with 0 as the first argument.
 */
class MenuItemSelectionListener implements MenuItemCallback2 {

    final ToolbarActionBar owner;

    MenuItemSelectionListener(ToolbarActionBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        boolean handled = owner.c.onMenuItemSelected(0, item);
        return handled;
    }
}
