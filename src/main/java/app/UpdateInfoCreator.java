/*
 * Rebuilds UpdateInfo objects from a Parcel for Android parceling. The untyped createFromParcel
 * and newArray delegate to the typed methods, and new arrays hold nulls until they are filled.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.libversionupdate.data.UpdateInfo;

public final class UpdateInfoCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createUpdateInfo(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newUpdateInfoArray(size);
    }

    public UpdateInfo createUpdateInfo(Parcel parcel)
    {
        return new UpdateInfo(parcel);
    }

    public UpdateInfo[] newUpdateInfoArray(int size)
    {
        return new UpdateInfo[size];
    }
}
