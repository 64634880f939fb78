/*
 * Creates OperationDataSubItem objects from a Parcel, and typed arrays of them, with the untyped
 * Creator methods simply delegating to these helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.OperationDataSubItem;

public final class OperationDataSubItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createOperationDataSubItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newOperationDataSubItemArray(i);
    }

    public OperationDataSubItem createOperationDataSubItem(Parcel parcel) {
        // Fields are read by the OperationDataSubItem(Parcel) constructor, starting at the
        // Parcel's current position.
        return new OperationDataSubItem(parcel);
    }

    public OperationDataSubItem[] newOperationDataSubItemArray(int size) {
        return new OperationDataSubItem[size];
    }
}
