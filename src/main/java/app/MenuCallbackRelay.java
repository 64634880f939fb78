/*
 * Relays menu callbacks to an OverflowMenu's current callback, first recording the selected item's
 * id in the owner and, when a MenuItemView closes, closing its root menu.
 */
package app;

class MenuCallbackRelay implements MenuBuilder2 {

    final OverflowMenu owner;

    MenuCallbackRelay(OverflowMenu owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu) {
        if (menu != null) {
            // Every non-null selected menu must be a MenuItemView, or this cast throws
            // ClassCastException before the callback runs.
            this.owner.openSubMenuId = ((MenuItemView) menu).getItem().getItemId();
            MenuBuilder2 cb = this.owner.getCallback();
            return cb != null ? cb.onMenuItemSelected(menu) : false;
        } else {
            return false;
        }
    }

    @Override
    public void onMenuClosed(MenuBuilder menu, boolean closeAll) {
        if (menu instanceof MenuItemView) {
            menu.getRootMenu().close(false);
        }
        MenuBuilder2 cb = this.owner.getCallback();
        if (cb != null) {
            cb.onMenuClosed(menu, closeAll);
        }
    }
}
