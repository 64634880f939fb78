/*
 * Passes the bound monitor logger into DownloadService's config holder on connect. Disconnecting
 * changes nothing, so the holder keeps the last logger it received.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;

class DownloadMonitorListener implements BundleServiceListener {
    final DownloadService service;

    DownloadMonitorListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(String serviceName, Object monitorLogger, int version) {
        MonitorLogger logger = (MonitorLogger) monitorLogger;
        service.configHolder.setMonitorLogger(logger);
    }

    @Override
    public void onServiceDisconnected(String serviceName, int version) {

    }
}
