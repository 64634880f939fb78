/*
 * Parcelable creator that rebuilds CustomCandItem objects through their Parcel constructor and
 * allocates arrays for typed list and array reads.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;

public final class CustomCandItemCreator
    implements Parcelable.Creator
{
    public CustomCandItemCreator()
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

    public CustomCandItem readFromParcel(Parcel parcel)
    {
        return new CustomCandItem(parcel);
    }

    public CustomCandItem[] createArray(int i)
    {
        // The array is returned full of nulls, and a negative size throws
        // NegativeArraySizeException.
        return new CustomCandItem[i];
    }
}
