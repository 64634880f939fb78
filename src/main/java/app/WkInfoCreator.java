package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.wk.WkInfo;

/**
 * Parcelable creator for WkInfo.
 */
public final class WkInfoCreator implements Parcelable.Creator<WkInfo> {

    @Override
    public WkInfo createFromParcel(Parcel source) {
        // This must read the fields in the order WkInfo writes them to the parcel.
        return new WkInfo(source);
    }

    @Override
    public WkInfo[] newArray(int size) {
        // The elements start null and the caller fills them.
        return new WkInfo[size];
    }
}
