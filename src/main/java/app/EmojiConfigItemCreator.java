/*
 * Parcelable creator that rebuilds EmojiConfigItem objects through their Parcel constructor and
 * allocates arrays for typed list and array reads.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

public final class EmojiConfigItemCreator
    implements Parcelable.Creator
{
    public EmojiConfigItemCreator()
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

    public EmojiConfigItem readFromParcel(Parcel parcel)
    {
        return new EmojiConfigItem(parcel);
    }

    public EmojiConfigItem[] createArray(int i)
    {
        // Every slot starts as null, and a negative size throws NegativeArraySizeException.
        return new EmojiConfigItem[i];
    }
}
