/*
 * Creates CustomCandEntry instances for Android's Parcelable mechanism: createFromParcel and
 * newArray forward to fromParcel and createArray, and fromParcel builds each entry through the
 * Parcel constructor.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomCandEntryCreator implements Parcelable.Creator<CustomCandEntry> {
    @Override
    public CustomCandEntry[] newArray(int size) {
        return createArray(size);
    }

    @Override
    public CustomCandEntry createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    public CustomCandEntry[] createArray(int size) {
        return new CustomCandEntry[size];
    }

    public CustomCandEntry fromParcel(Parcel in) {
        return new CustomCandEntry(in);
    }
}
