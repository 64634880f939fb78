/*
 * Parcelable creator for SpeechResult: one result is rebuilt by its parcel constructor, and
 * newArray returns a SpeechResult array of length n with every slot null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;

public final class SpeechResultCreator implements Parcelable.Creator {
    public SpeechResult createSpeechResult(Parcel parcel) {
        return new SpeechResult(parcel);
    }

    public SpeechResult[] newSpeechResultArray(int n) {
        return new SpeechResult[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createSpeechResult(parcel);
    }

    @Override
    public Object[] newArray(int n) {
        return this.newSpeechResultArray(n);
    }
}
