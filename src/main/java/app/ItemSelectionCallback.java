/*
 * Sets and queries the checked state of an item by its position.
 */
package app;

public interface ItemSelectionCallback {
    void setItemChecked(int position, boolean checked);
    boolean isItemChecked(int position);
}
