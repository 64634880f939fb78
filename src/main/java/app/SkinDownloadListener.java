/*
 * Handles the reply that names the item to restore as the owner's userPhraseItem. A successful
 * reply with a usable SD card and at least one item stores the first item there and downloads it
 * with code 28. An empty list, a failed reply, a missing SD card or a network error all report
 * (78, 4, -3). Completion releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.List;

class SkinDownloadListener implements RequestListener {
    final AccountBackupManager owner;

    SkinDownloadListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleSkinResult((DownDataInfo) result, reqId);

    }

    public void handleSkinResult(DownDataInfo downDataInfo, long reqId) {
        if (downDataInfo != null && downDataInfo.mSuccessful && SdCardUtils.checkSDCardStatus()) {
            List<DownDataItem> downItems = downDataInfo.mItems;
            if (downItems != null && downItems.size() > 0) {
                // Only the first item is used; any further items in the reply are ignored.
                owner.userPhraseItem = downItems.get(0);
                owner.downloadRecoverItem(28, owner.userPhraseItem);
            } else {
                owner.setCodeStatus(78, 4, -3);
            }
        } else {
            owner.setCodeStatus(78, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(78, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
