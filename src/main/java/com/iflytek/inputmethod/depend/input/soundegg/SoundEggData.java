package com.iflytek.inputmethod.depend.input.soundegg;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述: 音效彩蛋信息, the sound eggs of a music skin keyed by the word that triggers them.
 */
public class SoundEggData {

    /**
     * Configs at this version or above are rejected by isValid.
     */
    private static final float MAX_VERSION = 3.0f;

    /**
     * Stays 0 until setVersion is called, and 0 passes isValid.
     */
    private float mVersion;

    /**
     * Created on the first add, so it is null until then.
     */
    private HashMap<String, SoundEggItem> mSoundEggItems;

    public void setVersion(float version) {
        this.mVersion = version;
    }

    public float getVersion() {
        return mVersion;
    }

    /**
     * A second item with the same key replaces the first.
     */
    public void addSoundEggItem(SoundEggItem item) {
        if (item == null || item.getKey() == null) {
            return;
        }
        if (mSoundEggItems == null) {
            mSoundEggItems = new HashMap<String, SoundEggItem>();
        }
        mSoundEggItems.put(item.getKey(), item);
    }

    /**
     * The map itself, not a copy, and null before any add.
     */
    public HashMap<String, SoundEggItem> getAllSoundEggItems() {
        return mSoundEggItems;
    }

    /**
     * The items as a list, for the built-in default sound eggs.
     */
    public ArrayList<SoundEggItem> getDefaultSoundEggItems() {
        // A new list each call, in HashMap order rather than file order.
        return mSoundEggItems == null ? null : new ArrayList<SoundEggItem>(mSoundEggItems.values());
    }

    public boolean isValid() {
        // For example 2.9 is valid while 3.0 and 3.5 are not.
        return this.mVersion < MAX_VERSION;
    }
}
