package app;

/**
 * A controller for the Doutu tab window.
 */
public interface DoutuTabController {

    /**
     * Called after the selected tab or page changed.
     */
    void refreshTabs();

    /**
     * Called when the search result page is opened.
     */
    void showSearchTab();
}
