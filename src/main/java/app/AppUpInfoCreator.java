/*
 * Parcelable.Creator for AppUpInfo; createFromParcel and newArray simply forward to typed versions
 * that callers can use directly.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;

public final class AppUpInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpInfoArray(i);
    }

    public AppUpInfo createAppUpInfo(Parcel parcel) {
        // Consumes the Parcel from its current position through the AppUpInfo(Parcel) constructor.
        return new AppUpInfo(parcel);
    }

    public AppUpInfo[] newAppUpInfoArray(int size) {
        return new AppUpInfo[size];
    }
}
