/*
 * Parcelable creator for NoticeItem; each item is read by its parcel constructor, new arrays hold
 * only nulls, and the untyped interface methods just forward to the typed helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

public final class NoticeItemCreator implements Parcelable.Creator {
    public NoticeItem createNoticeItem(Parcel parcel) {
        return new NoticeItem(parcel);
    }

    public NoticeItem[] newNoticeItemArray(int count) {
        return new NoticeItem[count];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createNoticeItem(parcel);
    }

    @Override
    public Object[] newArray(int count) {
        return this.newNoticeItemArray(count);
    }
}
