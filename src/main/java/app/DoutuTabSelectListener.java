package app;

/**
 * A listener for selection events of the tabs of a Doutu tab view.
 */
public interface DoutuTabSelectListener {

    /**
     * Called when a tab is selected.
     *
     * @param position the position of the selected tab.
     */
    void onTabSelected(int position);
}
