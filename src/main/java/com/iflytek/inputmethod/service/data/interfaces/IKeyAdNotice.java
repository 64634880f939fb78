/*
 * Declares loading active key ad NoticeAnimation items into a list callback and marking a key ad
 * as shown.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.NoticeAnimation;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;

public interface IKeyAdNotice {

    void setKeyAdNoticeShown(String keyAd);

    void loadActiveKeyAdNotices(ListLoadCallback<NoticeAnimation> listener);
}
