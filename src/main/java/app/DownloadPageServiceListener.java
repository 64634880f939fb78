package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Gives the download page the assist service when it connects, which lets the page bind its
 * download helper; a disconnect drops it.
 */
class DownloadPageServiceListener implements BundleServiceListener {

    final DownloadPage page;

    DownloadPageServiceListener(DownloadPage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // A connect that arrives after the page is destroyed is ignored, so a destroyed page never
        // binds the helper.
        if (!page.isDestroyed()) {
            page.assistService = (AssistProcessService) service;
            page.bindDownloadHelper();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        // Cleared even on a destroyed page; a helper already bound is left as it is.
        page.assistService = null;
    }
}
