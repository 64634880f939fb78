/*
 * Gives the tab view its count, titles and new-marker flags by index.
 */
package app;

public interface TabDataProvider {
    String getTabTitle(int index);
    int getTabCount();
    boolean isTabNew(int index);
}
