/*
 * Runnable that deletes the stored data for one plugin id through the controller's plugin wrapper.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

class PluginDataDeleter implements Runnable {
    final ReceiverManager manager;
    final String pluginId;

    PluginDataDeleter(ReceiverManager manager, String pluginId) {
        this.manager = manager;
        this.pluginId = pluginId;
    }

    @Override
    public void run() {
        IPluginWrapper wrapper = manager.imeController.getPluginWrapper();
        // If the controller returns no wrapper, the run ends and no data is deleted.
        if (wrapper != null) {
            wrapper.deletePluginData(pluginId);
        }
    }
}
