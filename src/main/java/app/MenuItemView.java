package app;

/**
 * Contract for a view that shows one menu item, given its data and a menu type.
 */
public interface MenuItemView {
    void initialize(MenuItemData itemData, int menuType);
    MenuItemData getItemData();
    boolean prefersCondensedTitle();
}
