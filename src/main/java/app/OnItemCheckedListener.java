/*
 * Reports an item's new checked state together with its category type.
 */
package app;

public interface OnItemCheckedListener {
    
    public void onItemChecked(boolean checked, int type);
    
}
