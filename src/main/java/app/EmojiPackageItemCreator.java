package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiPackageItem;

/**
 * Parcelable creator for EmojiPackageItem; the fields are read back by the EmojiPackageItem(Parcel) constructor.
 */
public final class EmojiPackageItemCreator implements Parcelable.Creator<EmojiPackageItem> {

    @Override
    public EmojiPackageItem createFromParcel(Parcel in) {
        return new EmojiPackageItem(in);
    }

    @Override
    public EmojiPackageItem[] newArray(int size) {
        return new EmojiPackageItem[size];
    }
}
