package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiGroupItem;

/**
 * Parcelable creator for EmojiGroupItem; the fields are read back by the EmojiGroupItem(Parcel) constructor.
 */
public final class EmojiGroupItemCreator implements Parcelable.Creator<EmojiGroupItem> {

    /**
     * The constructor must read fields in the order the item wrote them.
     */
    @Override
    public EmojiGroupItem createFromParcel(Parcel in) {
        return new EmojiGroupItem(in);
    }

    @Override
    public EmojiGroupItem[] newArray(int size) {
        // Slots start as null.
        return new EmojiGroupItem[size];
    }
}
