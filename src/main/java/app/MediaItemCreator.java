/*
 * Parcelable creator for media browser items. It hands unparceling to the support library's own
 * MediaItem CREATOR and allocates arrays directly, with both interface methods going through
 * createItem and createArray.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;

public final class MediaItemCreator implements Parcelable.Creator<MediaBrowserCompat.MediaItem> {
    @Override
    public MediaBrowserCompat.MediaItem createFromParcel(Parcel p) {
        return createItem(p);
    }

    @Override
    public MediaBrowserCompat.MediaItem[] newArray(int size) {
        return createArray(size);
    }

    public MediaBrowserCompat.MediaItem createItem(Parcel p) {
        return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(p);
    }

    public MediaBrowserCompat.MediaItem[] createArray(int size) {
        return new MediaBrowserCompat.MediaItem[size];
    }
}
