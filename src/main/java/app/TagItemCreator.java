/*
 * Parcelable.Creator for TagItem, delegating each untyped framework call to a typed helper.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.TagItem;

public final class TagItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTagItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTagItemArray(i);
    }

    public TagItem createTagItem(Parcel parcel) {
        // Consumes the Parcel from its current position through the TagItem(Parcel) constructor.
        return new TagItem(parcel);
    }

    public TagItem[] newTagItemArray(int size) {
        return new TagItem[size];
    }
}
