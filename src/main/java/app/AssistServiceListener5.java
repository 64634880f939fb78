/*
 * Bundle service callback for EmojiAutoDownloadManager. On connection it stores the assist
 * service, wraps that service's remote download helper in a DownloadHelperImpl and starts the
 * first expression page request. On disconnection it destroys the helper.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class AssistServiceListener5 implements BundleServiceListener {
    final EmojiAutoDownloadManager outer;

    AssistServiceListener5(EmojiAutoDownloadManager manager) {
        this.outer = manager;
    }

    @Override
    public void onServiceConnected(String name, Object binder, int type) {
        this.outer.assistService = (AssistProcessService) binder;
        DownloadHelperImpl downloadHelperImpl = new DownloadHelperImpl(this.outer.context, this.outer.assistService.getDownloadHelper());
        this.outer.downloadHelper = downloadHelperImpl;
        // The page query starts only after the connection, because later downloads dereference
        // assistService; 9999 is passed through as the request id.
        this.outer.requestFirstPage(9999L);
    }

    @Override
    public void onServiceDisconnected(String name, int type) {
        if (this.outer.downloadHelper != null) {
            this.outer.downloadHelper.destory();
            // Cleared after destroy, so checkDownloadReady builds a fresh helper the next time one
            // is needed.
            this.outer.downloadHelper = null;
        }
    }
}
