/*
 * Refreshes the menu icon notice held by the manager's state holder. A notice still inside its
 * time window is left in place. Otherwise the task asks the notice manager for type 1038 and, if
 * that notice is new, stores it and sends message 5 to the manager's message handler.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class MenuIconNoticeTask implements Runnable {
    final ImeManager2 manager;

    MenuIconNoticeTask(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A null anywhere in the state manager, holder or menu icon holder chain ends the task
        // with no work.
        if (this.manager.smartStateManager != null && this.manager.smartStateManager.getStateHolder() != null && this.manager.smartStateManager.getStateHolder().getMenuIconHolder() != null) {
            NoticeItem oldNotice = this.manager.smartStateManager.getStateHolder().getMenuIconHolder().getNotice();
            if (oldNotice != null) {
                long start = oldNotice.mStartTime;
                long end = oldNotice.mEndTime;
                long now = System.currentTimeMillis();
                // Start is inclusive and end is exclusive: with start 1000 and end 2000, now 1999
                // keeps the old notice, while now 2000 looks for a replacement.
                if (now >= start && now < end) {
                    return;
                }
            }

            if (Logging.isDebugLogging()) {
                Logging.d("ImeManager", "check menu and tool icon replace notice");
            }

            NoticeManager noticeManager = this.manager.assistService.getNoticeManager();
            if (noticeManager != null) {
                NoticeItem newNotice = noticeManager.getlNoticeDataByType(1038);
                if (newNotice != null) {
                    if (oldNotice != null) {
                        // A replacement with the same message id as the expired notice is not
                        // stored and sends no message.
                        if (newNotice.mMsgId != oldNotice.mMsgId) {
                            this.manager.smartStateManager.getStateHolder().getMenuIconHolder().setNotice(newNotice);
                            this.manager.messageHandler.sendEmptyMessage(5);
                        }
                    } else {
                        this.manager.smartStateManager.getStateHolder().getMenuIconHolder().setNotice(newNotice);
                        this.manager.messageHandler.sendEmptyMessage(5);
                    }
                }

            }
        }
    }
}
