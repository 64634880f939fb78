/*
 * Receives a row-button tap with its item and the delete-mode flag, plus last-row load-more
 * requests.
 */
package app;

public interface PluginActionListener
{
    void onPluginClick(PluginListItem pluginListItem, boolean highLight);

    void onLoadMore();
}
