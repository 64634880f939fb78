package app;

import android.content.Context;
import android.os.Parcelable;

/**
 * Connects a Menu2 to a view that shows it. Menu implementations drive it through open, close,
 * submenu and expand/collapse events.
 */
public interface MenuPresenter {
    /**
     * Reuse a MenuPresenter as a different MenuBuilder than it was previously
     * associated with.
     * @param context Context for generating resources
     * @param menu Menu to associate with this presenter
     */
    public void initForMenu(Context context, Menu2 menu);

    /**
     * Update the displayed data for this presenter.
     * @param cleared
     */
    public void updateMenuView(boolean cleared);

    /**
     * Set a callback object that will be notified of menu events
     * related to this specific presentation.
     * @param cb Callback that will be notified of future events
     */
    public void setCallback(MenuCallback cb);

    /**
     * Called by Menu implementations to indicate that a menu or submenu is closing.
     * Presenters should respond by reverting any internal state changes related to
     * the menu in question.
     *
     * @param menu Menu or submenu that is closing
     * @param allMenusAreClosing True if all open menus are closing.
     */
    public void onCloseMenu(Menu2 menu, boolean allMenusAreClosing);

    /**
     * Called by Menu implementations to indicate that a submenu item has been selected
     * @param subMenu Submenu that the selected item would show
     */
    public boolean onSubMenuSelected(MenuItemView subMenu);

    /**
     * Called by Menu implementations to indicate that a menu item is attempting
     * to collapse its expanded action view.
     *
     * @param menu Menu to collapse
     * @param item Item requesting collapsing
     * @return true if the item was collapsed
     */
    public boolean collapseItemActionView(Menu2 menu, MenuItemImpl item);

    /**
     * Called by Menu implementations to indicate that a menu item is attempting
     * to expand its action view.
     *
     * @param menu Menu to expand
     * @param item Item requesting expanding
     * @return true if the item was expanded
     */
    public boolean expandItemActionView(Menu2 menu, MenuItemImpl item);

    /**
     * Returns an ID for determining how to save/restore instance state.
     *
     * @return a menu presenter ID.
     */
    public int getId();

    /**
     * Returns Parcelable data to save the presenter's state. Will be passed
     * back to a future call to {@link #onRestoreInstanceState}.
     *
     * @return saved instance state
     * @see #onRestoreInstanceState
     */
    public Parcelable onSaveInstanceState();

    /**
     * Applies previously saved instance state data to this presenter.
     *
     * @param state instance state to apply
     * @see #onSaveInstanceState
     */
    public void onRestoreInstanceState(Parcelable state);

    /**
     * Called when the menu is opened with the Option keycode.
     * This gives presenters an opportunity to flag specific menu items for particular display.
     */
    public boolean flagActionItems();

}
