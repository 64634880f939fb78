/*
 * When a process task succeeds, it logs the package name if debug logging is on. It then uploads
 * an uninstall log for the package under the code FT65002.
 */
package app;

import android.content.pm.PackageInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.gp.GpProcessListener;
import com.iflytek.inputmethod.plugin.PluginUtils;

class UninstallLogListener implements GpProcessListener {
    final ReceiverManager manager;
    final PackageInfo packageInfo;

    UninstallLogListener(ReceiverManager manager, PackageInfo packageInfo) {
        this.manager = manager;
        this.packageInfo = packageInfo;
    }

    @Override
    public void onTaskSuccess() {
        if (Logging.isDebugLogging()) {
            Logging.i("ReceiverManager", "after delay task, on uninstall Inner GPlugin success, package = " + packageInfo.packageName);
        }
        // This upload runs whether or not debug logging is on, and it receives the whole
        // PackageInfo.
        PluginUtils.collectAndUploadGpUninstallLog("FT65002", packageInfo);
    }
}
