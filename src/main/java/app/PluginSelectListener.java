package app;

public interface PluginSelectListener
{
    /**
     * Called for every row as it binds, not only on a user's choice.
     */
    void onPluginSelected(PluginListItem pluginListItem);
}
