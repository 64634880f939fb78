/*
 * Service listener for the download page. When the service connects and the page is not destroyed,
 * it stores the assist process service, reloads the download list, and sends the app ad request to
 * the page's listener. Disconnection is ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

/**
 * 连接AssistProcess服务，通过assist获取downloadHelper
 */
class AssistServiceListener30 implements BundleServiceListener {
    final AppDownloadPage2 page;

    AssistServiceListener30(AppDownloadPage2 page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int currVersion) {
        if (page.isDestroyed()) {
            return;
        }
        page.processService = (AssistProcessService) service;
        // 初始化
        page.reloadDownloads();
        // 发送广告请求
        AdRequestHelper.requestAppAd(UrlAddresses.getUrlNonblocking("adaddr"), "P6601", 0, 10, 1, "", null, null, 0, "", page.adRequestListener);
    }

    @Override
    public void onServiceDisconnected(String name, int oldVersion) {
    }
}
