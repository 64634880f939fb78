package app;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Takes the action chosen on a notice (the action type decides what is done with the item).
 */
public interface NoticeSource {
    void onNoticeAction(int actionType, NoticeItem noticeItem);
}
