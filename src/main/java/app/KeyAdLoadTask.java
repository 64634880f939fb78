/*
 * Runs one key ad load off the caller's thread. It needs storage write permission; without it the
 * task returns before the callback is called, so the caller gets no result. Otherwise it gathers
 * not-shown notices from the service, turns them into animations and hands them to the callback.
 * Last, it prunes the stored records.
 */
package app;

import android.Manifest;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.List;
import java.util.Map;

class KeyAdLoadTask implements Runnable {

    final KeyAdNoticeService service;
    final ListLoadCallback callback;

    KeyAdLoadTask(KeyAdNoticeService service, ListLoadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("KeyAdNotice", "start load active key ad notices in thread "
                    + Thread.currentThread().getName());
        }
        if (!RequestPermissionUtil.checkPermission(service.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        final List<NoticeItem> noticeItems = service.getNotShownNotices();
        if (Logging.isDebugLogging()) {
            Logging.d("KeyAdNotice", "not shown notice count is " + noticeItems.size());
        }
        final List<NoticeAnimation> animations = service.buildActiveKeyAdNotices(noticeItems);
        if (Logging.isDebugLogging()) {
            Logging.d("KeyAdNotice", "active key ad notice count is " + animations.size());
        }
        // The callback gets the animations before the cleanup below runs, so store deletes do not
        // hold back the result.
        callback.onLoadSuccess(animations, false);
        // 更新数据库
        if (!noticeItems.isEmpty()) {
            // Records whose id still matches a pending notice are removed from this map, and
            // whatever remains is deleted. Ids use String.valueOf(mMsgId), the same key the
            // service saves records with. An empty notice list skips cleanup entirely.
            Map<String, AdNoticeRecord> notices = service.keyAdStore.getAllNotices();
            if (!notices.isEmpty()) {
                for (NoticeItem noticeItem : noticeItems) {
                    notices.remove(String.valueOf(noticeItem.mMsgId));
                }
            }
            if (!notices.isEmpty()) {
                service.keyAdStore.deleteNotices(notices.values());
            }
        }
    }
}
