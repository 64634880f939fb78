/*
 * Receives the app config service for a ResFileChecker. On connect it stores the config and calls
 * startCheck, which proceeds only once the monitor logger is also present. On disconnect it clears
 * the field.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;

class CheckAppConfigListener implements BundleServiceListener {
    final ResFileChecker checker;

    CheckAppConfigListener(ResFileChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onServiceConnected(String serviceName, Object appConfig, int version) {
        checker.appConfig = (IAppConfig) appConfig;
        checker.startCheck();
    }

    @Override
    public void onServiceDisconnected(String serviceName, int version) {
        checker.appConfig = null;
    }
}
