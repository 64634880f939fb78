package com.iflytek.inputmethod.depend.notice.api;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * Hears each notice in the process that registered it.
 */
public interface OnNoticeListener {
    /**
     * status is the needNotice flag that the assist process sent with the item.
     */
    void onNotice(NoticeItem item, boolean status);
}
