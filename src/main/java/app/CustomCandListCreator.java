package app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomCandList objects for Parcelable. Both interface methods forward to public
 * helpers, and fromParcel calls the list's Parcel constructor.
 */
final class CustomCandListCreator implements Parcelable.Creator<CustomCandList> {
    @Override
    public CustomCandList[] newArray(int size) {
        return createArray(size);
    }

    @Override
    public CustomCandList createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    public CustomCandList[] createArray(int size) {
        return new CustomCandList[size];
    }

    public CustomCandList fromParcel(Parcel in) {
        return new CustomCandList(in);
    }
}
