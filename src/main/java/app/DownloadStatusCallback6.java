/*
 * Watches download tasks for GuanjiaPluginView and redraws its installed or not-installed state
 * once a task reports that its package was installed.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class DownloadStatusCallback6 extends DownloadTaskCallBack {

    final GuanjiaPluginView view;

    DownloadStatusCallback6(GuanjiaPluginView plugin) {
        view = plugin;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo o) {
        // The destroyed check stops late callbacks from touching the view's widgets after
        // teardown.
        if (!view.isDestroyed()) {
            // STATUS_INSTALLED is the only status that refreshes the installed state; the other callbacks
            // do nothing.
            if ((o != null) && (o.getStatus() == DownloadStatus.STATUS_INSTALLED)) {
                view.refreshInstallState();
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo o) {
    }

    @Override
    public void onProgress(DownloadObserverInfo o) {
    }

    @Override
    public void onAdded(DownloadObserverInfo o) {
    }
}
