/*
 * Handles the reply that comes before the picture upload step. On success it resets the owner's
 * excluded keys and takes them from the reply, then uploads the pictures in the owner's local MD5
 * map, starting at index 0. Any failure reports (81, 4, -3). Completion removes the finished
 * request from the owner's pending request maps directly rather than through cancelRequest.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class DouTuUploadListener implements RequestListener {
    final AccountBackupManager owner;

    DouTuUploadListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleDouTuResult((BackupInfo) result, reqId);

    }

    public void handleDouTuResult(BackupInfo backupInfo, long reqId) {
        if (backupInfo != null && backupInfo.mSuccessful) {
            // The keys are reset first so that keys from an earlier reply never carry over. They
            // are set only when the reply holds exactly one backup item; for example, a reply with
            // two items leaves them null.
            owner.excludedKeys = null;
            if (backupInfo.mSuccessful && backupInfo.mBackupItems != null && backupInfo.mBackupItems.size() == 1) {
                owner.excludedKeys = backupInfo.mBackupItems.get(0).mResIdList;
            }
            if (Logging.isDebugLogging()) {
                Logging.i(AccountBackupManager.TAG, "upload dou tu begin");
            }

            owner.uploadEmojiPictures(owner.localMd5Map, 0);
        } else {
            owner.setCodeStatus(81, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(81, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        // drop the finished request from the pending request maps
        int beginIndex = -1;
        if (owner.requestIds != null) {int i = 0; while (i < owner.requestIds.size()) {
            int key = owner.requestIds.keyAt(i);
            // Values are boxed Longs compared by value. For example, requestIds {5: 42} with reqId
            // 42 selects key 5, and that key is then removed from both maps.
            if (reqId == ((Long) owner.requestIds.get(key)).longValue()) {
                beginIndex = key;
                break;
            } else {
                i++;
            }
        }
        if (beginIndex >= 0) {
            owner.requests.remove(beginIndex);
            owner.requestIds.remove(beginIndex);
        }
    }
    }
}
