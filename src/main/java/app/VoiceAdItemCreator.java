/*
 * Parcelable creator that rebuilds VoiceAdItem objects from a parcel and makes arrays of them. The
 * generic interface methods delegate to the typed ones.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.voicead.entity.VoiceAdItem;

public final class VoiceAdItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createItemArray(size);
    }

    public VoiceAdItem createItem(Parcel parcel) {
        return new VoiceAdItem(parcel, null);
    }

    public VoiceAdItem[] createItemArray(int size) {
        // The entries of the new array start null.
        return new VoiceAdItem[size];
    }
}
