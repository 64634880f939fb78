/*
 * Parcel creator that rebuilds a MediaDescriptionCompat, choosing how to read it by platform
 * level.
 */
package app;

import android.media.MediaDescription;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionCreator implements Parcelable.Creator<MediaDescriptionCompat> {
    @Override
    public MediaDescriptionCompat createFromParcel(Parcel parcel) {
        // Before Lollipop the parcel holds the compat class's own format; from Lollipop it holds a
        // framework MediaDescription, which is read and then wrapped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
        } else {
            return MediaDescriptionCompat.fromMediaDescription(
                    MediaDescription.CREATOR.createFromParcel(parcel));
        }
    }

    @Override
    public MediaDescriptionCompat[] newArray(int size) {
        return new MediaDescriptionCompat[size];
    }
}
