package app;

/**
 * Calls a plugin settings view (e.g. OfflineSpeechPlugin) receives from its host besides the page
 * lifecycle: refresh the summaries it shows, and note that its view was hidden.
 */
public interface PluginViewLifecycle {
    void refreshSummary();

    void onViewHidden();
}
