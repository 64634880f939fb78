/*
 * Runs on the async executor, binds a FloatWindowDownloadCallback to the helper under type 46,
 * then starts downloading the manager's URL into the common download path.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

class FloatWindowDownloadTask implements Runnable {
    final FloatWindowManager manager;
    final DownloadHelper helper;

    FloatWindowDownloadTask(FloatWindowManager manager, DownloadHelper handler) {
        this.manager = manager;
        this.helper = handler;
    }

    @Override
    public void run() {
        // The helper comes from a weak reference and may already be null; in that case nothing is
        // bound or downloaded.
        if (helper != null) {
            helper.bindObserver(46, new FloatWindowDownloadCallback(manager));
            helper.download(46, "", "", manager.downloadUrl, DownloadUtils.getDownloadPath(), 262156, "");
        }
    }
}
