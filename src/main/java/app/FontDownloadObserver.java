/*
 * Relays download-task status and progress events to a FontDownloadListener while a
 * FontManagerImpl is still around. Both targets are held through weak references, so this observer
 * keeps neither alive; once either is collected, every later event is dropped. A status event with
 * an error, or an install result, ends the relay: the observer unbinds itself from the manager's
 * downloadHelper so no further events reach the listener. Added and removed events are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import java.lang.ref.WeakReference;

final class FontDownloadObserver extends DownloadTaskCallBack {

    /**
     * Weak so the manager can be collected while a download is still running.
     */
    private WeakReference<FontManagerImpl> managerRef;

    private WeakReference<FontDownloadListener> observerRef;

    FontDownloadObserver(FontManagerImpl manager, FontDownloadListener observer) {
        managerRef = new WeakReference<>(manager);
        observerRef = new WeakReference<>(observer);
    }

    /**
     * True only while both the manager and the listener are still reachable.
     */
    private boolean isAlive() {
        return managerRef.get() != null && observerRef.get() != null;
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        // Both references are read once into locals, so neither can be cleared between the null
        // check and the calls below.
        FontManagerImpl manager = managerRef.get();
        FontDownloadListener observer = observerRef.get();
        if (manager == null || observer == null) {
            return;
        }

        switch (info.getStatus()) {
            // STATUS_ERROR reports a download failure and STATUS_INSTALLED the install outcome; both are
            // terminal, so the observer unbinds itself. STATUS_FINISHED only signals the start.
            case DownloadStatus.STATUS_ERROR:
                observer.onDownloadFailed(info.getErrorCode());
                if (manager.downloadHelper != null) {
                    manager.downloadHelper.unBindObserver(this);
                }
                break;
            case DownloadStatus.STATUS_INSTALLED:
                // An error code of 0 means the install succeeded; any other value goes to
                // onInstallFailed unchanged.
                if (info.getErrorCode() == 0) {
                    observer.onInstalled();
                } else {
                    observer.onInstallFailed(info.getErrorCode());
                }
                if (manager.downloadHelper != null) {
                    manager.downloadHelper.unBindObserver(this);
                }
                break;
            case DownloadStatus.STATUS_FINISHED:
                observer.onDownloadStarted();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
        if (!isAlive()) {
            return;
        }
        // Read again after isAlive, and checked once more, because the reference can be cleared
        // between the two reads.
        FontDownloadListener observer = observerRef.get();
        if (observer != null) {
            observer.onProgress(info.getCurrentBytes(), info.getTotleBytes(),
                    info.getPercent());
        }
    }
}
