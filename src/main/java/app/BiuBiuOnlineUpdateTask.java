/*
 * Queued task that asks the server for newer BiuBiu data, but only when an assist service is set.
 * It requests type 40, sends the last stored online timestamp as uptime, and leaves quality unset
 * with -1.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class BiuBiuOnlineUpdateTask implements Runnable {
    final BiuBiuDataManager manager;

    BiuBiuOnlineUpdateTask(BiuBiuDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.assistService != null) {
            String url = UrlAddresses.getUrlNonblocking("operationblc");
            int type = 40;
            String uptime = RunConfig.getOnlineBiuBiuTimeStamp();
            int quality = -1;
            manager.requestOnlineData(url, type, uptime, quality);
        }
    }
}
