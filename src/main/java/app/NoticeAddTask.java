package app;

import java.util.ArrayList;

/**
 * After a notice was shown in a window, drops the shown message ids and the expired notices
 * from the stored notices, as showNotice does for notifications.
 */
final class NoticeAddTask implements Runnable {
    final NoticeNotifyTag owner;
    final ArrayList<Integer> displayedNotices;

    NoticeAddTask(NoticeNotifyTag owner, ArrayList<Integer> displayedNotices) {
        this.owner = owner;
        this.displayedNotices = displayedNotices;
    }

    @Override
    public void run() {
        // A null or empty id list skips the id removal, but expired notices are still dropped.
        if (displayedNotices != null && !displayedNotices.isEmpty()) {
            owner.removeByMsgIds(0, displayedNotices);
        }
        owner.removeExpiredNotices();
    }
}
