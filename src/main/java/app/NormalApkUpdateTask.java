/*
 * Runnable that, when run, looks up the activity's plugin wrapper and refreshes the stored data of
 * the normal APK plugin with the captured id.
 */
package app;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class NormalApkUpdateTask implements Runnable {
    final PluginActivity activity;
    final String pluginId;
    
    public NormalApkUpdateTask(PluginActivity activity, String pluginId) {
        this.activity = activity;
        this.pluginId = pluginId;
    }
    
    @Override
    public void run() {
        PluginWrapper pw = PluginActivity.getPluginWrapper(activity);
        pw.updateNormalApkPluginData(pluginId);
    }
}
