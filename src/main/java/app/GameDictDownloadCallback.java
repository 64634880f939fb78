package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.Collection;

/**
 * Follows the game dictionary's download. Once the keyboard has installed it, the decoder holding
 * it loaded at the offered version reports 1 (updated, when an older one was loaded) or 2 (loaded);
 * a failed download or install reports 4. It reports once, then lets the download go.
 */
class GameDictDownloadCallback extends DownloadTaskCallBack {

    private final GameDictManager manager;
    private final DownloadHelper downloadHelper;
    private final NetworkClassDictInfoItem item;
    /**
     * Set by report and never cleared, so later statuses for the same download send no second
     * result.
     */
    private boolean reported;

    GameDictDownloadCallback(GameDictManager manager, DownloadHelper downloadHelper, NetworkClassDictInfoItem item) {
        this.manager = manager;
        this.downloadHelper = downloadHelper;
        this.item = item;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo info) {
        // Every class-dictionary download reaches this observer; only the one whose URL equals the
        // offered item's counts. A null download URL never matches.
        if (reported || info == null || item.mDownloadUrl == null || !item.mDownloadUrl.equals(info.getUrl())) {
            return;
        }
        if (info.getStatus() == DownloadStatus.STATUS_INSTALLED) {
            // Installed but not loaded at the offered version counts as failed. A non-null
            // loadedDictInfo means an older dictionary was already loaded, so 1; otherwise 2.
            report(isLoaded() ? (manager.loadedDictInfo != null ? 1 : 2) : 4);
        } else if (info.getStatus() == DownloadStatus.STATUS_ERROR) {
            report(4);
        }
    }

    private boolean isLoaded() {
        Collection<ClassDictInfo> loaded = manager.smartDecoder.getLoadedClassDictList();
        if (loaded != null) {
            for (ClassDictInfo dict : loaded) {
                // Ids compare case-insensitively, and a loaded version newer than the offer also
                // counts.
                if (dict.getDictId() != null && dict.getDictId().equalsIgnoreCase(item.getDictId())
                        && dict.getDictVersion() >= item.getDictVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void report(int result) {
        // Set before the helper is released, so any status delivered during or after teardown
        // returns early.
        reported = true;
        downloadHelper.destory();
        manager.messageHandler.sendEmptyMessage(result);
    }

    @Override
    public void onAdded(DownloadObserverInfo info) {
    }

    @Override
    public void onProgress(DownloadObserverInfo info) {
    }

    @Override
    public void onRemoved(DownloadObserverInfo info) {
    }
}
