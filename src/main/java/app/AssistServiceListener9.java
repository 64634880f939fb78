/*
 * Handles the assist process service binding of AppUpdateSubView. On connection it stores the
 * service, fills the list and creates a download helper that observes type 37 through
 * downloadCallback. It skips all of this once the view is finished. On disconnection it clears the
 * service and destroys the helper.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class AssistServiceListener9 implements BundleServiceListener {
    final AppUpdateSubView outer;

    AssistServiceListener9(AppUpdateSubView subView) {
        this.outer = subView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!this.outer.isFinished()) {
            this.outer.assistService = (AssistProcessService) service;
            if (this.outer.assistService != null) {
                // The list is loaded before the helper exists; startDownload and onUpdateDismissed
                // check downloadHelper for null.
                this.outer.loadAppList();
                this.outer.downloadHelper = new DownloadHelperImpl(this.outer.context, this.outer.assistService.getDownloadHelper());
                this.outer.downloadHelper.bindObserver(37, this.outer.downloadCallback);
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        Logging.e(AppUpdateSubView.TAG, "assist service disconnected");
        this.outer.assistService = null;
        if (this.outer.downloadHelper != null) {
            this.outer.downloadHelper.destory();
            this.outer.downloadHelper = null;
        }
    }
}
