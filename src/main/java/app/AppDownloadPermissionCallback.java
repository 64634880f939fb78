package app;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/**
 * Runs once storage permission is granted for a recommended app: the row's download state is
 * brought up to date and the download starts.
 */
class AppDownloadPermissionCallback implements OnPermissionGranted {
    final AppRecommendSubView owner;
    final AppRecommendInfo item;
    final String subScene;
    final int sortNo;
    final String downloadArea;
    final boolean applyConnected;
    /**
     * State, file path and download info are captured when permission is requested; doWork passes
     * these values, not the item's current ones.
     */
    final int state;
    final String filePath;
    final DownloadObserverInfo observerInfo;

    AppDownloadPermissionCallback(AppRecommendSubView owner, AppRecommendInfo item, String subScene, int sortNo,
                                  String downloadArea, boolean applyConnected, int state, String filePath,
                                  DownloadObserverInfo observerInfo) {
        this.owner = owner;
        this.item = item;
        this.subScene = subScene;
        this.sortNo = sortNo;
        this.downloadArea = downloadArea;
        this.applyConnected = applyConnected;
        this.state = state;
        this.filePath = filePath;
        this.observerInfo = observerInfo;
    }

    @Override
    public void doWork() {
        // The row is brought up to date first, so the download starts from the synced state.
        owner.syncDownloadState(true, applyConnected, state, filePath, item, observerInfo);
        owner.downloadApp(item, subScene, sortNo, downloadArea);
    }
}
