/*
 * Rebuilds AppUpShowPeriod values from a Parcel and allocates typed arrays of them, with the
 * untyped Creator methods delegating to these typed helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpShowPeriod;

public final class AppUpShowPeriodCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpShowPeriod(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpShowPeriodArray(i);
    }

    public AppUpShowPeriod createAppUpShowPeriod(Parcel parcel) {
        // The read order is defined by the AppUpShowPeriod(Parcel) constructor.
        return new AppUpShowPeriod(parcel);
    }

    public AppUpShowPeriod[] newAppUpShowPeriodArray(int size) {
        return new AppUpShowPeriod[size];
    }
}
