package com.iflytek.inputmethod.depend.input.customphrase.bean;

import java.io.Serializable;

/**
 * One custom phrase: the code typed, the phrase it maps to, and the candidate position the phrase
 * takes; selected marks it in the list's multi-select mode.
 */
public class CustomPhraseData implements Serializable {

    private String mCustomPhrase;
    private String mCustomMapPhrase;
    /**
     * The candidate position the phrase takes; 0 unless set.
     */
    private int mPos;
    /**
     * List UI state only; as a non-transient field it is still written when the object is
     * serialized.
     */
    private boolean mSelected;

    /**
     * Leaves both strings null and the position 0.
     */
    public CustomPhraseData() {
    }

    /**
     * A new phrase always starts unselected.
     */
    public CustomPhraseData(String customPhrase, String customMapPhrase, int pos) {
        mCustomPhrase = customPhrase;
        mCustomMapPhrase = customMapPhrase;
        mPos = pos;
    }

    public String getCustomPhrase() {
        return mCustomPhrase;
    }

    public void setCustomPhrase(String customPhrase) {
        mCustomPhrase = customPhrase;
    }

    public String getCustomMapPhrase() {
        return mCustomMapPhrase;
    }

    public void setCustomMapPhrase(String customMapPhrase) {
        mCustomMapPhrase = customMapPhrase;
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
