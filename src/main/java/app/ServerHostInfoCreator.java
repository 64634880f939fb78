/*
 * Parcelable.Creator for ServerHostInfo whose untyped methods forward to typed helpers that
 * allocate arrays or rebuild one item from a Parcel.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;

public final class ServerHostInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createServerHostInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newServerHostInfoArray(i);
    }

    public ServerHostInfo[] newServerHostInfoArray(int size) {
        return new ServerHostInfo[size];
    }

    public ServerHostInfo createServerHostInfo(Parcel parcel) {
        // The read order is defined by the ServerHostInfo(Parcel) constructor.
        return new ServerHostInfo(parcel);
    }
}
