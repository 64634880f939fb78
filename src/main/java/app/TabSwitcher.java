/*
 * Lets a tab page ask its host to handle another tab, identified by its view type.
 */
package app;

public interface TabSwitcher
{
    void switchTab(int tabType);
}
