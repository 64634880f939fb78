/*
 * Parcelable creator for LayoutSkinData: the untyped Creator methods delegate to typed helpers
 * that build an instance from a parcel or allocate an empty array of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class LayoutSkinDataCreator implements Parcelable.Creator {
    LayoutSkinDataCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createSkinData(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newSkinDataArray(i);
    }

    public LayoutSkinData createSkinData(Parcel parcel) {
        return new LayoutSkinData(parcel);
    }

    public LayoutSkinData[] newSkinDataArray(int i) {
        return new LayoutSkinData[i];
    }
}
