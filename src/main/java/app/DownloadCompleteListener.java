package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;
import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * A downloaded file that is to be installed goes on to its install: the install listeners hear it
 * starts (the client installs it and reports the result through DownloadListenerRegistry).
 */
public class DownloadCompleteListener extends DownloadEventAdapter {

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info) {
        super.onDownloadSuccess(requestInfo, file, info);
        // Only downloads flagged for install go on. The install start is posted to the dispatcher
        // thread, so this returns before any listener hears it.
        if (DownloadFlag.isInstall(requestInfo.getDownloadFlag())) {
            DownloadListenerRegistry.notifyInstallStart(requestInfo, file);
        }
    }
}
