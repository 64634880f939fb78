/*
 * Handles the reply describing the user dictionary backup to restore. A successful reply is stored
 * on the owner and checked with isUserDictSuccessful. Given a usable SD card, the entries are
 * scanned by type, and the dictionary URL of a type 2 entry is downloaded with code 4, a localized
 * title and message, and the shared download directory. Result codes tell failures apart: -3 for a
 * missing or unsuccessful reply or a network error, -2 when the owner's check rejects the info,
 * and -1 when the SD card check fails.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.UserDictInfo;
import com.iflytek.inputmethod.blc.entity.UserDictInfo.UserDictItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

import java.util.List;

class UserDictRecoverListener implements RequestListener {
    final AccountBackupManager owner;

    UserDictRecoverListener(final AccountBackupManager manager) {
        owner = manager;
    }

    @Override
    public void onSuccess(Object result, long reqId) {
        handleUserDictResult((UserDictInfo) result, reqId);

    }

    public void handleUserDictResult(UserDictInfo userDictInfo, long reqId) {
        UserDictItem userDicInfo = null;
        boolean isSdCardExist;
        if (userDictInfo != null && userDictInfo.mSuccessful) {
            // The reply is stored before the check, so the owner keeps it even when the check
            // fails.
            owner.userDictInfo = userDictInfo;
            if (owner.isUserDictSuccessful(owner.userDictInfo)) {
                isSdCardExist = SdCardUtils.checkSDCardStatus();
                if (isSdCardExist) {
                    List<UserDictItem> userDictItems = owner.userDictInfo.mUserDictInfo;
                    if (userDictItems != null) {
                        userDicInfo = null;
                        // Later matches overwrite earlier ones; for example, types [5, 2, 2] make
                        // the third entry the download source and the first entry the owner's
                        // userDictItem.
                        for (UserDictItem userDictItem : userDictItems) {
                            if (userDictItem.mType == 2) {
                                userDicInfo = userDictItem;
                            }
                            if (userDictItem.mType == 5) {
                                owner.userDictItem = userDictItem;
                            }
                        }
                    }
                    if (userDicInfo != null) {
                        owner.download(4, owner.context.getString(StringRes3.setting_acount_user_dict_recover), owner.context.getString(StringRes3.setting_acount_user_dict_recover_msg), userDicInfo.mDictUrl, DownloadUtils.getDownloadPath(), 262156);
                    }
                } else {
                    owner.setCodeStatus(8, 4, -1);
                }
            } else {
                owner.setCodeStatus(8, 4, -2);
            }
        } else {
            owner.setCodeStatus(8, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(8, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
