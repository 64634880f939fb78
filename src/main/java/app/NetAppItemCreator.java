/*
 * Wraps NetAppItem's own CREATOR for reading and allocates NetAppItem arrays itself; the untyped
 * overrides forward to these typed methods.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;

public final class NetAppItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetAppItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNetAppItemArray(i);
    }

    public NetAppItem createNetAppItem(Parcel parcel) {
        // NetAppItem reads itself through its own CREATOR.
        return NetAppItem.CREATOR.createFromParcel(parcel);
    }

    public NetAppItem[] newNetAppItemArray(int size) {
        // Size 0 gives an empty array, and elements start null.
        return new NetAppItem[size];
    }
}
