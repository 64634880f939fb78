/*
 * Parcelable.Creator for UploadFileDataInfo, whose untyped overrides delegate to typed helpers for
 * array allocation and for reading one item.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;

public final class UploadFileDataInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createUploadFileDataInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newUploadFileDataInfoArray(i);
    }

    public UploadFileDataInfo[] newUploadFileDataInfoArray(int size) {
        return new UploadFileDataInfo[size];
    }

    public UploadFileDataInfo createUploadFileDataInfo(Parcel parcel) {
        // Fields are read by the UploadFileDataInfo(Parcel) constructor, starting at the Parcel's
        // current position.
        return new UploadFileDataInfo(parcel);
    }
}
