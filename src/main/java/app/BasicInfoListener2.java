/*
 * Request callback that calls markBackupDone(3) on the owning DownloadUnused when a BasicInfo
 * response arrives marked successful; errors and completion are ignored.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class BasicInfoListener2 implements RequestListener {
    final DownloadUnused owner;

    BasicInfoListener2(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        // The result is cast to BasicInfo, so a result of another type throws ClassCastException.
        handleBasicInfo((BasicInfo) result, requestId);
    }

    public void handleBasicInfo(BasicInfo basicInfo, long requestId) {
        if (basicInfo.mSuccessful)
            owner.markBackupDone(3);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
    }
}
