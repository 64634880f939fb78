/*
 * Runnable that removes one notice by message id through the owner's assist service notice
 * manager. It does nothing when the service, the manager or the notice is missing.
 */
package app;

import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class RemoveNoticeTask implements Runnable {
    final CustomCandNoticeManager owner;
    final NoticeItem notice;

    RemoveNoticeTask(CustomCandNoticeManager owner, NoticeItem notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void run() {
        // The service is read when the task runs, not when it is built, so a service set in
        // between is still used.
        if (owner.assistService != null) {
            NoticeManager manager = owner.assistService.getNoticeManager();
            if (manager != null && notice != null) {
                manager.removeNoticeByMsgId(notice.mMsgId);
            }
        }
    }
}
