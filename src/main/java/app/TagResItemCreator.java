/*
 * Unparcels TagResItem objects and allocates arrays of them, with createFromParcel and newArray
 * forwarding to typed methods.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.TagResItem;

public final class TagResItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTagResItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTagResItemArray(i);
    }

    public TagResItem createTagResItem(Parcel parcel) {
        return new TagResItem(parcel);
    }

    public TagResItem[] newTagResItemArray(int size) {
        // A negative size throws NegativeArraySizeException, and elements start null.
        return new TagResItem[size];
    }
}
