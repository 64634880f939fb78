/*
 * Parcelable.Creator for NetworkClassDictInfoItem: typed helpers allocate arrays and rebuild items
 * through the two-argument Parcel constructor, and the untyped overrides forward to them.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;

public final class NetworkClassDictInfoItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetworkClassDictInfoItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newNetworkClassDictInfoItemArray(size);
    }

    public NetworkClassDictInfoItem[] newNetworkClassDictInfoItemArray(int size) {
        return new NetworkClassDictInfoItem[size];
    }

    public NetworkClassDictInfoItem createNetworkClassDictInfoItem(Parcel parcel) {
        // The second constructor argument is always passed as null here.
        return new NetworkClassDictInfoItem(parcel, null);
    }
}
