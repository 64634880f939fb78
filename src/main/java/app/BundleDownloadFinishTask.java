package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.assist.bundleupdate.BundleUpdateManagerImpl$3;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * A bundle file finished downloading: records its path on the matching update entry (same
 * package name, version and url, as handleCompareDownloads checks) and lets the manager update
 * the bundles once every file is there.
 */
public class BundleDownloadFinishTask implements Runnable {
    final BundleUpdateManagerImpl$3 listener;
    final DownloadObserverInfo info;

    public BundleDownloadFinishTask(BundleUpdateManagerImpl$3 listener, DownloadObserverInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        BundleUpdateManagerImpl manager = listener.bundleUpdateManager;
        // A destroyed manager ignores downloads that finish late.
        if (BundleUpdateManagerImpl.isDestroyed(manager)) {
            return;
        }
        DownloadExtraBundle extra = info.getExtra();
        if (extra == null) {
            return;
        }
        String nickname = extra.getString("package_name");
        int version = extra.getInt("version");
        BundleUpdateInfo update = manager.mInfoCache.getEntry(nickname);
        // Drops downloads for an entry replaced since: the version must match, and the url too
        // when the entry has one.
        if (update == null || update.getVersion() != version
                || (update.getDownloadUrl() != null && !update.getDownloadUrl().equals(info.getUrl()))) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "download finished, nickname = " + nickname + ", version = " + version);
        }
        // The path is set before handleUpdateBundles, which updates only once every file is there.
        update.setPath(info.getFilePath());
        manager.handleUpdateBundles();
    }
}
