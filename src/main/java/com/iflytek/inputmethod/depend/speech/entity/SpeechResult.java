package com.iflytek.inputmethod.depend.speech.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.SpeechResultCreator;

/**
 * A piece of recognized text, and whether it ends the utterance.
 */
public class SpeechResult implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<SpeechResult> CREATOR = new SpeechResultCreator();

    /**
     * Only a result built with the no-arg constructor starts as "". One read from a parcel holds
     * whatever readString returns, which may be null.
     */
    private String result = "";
    private boolean isLast;

    public SpeechResult() {
    }

    /**
     * The read order must match writeToParcel: the string, then the int flag.
     */
    public SpeechResult(Parcel parcel) {
        result = parcel.readString();
        isLast = parcel.readInt() == 1;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(result);
        // The reader counts only 1 as true.
        parcel.writeInt(isLast ? 1 : 0);
    }
}
