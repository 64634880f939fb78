/*
 * Rebuilds NetPluginSummary objects from a Parcel and allocates arrays of them, with the Creator
 * overrides delegating to typed helpers that callers may also use.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetPluginSummary;

public final class NetPluginSummaryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetPluginSummary(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNetPluginSummaryArray(i);
    }

    public NetPluginSummary createNetPluginSummary(Parcel parcel) {
        return new NetPluginSummary(parcel);
    }

    public NetPluginSummary[] newNetPluginSummaryArray(int size) {
        // Elements start null until the caller fills them.
        return new NetPluginSummary[size];
    }
}
