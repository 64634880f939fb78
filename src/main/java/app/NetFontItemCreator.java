/*
 * Parcelable.Creator for NetFontItem, with the untyped framework methods forwarding to typed
 * helpers for one item or an array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetFontItem;

public final class NetFontItemCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetFontItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newNetFontItemArray(size);
    }

    public NetFontItem createNetFontItem(Parcel parcel) {
        // The read order is defined by the NetFontItem(Parcel) constructor.
        return new NetFontItem(parcel);
    }

    public NetFontItem[] newNetFontItemArray(int size) {
        return new NetFontItem[size];
    }
}
