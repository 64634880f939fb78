/*
 * Parcelable.Creator for NetAppAdItem that defers unparceling to the class's own CREATOR, so both
 * creators produce identical objects from the same data.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;

public final class NetAppAdItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetAppAdItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNetAppAdItemArray(i);
    }

    public NetAppAdItem createNetAppAdItem(Parcel parcel) {
        // NetAppAdItem reads itself through its own CREATOR.
        return NetAppAdItem.CREATOR.createFromParcel(parcel);
    }

    public NetAppAdItem[] newNetAppAdItemArray(int size) {
        // A plain typed allocation in which every slot starts null.
        return new NetAppAdItem[size];
    }
}
