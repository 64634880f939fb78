/*
 * Parcelable creator for PluginSummary: createFromParcel forwards to the PluginSummary parcel
 * constructor, and newArray forwards to a typed array of the asked size with all slots null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

public final class PluginSummaryCreator implements Parcelable.Creator {
    public PluginSummary createPluginSummary(Parcel parcel) {
        return new PluginSummary(parcel);
    }

    public PluginSummary[] newPluginSummaryArray(int size) {
        return new PluginSummary[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createPluginSummary(parcel);
    }

    @Override
    public Object[] newArray(int count) {
        return this.newPluginSummaryArray(count);
    }
}
