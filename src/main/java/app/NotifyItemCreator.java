/*
 * Parcelable.Creator for NotifyItem; the overrides forward to typed methods that read one item or
 * allocate an array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NotifyItem;

public final class NotifyItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNotifyItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newNotifyItemArray(i);
    }

    public NotifyItem createNotifyItem(Parcel parcel) {
        return new NotifyItem(parcel);
    }

    public NotifyItem[] newNotifyItemArray(int size) {
        // Returns an all-null array of the given length.
        return new NotifyItem[size];
    }
}
