/*
 * Parcelable creator for ThemeClassEntity: the untyped Creator methods delegate to typed helpers
 * that rebuild an entity from a parcel or allocate an empty array of the given size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeClassEntityCreator implements Parcelable.Creator {
    ThemeClassEntityCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createEntity(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newEntityArray(i);
    }

    public ThemeClassEntity createEntity(Parcel parcel) {
        return new ThemeClassEntity(parcel);
    }

    public ThemeClassEntity[] newEntityArray(int i) {
        return new ThemeClassEntity[i];
    }
}
