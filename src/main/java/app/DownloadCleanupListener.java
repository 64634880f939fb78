package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * Deletes the saved file of a download that is removed.
 */
public class DownloadCleanupListener extends DownloadEventAdapter {

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo requestInfo, @NonNull String url) {
        super.onDownloadRemoved(requestInfo, url);
        deleteFile(requestInfo);
    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] requestInfos, int downloadType) {
        super.onDownloadTypeRemoved(requestInfos, downloadType);
        for (DownloadRequestInfo requestInfo : requestInfos) {
            deleteFile(requestInfo);
        }
    }

    private void deleteFile(@Nullable DownloadRequestInfo requestInfo) {
        // Without a request, directory and name there is no path to delete, so nothing is touched.
        if (requestInfo == null || TextUtils.isEmpty(requestInfo.getSaveDirPath())
                || TextUtils.isEmpty(requestInfo.getSaveName())) {
            return;
        }
        File file = new File(requestInfo.getSaveDirPath(), requestInfo.getSaveName());
        // Only a regular file is deleted; a directory at that path, or a file already gone, is
        // left alone.
        if (file.isFile()) {
            file.delete();
        }
    }
}
