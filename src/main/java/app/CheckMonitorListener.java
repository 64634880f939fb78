/*
 * Receives the monitor logger service for a ResFileChecker. Connecting stores it and calls
 * startCheck, which starts a request only when the app config is also bound. Disconnecting clears
 * it, so later checks are skipped until it reconnects.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;

class CheckMonitorListener implements BundleServiceListener {

    final ResFileChecker checker;

    CheckMonitorListener(ResFileChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onServiceConnected(String serviceName, Object monitorLogger, int version) {
        checker.monitorLogger = (MonitorLogger) monitorLogger;
        checker.startCheck();
    }

    @Override
    public void onServiceDisconnected(String serviceName, int version) {
        checker.monitorLogger = null;
    }
}
