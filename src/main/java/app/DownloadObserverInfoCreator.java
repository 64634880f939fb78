package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Parcel creator for DownloadObserverInfo.
 */
public final class DownloadObserverInfoCreator implements Parcelable.Creator<DownloadObserverInfo> {
    @Override
    public DownloadObserverInfo createFromParcel(Parcel parcel) {
        // The DownloadObserverInfo(Parcel) constructor must read fields in the order they were
        // written.
        return new DownloadObserverInfo(parcel);
    }

    @Override
    public DownloadObserverInfo[] newArray(int size) {
        // Every slot of the new array starts null.
        return new DownloadObserverInfo[size];
    }
}
