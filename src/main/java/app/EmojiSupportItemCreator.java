/*
 * Parcelable creator that rebuilds EmojiSupportItem objects through their Parcel constructor and
 * allocates arrays for typed list and array reads.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;

public final class EmojiSupportItemCreator
    implements Parcelable.Creator
{
    public EmojiSupportItemCreator()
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

    public EmojiSupportItem readFromParcel(Parcel parcel)
    {
        return new EmojiSupportItem(parcel);
    }

    public EmojiSupportItem[] createArray(int i)
    {
        // The returned array holds only nulls, and a negative size throws
        // NegativeArraySizeException.
        return new EmojiSupportItem[i];
    }
}
