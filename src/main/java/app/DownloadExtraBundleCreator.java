package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Parcel creator for DownloadExtraBundle.
 */
public final class DownloadExtraBundleCreator implements Parcelable.Creator<DownloadExtraBundle> {
    @Override
    public DownloadExtraBundle createFromParcel(Parcel parcel) {
        // The DownloadExtraBundle(Parcel) constructor must read fields in the order they were
        // written.
        return new DownloadExtraBundle(parcel);
    }

    @Override
    public DownloadExtraBundle[] newArray(int size) {
        // Every slot of the new array starts null.
        return new DownloadExtraBundle[size];
    }
}
