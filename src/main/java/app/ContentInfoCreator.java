/*
 * Creates ContentInfo objects from a Parcel, and typed ContentInfo arrays, for the Parcelable
 * framework through typed helpers that the overrides call.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ContentInfo;

public final class ContentInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createContentInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newContentInfoArray(i);
    }

    public ContentInfo[] newContentInfoArray(int size) {
        // The array holds only nulls until the caller fills it.
        return new ContentInfo[size];
    }

    public ContentInfo createContentInfo(Parcel parcel) {
        return new ContentInfo(parcel);
    }
}
