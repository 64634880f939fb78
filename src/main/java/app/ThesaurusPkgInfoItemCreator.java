/*
 * Rebuilds ThesaurusPkgInfoItem objects from a Parcel and allocates typed arrays of them; the
 * framework-facing Creator methods only forward to these helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfoItem;

public final class ThesaurusPkgInfoItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createThesaurusPkgInfoItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newThesaurusPkgInfoItemArray(i);
    }

    public ThesaurusPkgInfoItem createThesaurusPkgInfoItem(Parcel parcel) {
        return new ThesaurusPkgInfoItem(parcel);
    }

    public ThesaurusPkgInfoItem[] newThesaurusPkgInfoItemArray(int size) {
        // Returns an array of the requested length with every slot null.
        return new ThesaurusPkgInfoItem[size];
    }
}
