/*
 * Handles the reply carrying emoji resource ids. On success it passes the first item's resource id
 * list to the owner, which downloads those emojis. A failed reply or a network error reports (84,
 * 4, -3). Completion releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.List;

class ResIdListListener implements RequestListener {
    final AccountBackupManager owner;

    ResIdListListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleResIdResult((DownDataInfo) result, reqId);

    }

    public void handleResIdResult(DownDataInfo backupInfo, long reqId) {
        if (backupInfo != null && backupInfo.mSuccessful) {
            List<DownDataItem> downItems = backupInfo.mItems;
            if (downItems != null && downItems.size() > 0) {
                // Only the first item's id list is used; a successful reply with no items starts
                // no download and reports nothing.
                List<String> emojiResIdList = downItems.get(0).mResIdList;
                owner.downloadEmojiByIds(emojiResIdList);
            }
        } else {
            owner.setCodeStatus(84, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(84, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
