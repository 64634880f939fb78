/*
 * Parcelable.Creator for AppUpAppInfo whose framework entry points delegate to typed methods that
 * rebuild one item from a Parcel or allocate an array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;

public final class AppUpAppInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpAppInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpAppInfoArray(i);
    }

    public AppUpAppInfo createAppUpAppInfo(Parcel parcel) {
        // Fields are read by the AppUpAppInfo(Parcel) constructor, so the read order is defined
        // there.
        return new AppUpAppInfo(parcel);
    }

    public AppUpAppInfo[] newAppUpAppInfoArray(int size) {
        return new AppUpAppInfo[size];
    }
}
