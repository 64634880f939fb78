/*
 * Handles the list of pictures to restore. Given a successful reply and a usable SD card, it fills
 * the owner's picture queue and drops each item whose first resource id is already a key in the
 * local MD5 map. It then either finishes the recover step or downloads each remaining item with
 * code 30. Otherwise it reports (82, 4, -3).
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.HashMap;
import java.util.LinkedList;

class EmojiListDownloadListener implements RequestListener {
    final AccountBackupManager owner;

    EmojiListDownloadListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleEmojiResult((DownDataInfo) result, reqId);

    }

    public void handleEmojiResult(DownDataInfo downDataInfo, long reqId) {
        if (downDataInfo != null && downDataInfo.mSuccessful && SdCardUtils.checkSDCardStatus()) {
            if (owner.pictureQueue == null) {
                owner.pictureQueue = new LinkedList();
            }
            owner.pictureQueue.clear();
            owner.pictureQueue.addAll(downDataInfo.mItems);
            // The local MD5 map is built only once, as a copy of the emoji provider's map; if
            // there is no provider, the map stays null and no items are skipped.
            if (owner.localMd5Map == null) {
                IEmoji iEmoji = owner.dataProvider.getEmoji();
                if (iEmoji != null) {
                    owner.localMd5Map = new HashMap(iEmoji.getLocalMd5s());
                }
            }
            // skip items that already exist locally
            for (DownDataItem downItem : downDataInfo.mItems) {
                // The loop runs over the reply's list, not the queue, so removing entries from the
                // queue is allowed. For example, with doneCount 0 and three items all present
                // locally, the queue shrinks to 0, matches doneCount, and the step finishes
                // without any downloads.
                if (owner.localMd5Map != null && owner.localMd5Map.containsKey(downItem.mResIdList.get(0))) {
                    owner.pictureQueue.remove(downItem);
                    if (owner.pictureQueue.size() == owner.doneCount) {
                        owner.finishDouTuRecover();
                        return;
                    }
                }
            }
            for (DownDataItem downItem : owner.pictureQueue) {
                owner.downloadRecoverItem(30, downItem);
            }
        } else {
            owner.setCodeStatus(82, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(82, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {

        owner.cancelRequest(reqId);

    }
}
