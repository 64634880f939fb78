/*
 * Handler that runs PluginDetailActivity callbacks for integer message codes, holding the activity
 * only through a weak reference. A message is dropped only when that reference has been cleared.
 * It runs on the looper of the thread that creates it.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

import java.lang.ref.WeakReference;

public class PluginDetailActivityHandler extends Handler {
    private WeakReference<PluginDetailActivity> activityRef;

    public PluginDetailActivityHandler(PluginDetailActivity activity) {
        activityRef = new WeakReference<PluginDetailActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PluginDetailActivity instance = activityRef.get();
        if (instance == null) {
            if (Logging.isDebugLogging()) {
                Logging.w("PluginDetailActivity", "the weak ref is not exist now.");
            }
            return;
        }
        // Codes 1 and 4 carry a package name String from PackageChangeReceiver2. Code 5 carries a
        // BasicInfo. Code 0 reloads plugin info with the flag true, and code 3 sets the download
        // view to the fixed state 6.
        switch (msg.what) {
            case 0:
                PluginDetailActivity.loadPluginInfo(instance, true);
                break;
            case 1:
                instance.onPackageAdded((String) msg.obj);
                break;
            case 2:
                PluginDetailActivity.onRequestError(instance);
                break;
            case 3:
                PluginDetailActivity.updateDownloadView(instance, 6);
                break;
            case 4:
                instance.onPackageRemoved((String) msg.obj);
                break;
            case 5:
                PluginDetailActivity.onNetPluginInfoReceived(instance, (BasicInfo) msg.obj);
                break;
            default:
                break;
        }
    }
}
