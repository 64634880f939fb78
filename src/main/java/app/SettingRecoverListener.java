/*
 * Handles the reply that gives the download URL for the backed-up settings. A successful reply
 * with a URL and a usable SD card starts a download with code 10, a localized title and message,
 * and the shared download directory. The result codes tell failures apart: -1 when the SD card
 * check fails, and -2 for a missing, unsuccessful or URL-less reply or a network error.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownResInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

class SettingRecoverListener implements RequestListener {
    final AccountBackupManager owner;

    SettingRecoverListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleRecoverUrlResult((DownResInfo) result, reqId);

    }

    public void handleRecoverUrlResult(DownResInfo downResInfo, long reqId) {
        if (downResInfo != null && downResInfo.mSuccessful && downResInfo.getDownloadUrl() != null) {
            boolean isSdCardExist = SdCardUtils.checkSDCardStatus();
            if (isSdCardExist) {
                owner.download(10, owner.context.getString(StringRes3.setting_acount_setting_recover), owner.context.getString(StringRes3.setting_acount_setting_recover_msg), downResInfo.getDownloadUrl(), DownloadUtils.getDownloadPath(), 262156);
            } else {
                owner.setCodeStatus(27, 4, -1);
            }
        } else {
            owner.setCodeStatus(27, 4, -2);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(27, 4, -2);

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
