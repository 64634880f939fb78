/*
 * Callback for an inner plugin uninstall task. On success it logs in debug builds and posts
 * message 3, carrying the package name, to the activity's handler. It then uploads an uninstall
 * log built from the stored package info.
 */
package app;

import android.content.pm.PackageInfo;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.gp.GpProcessListener;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class GpUninstallListener implements GpProcessListener {
    final PluginActivity activity;
    final String pluginPackage;
    final PackageInfo packageInfo;
    
    public GpUninstallListener(PluginActivity activity, String pluginPackage, PackageInfo packageInfo) {
        this.activity = activity;
        this.pluginPackage = pluginPackage;
        this.packageInfo = packageInfo;
    }
    
    @Override
    public void onTaskSuccess() {
        if (Logging.isDebugLogging()) {
            Logging.i("PluginActivity", "after delay task, on uninstall Inner GPlugin success, package = " + pluginPackage);
        }
        // Uses the same message code and payload as the package-removed path in
        // PackageChangeReceiver, so both routes reach the activity's handler the same way.
        Message m = PluginActivity.getHandler(activity).obtainMessage(3, pluginPackage);
        m.sendToTarget();
        PluginUtils.collectAndUploadGpUninstallLog("FT65002", packageInfo);
    }
    
}
