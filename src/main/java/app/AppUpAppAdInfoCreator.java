/*
 * Parcelable.Creator for AppUpAppAdInfo: the untyped framework methods forward to typed helpers,
 * so code can rebuild an item or allocate an array without casting.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppAdInfo;

public final class AppUpAppAdInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpAppAdInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpAppAdInfoArray(i);
    }

    public AppUpAppAdInfo createAppUpAppAdInfo(Parcel parcel) {
        return new AppUpAppAdInfo(parcel);
    }

    public AppUpAppAdInfo[] newAppUpAppAdInfoArray(int size) {
        // A size of 0 gives an empty array, and every slot starts null.
        return new AppUpAppAdInfo[size];
    }
}
