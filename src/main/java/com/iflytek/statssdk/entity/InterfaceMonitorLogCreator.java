package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds monitor logs from a parcel, taking them from the pool.
 */
final class InterfaceMonitorLogCreator implements Parcelable.Creator<InterfaceMonitorLog>
{
    @Override
    public InterfaceMonitorLog createFromParcel(Parcel in)
    {
        // Taken from the pool rather than constructed, so readFromParcel must overwrite every
        // field a reused log may still carry.
        InterfaceMonitorLog log = InterfaceMonitorLog.obtain();
        log.readFromParcel(in);
        return log;
    }

    @Override
    public InterfaceMonitorLog[] newArray(int size)
    {
        return new InterfaceMonitorLog[size];
    }
}
