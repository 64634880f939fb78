/*
 * Callback that receives an item's index and an action code.
 */
package app;

public interface OnItemChangedListener
{
    void onItemChanged(int index, int action);
}
