package app;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.ArrayList;

/**
 * The notices waiting under one show id: the ones to show (the latest, or all of a multi-show
 * id) and the message ids of every notice seen under it, which are logged or removed once shown.
 */
final class NoticeQueueEntry {
    final NoticeNotifyTag owner;
    /**
     * The handler shows only the first of these and drops the entry when this is null or empty.
     */
    ArrayList<NoticeItem> notices;
    ArrayList<Integer> logTypes;

    NoticeQueueEntry(NoticeNotifyTag owner) {
        this.owner = owner;
    }
}
