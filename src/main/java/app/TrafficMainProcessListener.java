/*
 * Hands the connected main-process service to its TrafficStatisticsPreferences, setting the field
 * before calling bindPreferences, which needs both the service and a shown page; disconnection is
 * ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class TrafficMainProcessListener implements BundleServiceListener {

    final TrafficStatisticsPreferences host;

    TrafficMainProcessListener(TrafficStatisticsPreferences host) {
        this.host = host;
    }

    public void onServiceConnected(String name, Object service, int reason) {
        host.mainProcess = (IMainProcess) service;
        host.bindPreferences();
    }

    public void onServiceDisconnected(String name, int reason) {

    }

}
