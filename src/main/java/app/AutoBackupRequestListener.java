/*
 * Request callback for an automatic backup. A successful response marks the backup done through
 * DownloadUnused. A network error resets the auto-backup interval in RunConfig to 1.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class AutoBackupRequestListener implements RequestListener {

    final DownloadUnused alertHandler;

    AutoBackupRequestListener(DownloadUnused alertHandler) {
        this.alertHandler = alertHandler;
    }

    @Override
    public void onSuccess(Object object, long requestTime) {
        // The payload is cast unchecked, so this listener must only be registered for requests
        // whose result is a BasicInfo.
        BasicInfo info = (BasicInfo) object;
        handleBasicInfoResult(info, requestTime);
    }


    public void handleBasicInfoResult(BasicInfo info, long requestTime) {
        // A response whose mSuccessful flag is false falls through with no state change, unlike a
        // network error, which changes the interval.
        if (info.mSuccessful) {
            alertHandler.markBackupDone(2);
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestTime) {
        RunConfig.setAutoBackupClassDictInterval(1);
    }

    @Override
    public void onComplete(long requestTime) {

    }
}
