/*
 * Copies the candidate notice of type 1034 into RunConfig and sends message 5 when it is stored.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class NoticeCheckTask implements Runnable {
    final ImeManager2 manager;

    NoticeCheckTask(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NoticeManager noticeManager = this.manager.assistService.getNoticeManager();
        if (noticeManager != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("ImeManager", "check cand notice");
            }

            NoticeItem item = noticeManager.getlNoticeDataByType(1034);
            if (item != null) {
                // A new message id updates lastSettingsCheckTime and is always stored. The same id
                // is stored again only when the saved content string is empty; otherwise the task
                // stops here.
                if (item.mMsgId != RunConfig.getLastCustomCandNoticeID()) {
                    this.manager.lastSettingsCheckTime = System.currentTimeMillis();
                } else if (!TextUtils.isEmpty(RunConfig.getCustomNoticeContentString())) {
                    return;
                }

                // The id, the JSON content and message 5 always go together, so every path past
                // the checks updates all three.
                RunConfig.setCurrentCustomCandNoticeID(item.mMsgId);
                RunConfig.setCustomNoticeContentString(item.toJsonObject().toString());
                this.manager.messageHandler.sendEmptyMessage(5);
            }

        }
    }
}
