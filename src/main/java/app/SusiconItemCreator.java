/*
 * Rebuilds SusiconItem objects from Parcels and allocates arrays of them; the framework overrides
 * forward to the typed helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.SusiconItem;

public final class SusiconItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSusiconItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSusiconItemArray(i);
    }

    public SusiconItem createSusiconItem(Parcel parcel) {
        return new SusiconItem(parcel);
    }

    public SusiconItem[] newSusiconItemArray(int size) {
        // Slots start null, and size 0 gives an empty array.
        return new SusiconItem[size];
    }
}
