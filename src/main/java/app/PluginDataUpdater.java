/*
 * Runnable that hands the stored string to the detail activity's plugin manager through
 * updateNormalApkPluginData. The manager must be non-null when it runs.
 */
package app;

import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class PluginDataUpdater implements Runnable {
    final PluginDetailActivity activity;
    final String normalApkData;

    public PluginDataUpdater(PluginDetailActivity activity, String normalApkData) {
        this.activity = activity;
        this.normalApkData = normalApkData;
    }

    @Override
    public void run() {
        PluginDetailActivity.getPluginManager(this.activity).updateNormalApkPluginData(this.normalApkData);
    }
}
