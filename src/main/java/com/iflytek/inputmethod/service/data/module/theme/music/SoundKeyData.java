package com.iflytek.inputmethod.service.data.module.theme.music;

import android.util.SparseArray;

/**
 * 描述: 按键声音信息.
 */
public class SoundKeyData {

    /**
     * 是否有弹起音效
     */
    private String hasUpvoice;

    /**
     * 音效配置版本号
     */
    private float mVersion;

    /**
     * Keyed by key position; created lazily on the first add, so it is null until then.
     */
    private SparseArray<SoundKeyItem> mSoundKeyItems;

    /**
     * 按键序列声音
     */
    private int[] mSequenceSoundSet;

    /**
     * Configs at this version or above are rejected by isValid.
     */
    private static final float MAX_VERSION = 3.0f;

    /**
     * 获取是否有弹起音效
     *
     * @return true有 false无
     */
    public boolean getHasUpvoice() {
        // Only the exact string "1" counts; null or any other value means no key-up sound.
        return (this.hasUpvoice != null && this.hasUpvoice.equals("1"));
    }

    /**
     * 设置是否有弹起音效
     *
     * @param hasUpvoice "1"表示有
     */
    public void setHasUpvoice(String hasUpvoice) {
        this.hasUpvoice = hasUpvoice;
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(float version) {
        this.mVersion = version;
    }

    /**
     * 获取版本号
     *
     * @return version 版本号
     */
    public float getVersion() {
        return mVersion;
    }

    /**
     * 添加SoundKeyItem
     *
     * @param position 按键位置，不同键位序号不同
     * @param item     按键音效数据
     */
    public void addSoundKeyItem(int position, SoundKeyItem item) {
        if (mSoundKeyItems == null) {
            mSoundKeyItems = new SparseArray<SoundKeyItem>();
        }
        // A second item at the same position replaces the first.
        mSoundKeyItems.put(position, item);
    }

    /**
     * 获取SoundKeyItem
     *
     * @param position 按键位置
     * @return SoundKeyItem 配置
     */
    public SoundKeyItem getSoundKeyItem(int position) {
        return mSoundKeyItems != null ?  mSoundKeyItems.get(position) : null;
    }

    /**
     * 获取所有的按键音效配置
     *
     * @return 按键音效配置
     */
    public SparseArray<SoundKeyItem> getAllSoundKeyItems() {
        // May return null when no item was ever added; the live array is returned, so changes by
        // the caller affect this object.
        return mSoundKeyItems;
    }

    /**
     * 获取序列声音配置
     *
     * @return 序列声音配置
     */
    public int[] getSequenceSoundSet() {
        return mSequenceSoundSet;
    }

    /**
     * 设置序列声音配置
     *
     * @param mSequenceSoundSet 序列声音
     */
    public void setSequenceSoundSet(int[] mSequenceSoundSet) {
        this.mSequenceSoundSet = mSequenceSoundSet;
    }

    /**
     * 判断配置是否有效
     *
     * @return true 是 false 否
     */
    public boolean isValid() {
        // Versions strictly below 3.0 are valid, e.g. 2.9 passes and 3.0 fails; an unset version
        // of 0 also passes.
        return this.mVersion < MAX_VERSION;
    }
}
