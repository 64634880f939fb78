/*
 * Parcelable.Creator for FeedbackFetchInfo: framework calls to createFromParcel and newArray are
 * forwarded to typed helpers that build one item or an array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchInfo;

public final class FeedbackFetchInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFeedbackFetchInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newFeedbackFetchInfoArray(i);
    }

    public FeedbackFetchInfo createFeedbackFetchInfo(Parcel parcel) {
        // Reads its fields through the FeedbackFetchInfo(Parcel) constructor.
        return new FeedbackFetchInfo(parcel);
    }

    public FeedbackFetchInfo[] newFeedbackFetchInfoArray(int size) {
        return new FeedbackFetchInfo[size];
    }
}
