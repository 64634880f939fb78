package com.garberex.appcompat.widget.tablayout;

/**
 * A listener that will be notified when the currently selected {@link COUITabLayout$Tab} changes.
 */
public interface COUITabLayout$OnTabSelectedListener {
    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    void onTabSelected(COUITabLayout$Tab tab);

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    void onTabUnselected(COUITabLayout$Tab tab);

    /**
     * Called when a tab that is already selected is chosen again by the user. Some applications may
     * use this action to return to the top level of a category.
     *
     * @param tab The tab that was reselected.
     */
    void onTabReselected(COUITabLayout$Tab tab);
}
