/*
 * Forwards menu open and close events to its WindowDelegate owner.
 */
package app;

import android.view.Menu;
import android.view.Window;

final class WindowMenuCallback implements MenuCallback {
    final WindowDelegate owner;

    WindowMenuCallback(WindowDelegate windowDelegate) {
        this.owner = windowDelegate;
    }

    @Override
    public boolean onOpenSubMenu(Menu2 menu) {
        // The window callback is told only about a null menu with an action bar, and only while
        // the owner is not destroyed. The method returns true in every case.
        if (menu == null && this.owner.hasActionBar) {
            Window.Callback onCreatePanelMenu = this.owner.getWindowCallback();
            if (onCreatePanelMenu != null && !this.owner.isDestroyed) {
                onCreatePanelMenu.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public void onCloseMenu(Menu2 menu, boolean allMenusAreClosing) {
        boolean isSubMenu = true;
        Menu2 rootMenu = menu.getRootMenu();
        if (rootMenu == menu) {
            isSubMenu = false;
        }
        // A submenu is looked up by its root menu, and its panel then gets a closed notification
        // and is closed with true regardless of allMenusAreClosing. A root menu's panel is closed
        // with the caller's flag.
        MenuEntry entry = this.owner.findMenuEntry(isSubMenu ? (Menu) rootMenu : (Menu) menu);
        if (entry != null) {
            if (isSubMenu) {
                this.owner.dispatchPanelClosed(entry.featureId, entry, rootMenu);
                this.owner.closePanel(entry, true);
                return;
            }
            this.owner.closePanel(entry, allMenusAreClosing);
        }
    }
}
