package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Shows the notices NoticeNotifyTag schedules: message 1 (show ids 2001/2008) as a notification,
 * 2 (2011) in the inner app window, 3 (2012) in the inner browser, 4 (a directly posted notice)
 * in the floating window, logged when arg1 is 1. The object of each message is a NoticeQueueEntry.
 */
final class NoticeHandler extends Handler {
    final NoticeNotifyTag owner;

    NoticeHandler(NoticeNotifyTag owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a NoticeQueueEntry, or with no notices, are dropped without showing
        // anything.
        if (!(msg.obj instanceof NoticeQueueEntry)) {
            return;
        }
        NoticeQueueEntry entry = (NoticeQueueEntry) msg.obj;
        if (entry.notices == null || entry.notices.isEmpty()) {
            return;
        }
        // Only the first notice is shown; the rest of the list is only carried along in the entry.
        NoticeItem item = entry.notices.get(0);
        switch (msg.what) {
            case 1:
                owner.showNotice(item, entry.logTypes);
                break;
            case 2:
                owner.showInnerAppWindow(item, entry.logTypes);
                break;
            case 3:
                owner.showInnerBrowser(item, entry.logTypes);
                break;
            case 4:
                // The float window takes no log types; the flag comes only from arg1.
                owner.showFloatWindow(item, msg.arg1 == 1);
                break;
            // Unknown message codes are ignored.
            default:
                break;
        }
    }
}
