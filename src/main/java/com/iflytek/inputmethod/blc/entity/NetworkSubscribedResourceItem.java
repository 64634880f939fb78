package com.iflytek.inputmethod.blc.entity;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

/**
 * An update of a subscribed skin, announced as a notice; mMsgId is the message id the next request
 * reports as seen.
 */
public class NetworkSubscribedResourceItem extends BasicInfo {
    public String mMsgId;

    /**
     * The notice that announces the update in the keyboard.
     */
    public NoticeItem parseToNoticeItem() {
        // Returns a new NoticeItem on each call, and none of this item's fields are copied into
        // it.
        return new NoticeItem();
    }
}
