package com.iflytek.inputmethod.speech.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory used by SpeechResult.CREATOR.
 */
final class SpeechResultCreator implements Parcelable.Creator<SpeechResult> {

    @Override
    public SpeechResult createFromParcel(Parcel parcel) {
        // The SpeechResult(Parcel) constructor must read fields in the order writeToParcel wrote
        // them.
        return new SpeechResult(parcel);
    }

    @Override
    public SpeechResult[] newArray(int size) {
        return new SpeechResult[size];
    }
}
