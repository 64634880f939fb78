/*
 * Parcelable creator for SpeechLog; the typed methods build the object through SpeechLog's Parcel
 * constructor and size arrays as requested.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

public final class SpeechLogCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createSpeechLog(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newSpeechLogArray(size);
    }

    public SpeechLog createSpeechLog(Parcel parcel) {
        return new SpeechLog(parcel);
    }

    public SpeechLog[] newSpeechLogArray(int size) {
        return new SpeechLog[size];
    }
}
