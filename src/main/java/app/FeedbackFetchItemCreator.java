/*
 * Rebuilds FeedbackFetchItem objects from Parcels and allocates arrays of them; the untyped
 * Creator overrides only delegate to the typed methods below.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;

public final class FeedbackFetchItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFeedbackFetchItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newFeedbackFetchItemArray(i);
    }

    public FeedbackFetchItem createFeedbackFetchItem(Parcel parcel) {
        return new FeedbackFetchItem(parcel);
    }

    public FeedbackFetchItem[] newFeedbackFetchItemArray(int size) {
        // Every slot starts null, and size 0 yields an empty array.
        return new FeedbackFetchItem[size];
    }
}
