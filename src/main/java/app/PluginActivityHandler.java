/*
 * Handler that runs PluginActivity callbacks for integer message codes. Because it is built with
 * the no-argument Handler constructor, it runs on the looper of the thread that creates it. A
 * message is dropped, with a debug-only warning, when the activity has been collected or reports
 * itself destroyed.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

import java.lang.ref.WeakReference;

public class PluginActivityHandler extends Handler {
    /**
     * The weak reference lets pending messages exist without keeping a finished activity in
     * memory.
     */
    private WeakReference<PluginActivity> activityRef;

    public PluginActivityHandler(PluginActivity activity) {
        activityRef = new WeakReference<PluginActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PluginActivity instance = activityRef.get();
        if (instance == null || PluginActivity.isActivityDestroyed(instance)) {
            if (Logging.isDebugLogging()) {
                Logging.w("PluginActivity", "the weak ref is not exist now.");
            }
        } else {
            // Codes 1 and 2 both refresh the list. Codes 3 and 4 carry a package name String in
            // obj, and code 5 carries a BasicInfo. Here 4 means added, while
            // PluginDetailActivityHandler uses 4 for removal. Unknown codes are ignored.
            switch (msg.what) {
                case 0:
                    PluginActivity.onLocalPluginsLoaded(instance);
                    break;
                case 1:
                case 2:
                    PluginActivity.refreshPluginList(instance);
                    break;
                case 3:
                    PluginActivity.onPackageRemoved(instance, (String) msg.obj);
                    break;
                case 4:
                    PluginActivity.onPackageAdded(instance, (String) msg.obj);
                    break;
                case 5:
                    PluginActivity.onNetPluginsReceived(instance, (BasicInfo) msg.obj);
                    break;
                case 6:
                    PluginActivity.onRequestError(instance);
                    break;
                case 7:
                    PluginActivity.onRequestFinished(instance);
                    break;
                default:
                    break;
            }
        }
    }
}
