/*
 * Receives what NoticeActionHandler delegates: coded actions with an optional key and value,
 * package opens, raw notice forwarding and word-plus toggles.
 */
package app;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

public interface NoticeActionListener {
    void onAction(int code, String tip, String content);
    void onOpenPackage(String s, int i);
    void onNoticeAction(NoticeItem noticeItem, boolean pressed);
    void onWordPlusToggle(boolean enable);
}
