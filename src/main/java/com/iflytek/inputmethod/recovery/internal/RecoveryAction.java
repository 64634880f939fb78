/*
 * Carries an action type and a time in milliseconds across processes as a Parcelable, with
 * equality and hashing over both fields. The parcel constructor reads fields in the order
 * writeToParcel writes them, and CREATOR comes from RecoveryActionCreator.
 */
package com.iflytek.inputmethod.recovery.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.RecoveryActionCreator;

/**
 * 恢复Action.
 */
public class RecoveryAction implements Parcelable
{
    public int actionType;
    public long timeMillis;

    public RecoveryAction()
    {
    }

    public RecoveryAction(final int actionType, final long timeMillis)
    {
        this.actionType = actionType;
        this.timeMillis = timeMillis;
    }

    /**
     * Reads the int and then the long; this order must match writeToParcel, or both fields are
     * misread from the parcel.
     */
    public RecoveryAction(final Parcel parcel)
    {
        actionType = parcel.readInt();
        timeMillis = parcel.readLong();
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof RecoveryAction))
        {
            return false;
        }
        // Equal only when both type and time match; RecoveryProvider.removeAction relies on this
        // to find a stored entry from an unparcelled copy.
        return actionType == ((RecoveryAction) o).actionType
                && timeMillis == ((RecoveryAction) o).timeMillis;
    }

    @Override
    public int hashCode()
    {
        int result = 31 + actionType;
        // Folds the long's high 32 bits into its low ones, so equal actions always hash equally.
        return 31 * result + (int) (timeMillis ^ (timeMillis >>> 32));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeInt(actionType);
        dest.writeLong(timeMillis);
    }

    public static final Creator<RecoveryAction> CREATOR = new RecoveryActionCreator();
}
