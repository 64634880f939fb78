/*
 * Parcelable creator that rebuilds CustomCandData objects through their Parcel constructor and
 * allocates arrays for typed reads.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;

public final class CustomCandDataCreator
    implements Parcelable.Creator
{
    public CustomCandDataCreator()
    {
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }

    public CustomCandData readFromParcel(Parcel parcel)
    {
        return new CustomCandData(parcel);
    }

    public CustomCandData[] createArray(int i)
    {
        // Every slot starts as null, and a negative size throws NegativeArraySizeException.
        return new CustomCandData[i];
    }
}
