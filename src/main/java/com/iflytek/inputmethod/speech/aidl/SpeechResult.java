/*
 * Parcelable holder for recognized text and a recognized flag, passed across the speech AIDL
 * interface.
 */
package com.iflytek.inputmethod.speech.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音结果.
 */
public class SpeechResult implements Parcelable {
    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SpeechResult> CREATOR = new SpeechResultCreator();
    private String text;
    private boolean recognized;

    /**
     * @param text 识别结果
     */
    public final void setText(String text) {
        this.text = text;
    }

    public final void setRecognized(boolean recognized) {
        this.recognized = recognized;
    }

    public SpeechResult() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: the string, then the flag as an int
     * where only 1 means true.
     */
    public SpeechResult(Parcel parcel) {
        this.text = parcel.readString();
        this.recognized = parcel.readInt() == 1;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeInt(recognized ? 1 : 0);
    }
}
