/*
 * Forwards menu item clicks to another listener. It passes the item as wrapped by
 * menu.wrapMenuItem and returns that listener's result unchanged.
 */
package app;

import android.view.MenuItem;

class MenuItemClickWrapper implements MenuItem.OnMenuItemClickListener {
    final MenuItemWrapper menu;
    private final MenuItem.OnMenuItemClickListener listener;

    MenuItemClickWrapper(MenuItemWrapper menu, MenuItem.OnMenuItemClickListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return listener.onMenuItemClick(menu.wrapMenuItem(item));
    }
}
