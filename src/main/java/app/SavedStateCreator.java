/*
 * Parcelable creator for SavedState. The untyped Creator methods the platform calls delegate to
 * typed helpers that read one state from a parcel or allocate an array of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    public SavedState createSavedState(Parcel parcel) {
        return new SavedState(parcel);
    }

    public SavedState[] createSavedStateArray(int size) {
        return new SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createSavedStateArray(size);
    }
}
