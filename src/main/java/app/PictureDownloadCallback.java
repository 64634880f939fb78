/*
 * Observer that MmpExternalDownloader binds for picture downloads. Only status changes are acted
 * on, and both the success and error outcomes end with a media scan of the entry's file path.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Reports picture download results to the user and triggers a media scan, for TYPE_PICTURE
 * downloads only.
 */
class PictureDownloadCallback extends DownloadTaskCallBack {

    /**
     * Supplies the context used for toasts and the scanMediaFile method.
     */
    final MmpExternalDownloader owner;

    PictureDownloadCallback(MmpExternalDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdded(DownloadObserverInfo downloadInfo) {
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadInfo) {
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadInfo) {
        // Both branches check the type, so only TYPE_PICTURE entries react. Statuses that are
        // neither finished nor STATUS_ERROR, such as a running download, fall through with no
        // effect.
        if (downloadInfo != null && downloadInfo.getType() == ImeDownloadConstants.TYPE_PICTURE && DownloadStatus.isAlreadyFinished(downloadInfo.getStatus())) {
            ToastUtils.show(owner.context, StringResources.mmp_picture_save_success, false);
            owner.scanMediaFile(downloadInfo.getFilePath());
        } else if (downloadInfo != null && downloadInfo.getType() == ImeDownloadConstants.TYPE_PICTURE
                && downloadInfo.getStatus() == DownloadStatus.STATUS_ERROR) {
            ToastUtils.show(owner.context, StringResources.mmp_picture_save_fail, false);
            // The scan also runs on error, using whatever file path the failed entry reports.
            owner.scanMediaFile(downloadInfo.getFilePath());
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadInfo) {
    }


}
