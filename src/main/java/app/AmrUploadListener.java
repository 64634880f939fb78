/*
 * Receives the result of the AMR upload request and records the outcome on the owner. On success
 * amrUploadCode becomes 0 and the server description goes into amrUploadMessage; on any failure
 * amrUploadCode becomes -1. Both the success and error paths first delete the local recording and
 * clear unusedPath, so the file does not outlive the request.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class AmrUploadListener implements RequestListener {
    final ShareUploadBridge owner;

    AmrUploadListener(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public void onComplete(long requestId) {
    }

    public void onSuccess(Object result, long requestId) {
        this.handleUploadResult((BasicInfo)result, requestId);
    }

    public void handleUploadResult(BasicInfo info, long requestId) {
        if (!TextUtils.isEmpty(this.owner.unusedPath) && FileUtils.isExist(this.owner.unusedPath)) {
            FileUtils.deleteFile(this.owner.unusedPath);
            this.owner.unusedPath = null;
        }

        // Success needs both the mSuccessful flag and a status code equal to the string "0". An
        // empty mDesc is also treated as failure, because mDesc is what gets stored and logged as
        // the record URL.
        if (info.mSuccessful && String.valueOf(0).equals(info.mStatusCode)) {
            if (!TextUtils.isEmpty(info.mDesc)) {
                this.owner.amrUploadCode = 0;
                this.owner.amrUploadMessage = info.mDesc;
                if (Logging.isDebugLogging()) {
                    Logging.i("MmpBaseManager", "upload amr success, record url = " + this.owner.amrUploadMessage);
                }
            } else {
                this.owner.amrUploadCode = -1;
                if (Logging.isDebugLogging()) {
                    Logging.i("MmpBaseManager", "upload amr fail");
                }
            }
        } else {
            this.owner.amrUploadCode = -1;
            if (Logging.isDebugLogging()) {
                Logging.i("MmpBaseManager", "upload amr fail");
            }
        }

    }

    /**
     * A network failure cleans up the same way as a completed request, so the file is removed
     * whether or not the server answered.
     */
    public void onError(FlyNetException e, long requestId) {
        if (!TextUtils.isEmpty(this.owner.unusedPath) && FileUtils.isExist(this.owner.unusedPath)) {
            FileUtils.deleteFile(this.owner.unusedPath);
            this.owner.unusedPath = null;
        }

        this.owner.amrUploadCode = -1;
        if (Logging.isDebugLogging()) {
            Logging.i("MmpBaseManager", "upload amr fail");
        }

    }
}
