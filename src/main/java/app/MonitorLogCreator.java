/*
 * Parcelable creator for MonitorLog; the typed methods build the object through MonitorLog's
 * Parcel constructor and size arrays as requested.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.datacollect.entity.MonitorLog;

public final class MonitorLogCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createMonitorLog(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newMonitorLogArray(size);
    }

    public MonitorLog createMonitorLog(Parcel parcel) {
        return new MonitorLog(parcel);
    }

    public MonitorLog[] newMonitorLogArray(int size) {
        return new MonitorLog[size];
    }
}
