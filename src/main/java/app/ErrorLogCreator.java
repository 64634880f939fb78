/*
 * Parcelable creator for ErrorLog; the generic methods delegate to typed ones, and the field
 * reading is left to ErrorLog's Parcel constructor.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;

public final class ErrorLogCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createErrorLog(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newErrorLogArray(size);
    }

    public ErrorLog createErrorLog(Parcel parcel) {
        return new ErrorLog(parcel);
    }

    /**
     * Returns an array of nulls of the requested size.
     */
    public ErrorLog[] newErrorLogArray(int size) {
        return new ErrorLog[size];
    }
}
