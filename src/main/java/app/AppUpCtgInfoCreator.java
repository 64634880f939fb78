/*
 * Unparcels AppUpCtgInfo objects and sizes arrays of them for the Parcelable framework, routing
 * each untyped Creator call through a typed helper.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpCtgInfo;

public final class AppUpCtgInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpCtgInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpCtgInfoArray(i);
    }

    public AppUpCtgInfo createAppUpCtgInfo(Parcel parcel) {
        return new AppUpCtgInfo(parcel);
    }

    public AppUpCtgInfo[] newAppUpCtgInfoArray(int size) {
        // Elements start null, and a negative size throws NegativeArraySizeException.
        return new AppUpCtgInfo[size];
    }
}
