/*
 * Hands the bound app config to DownloadService's reporter, op logger, config holder and task
 * manager when the service connects. Disconnecting is ignored, so each of them keeps the last
 * config it was given.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;

class DownloadAppConfigListener implements BundleServiceListener {
    final DownloadService service;

    DownloadAppConfigListener(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(String serviceName, Object appConfig, int version) {
        IAppConfig config = (IAppConfig) appConfig;
        service.reporter.setAppConfig(config);
        service.opLogger.setAppConfig(config);
        service.configHolder.setAppConfig(config);
        service.taskManager.setAppConfig(config);
    }

    @Override
    public void onServiceDisconnected(String serviceName, int version) {

    }
}
