/*
 * Background step that installs the downloaded zip into the repository store and then notifies
 * observers; the notify runs even when installZip only logged an invalid zip.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

class ZipInstallTask implements Runnable {
    final ZipDownloadCallback callback;
    final DownloadObserverInfo info;

    ZipInstallTask(ZipDownloadCallback callback, DownloadObserverInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        callback.owner.owner.installZip(info);
        callback.owner.owner.notifyChanged();
    }
}
