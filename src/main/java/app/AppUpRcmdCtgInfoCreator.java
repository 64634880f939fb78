/*
 * Parcelable.Creator for AppUpRcmdCtgInfo: the raw Creator interface returns Object, so typed
 * helpers do the real work and the overrides just forward to them.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpRcmdCtgInfo;

public final class AppUpRcmdCtgInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAppUpRcmdCtgInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppUpRcmdCtgInfoArray(i);
    }

    public AppUpRcmdCtgInfo createAppUpRcmdCtgInfo(Parcel parcel) {
        return new AppUpRcmdCtgInfo(parcel);
    }

    public AppUpRcmdCtgInfo[] newAppUpRcmdCtgInfoArray(int size) {
        // Returns an all-null array of the requested length.
        return new AppUpRcmdCtgInfo[size];
    }
}
