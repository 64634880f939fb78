package app;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Copies what the download service knows of an app's download onto the app's recommend info, so a
 * card loaded while the download runs shows its state at once.
 */
final class DownloadRecordUtils {

    private DownloadRecordUtils() {
    }

    /**
     * Card states as OperationPresenter.notifyDownloadChanged maps them: 2 running, 1 finished,
     * 3 paused (status 5), 4 failed (status 6), else 0.
     */
    static void attachRecommendInfo(DownloadObserverInfo info, AppRecommendInfo recommendInfo) {
        if (info == null || recommendInfo == null) {
            return;
        }
        int status = info.getStatus();
        int state = 0;
        if (DownloadStatus.isAlreadyStarted(status)) {
            state = 2;
        } else if (DownloadStatus.isAlreadyFinished(status)) {
            state = 1;
        } else if (status == DownloadStatus.STATUS_STOPPED) {
            state = 3;
        } else if (status == DownloadStatus.STATUS_ERROR) {
            state = 4;
        }
        recommendInfo.setState(state);
        recommendInfo.setFilePath(info.getFilePath());
        if (info.getTotleBytes() != 0) {
            recommendInfo.setProgress((int) (info.getCurrentBytes() * 100 / info.getTotleBytes()));
        }
    }
}
