/*
 * Sets and queries the checked state of a given MenuBuilder item.
 */
package app;

public interface MenuBuilder2 {
    void setChecked(MenuBuilder item, boolean checked);
    boolean isChecked(MenuBuilder item);
}
