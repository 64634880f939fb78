package com.iflytek.inputmethod.depend.input.gamekeyboard.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phrase of the game keyboard; checked marks it in the phrase manager's multi-select.
 */
public class GamePhraseData implements Parcelable {

    public static final Parcelable.Creator<GamePhraseData> CREATOR = new Parcelable.Creator<GamePhraseData>() {
        @Override
        public GamePhraseData createFromParcel(Parcel in) {
            // The object is rebuilt through the protected Parcel constructor, which reads the
            // fields in writeToParcel order.
            return new GamePhraseData(in);
        }

        @Override
        public GamePhraseData[] newArray(int size) {
            return new GamePhraseData[size];
        }
    };

    private String mContent;
    private boolean mChecked;
    // id of a preset phrase; -1 for a phrase the user wrote
    private long mPresetId = -1;

    public GamePhraseData() {
    }

    public GamePhraseData(String content) {
        // checked stays false and the preset id stays -1, so the phrase counts as one the user
        // wrote.
        mContent = content;
    }

    protected GamePhraseData(Parcel in) {
        mContent = in.readString();
        mChecked = in.readInt() != 0;
        // The read order must match writeToParcel: content, checked, then preset id.
        mPresetId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
        // checked travels as an int, 1 or 0.
        dest.writeInt(mChecked ? 1 : 0);
        dest.writeLong(mPresetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getPresetId() {
        return mPresetId;
    }

    public void setPresetId(long presetId) {
        mPresetId = presetId;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
