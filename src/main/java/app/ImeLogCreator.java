/*
 * Parcelable creator that rebuilds an ImeLog by reading its fields directly from the parcel.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;

public final class ImeLogCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createImeLog(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newImeLogArray(size);
    }

    public ImeLog createImeLog(Parcel in) {
        final ImeLog imeLog = new ImeLog();

        // A null parcel yields an ImeLog with default fields.
        if (in != null) {
            // Reads must follow the order in which the fields were written: three strings, an int,
            // a string, then a byte in which any nonzero value means true.
            imeLog.type = in.readString();
            imeLog.controlCode = in.readString();
            imeLog.eventName = in.readString();
            imeLog.count = in.readInt();
            imeLog.content = in.readString();
            imeLog.isBinLog = in.readByte() != 0;
        }
        return imeLog;
    }

    public ImeLog[] newImeLogArray(int size) {
        return new ImeLog[size];
    }
}
