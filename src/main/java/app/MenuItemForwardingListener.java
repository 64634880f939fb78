/*
 * Long-press forwarding for an action menu item view. The popup comes from the item's popup
 * callback, and tracking starts only when invoking the item succeeds and that popup is then
 * showing.
 */
package app;

import androidx.appcompat.view.menu.ActionMenuItemView;

public class MenuItemForwardingListener extends LongPressTouchListener {
    final ActionMenuItemView menuItemView;

    public MenuItemForwardingListener(ActionMenuItemView view) {
        super(view);
        this.menuItemView = view;
    }

    @Override
    public ActionItem getPopupProvider() {
        ActionItem popup = this.menuItemView.mPopupCallback != null
                ? this.menuItemView.mPopupCallback.getPopup() : null;
        return popup;
    }

    /**
     * Returns null when the view has no popup callback; onTrackStart then returns false.
     */
    @Override
    protected boolean onTrackStart() {
        boolean ret = false;
        if (this.menuItemView.mItemInvoker != null
                && this.menuItemView.mItemInvoker.invokeItem(this.menuItemView.mItemData)) {
            ActionItem p = getPopupProvider();
            if (p != null && p.isShowing()) {
                ret = true;
            }
        }

        return ret;
    }
}
