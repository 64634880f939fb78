/*
 * Logs that settings were opened once the assist-process service binds, then unbinds itself. The
 * constructor starts the binding, so creating an instance is what triggers the log. The extra stat
 * counter is added only when statEnabled is true.
 */
package app;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class SettingsOpenLogger implements BundleServiceListener {
    private BundleContext bundleContext;
    private boolean statEnabled;

    public SettingsOpenLogger(BundleContext context, boolean statEnabled) {
        this.bundleContext = context;
        this.statEnabled = statEnabled;
        this.bundleContext.bindService(AssistProcessService.class.getName(), this);
    }

    public void onServiceConnected(String name, Object service, int flags) {
        LogAgent.collectOpenSettings();
        if (this.statEnabled) {
            LogAgent.collectStatLog("1097", 1);
        }
        this.bundleContext.unBindService(this);
    }

    public void onServiceDisconnected(String name, int flags) {
    }
}
