/*
 * Holds the sound settings for one key: an int array of ids plus the main, repeat and up source
 * strings, each stored and returned unchanged through plain getters and setters.
 */
package com.iflytek.inputmethod.service.data.module.theme.music;

public class SoundKeyItem {
    private int[] mId;
    private String mSrc;
    private String mRepeatSrc;
    private String mUpSrc;

    public String getUpSrc() {
        return mUpSrc;
    }

    public void setUpSrc(String mUpSrc) {
        this.mUpSrc = mUpSrc;
    }

    public String getRepeatSrc() {
        return mRepeatSrc;
    }

    public void setRepeatSrc(String mRepeatSrc) {
        this.mRepeatSrc = mRepeatSrc;
    }

    public int[] getId() {
        return mId;
    }

    public void setId(int[] id) {
        this.mId = id;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        this.mSrc = src;
    }
}
