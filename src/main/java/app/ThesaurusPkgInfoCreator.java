/*
 * Parcelable.Creator for ThesaurusPkgInfo: typed helpers rebuild one item from a Parcel or
 * allocate an array, and the untyped overrides call them.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfo;

public final class ThesaurusPkgInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createThesaurusPkgInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newThesaurusPkgInfoArray(i);
    }

    public ThesaurusPkgInfo createThesaurusPkgInfo(Parcel parcel) {
        // Parsing happens in the ThesaurusPkgInfo(Parcel) constructor.
        return new ThesaurusPkgInfo(parcel);
    }

    public ThesaurusPkgInfo[] newThesaurusPkgInfoArray(int size) {
        return new ThesaurusPkgInfo[size];
    }
}
