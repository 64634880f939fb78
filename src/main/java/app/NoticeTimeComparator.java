package app;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.Comparator;

/**
 * Orders notices newest first by the time they reached the client.
 */
final class NoticeTimeComparator implements Comparator<NoticeItem> {
    final NoticeNotifyTag owner;

    NoticeTimeComparator(NoticeNotifyTag owner) {
        this.owner = owner;
    }

    @Override
    public int compare(NoticeItem lhs, NoticeItem rhs) {
        // The arguments are swapped to sort newest first. With reach times 200 and 100, compare
        // gives -1, so 200 comes first. Long.compare avoids the overflow of subtracting.
        return Long.compare(rhs.mReachTime, lhs.mReachTime);
    }
}
