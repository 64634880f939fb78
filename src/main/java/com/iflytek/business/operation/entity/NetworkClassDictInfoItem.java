/*
 * Extends ClassDictInfo with a display index and a download URL.
 */
package com.iflytek.business.operation.entity;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;

public class NetworkClassDictInfoItem extends ClassDictInfo {

    private int index; // 词库显示顺序

    private String downloadUrl; // 下载链接

    /**
     * Sets the inherited state to 32 at construction, so each new item starts in that state until
     * it is changed.
     */
    public NetworkClassDictInfoItem() {
        setState(32);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String value) {
        downloadUrl = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
