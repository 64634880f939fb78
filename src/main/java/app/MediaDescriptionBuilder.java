/*
 * Collects the fields of a media item description through chained setters and turns them into a
 * MediaDescriptionCompat. Each setter stores the reference it is given and returns the same
 * builder, with no checks. Fields never set stay null and are passed on as null. build can be
 * called more than once, each time producing a new description from the current values.
 */
package app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionBuilder {
    private String mediaId;
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence description;
    private Bitmap icon;
    private Uri iconUri;
    private Bundle extras;
    private Uri mediaUri;

    public MediaDescriptionBuilder setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public MediaDescriptionBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MediaDescriptionBuilder setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public MediaDescriptionBuilder setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    public MediaDescriptionBuilder setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MediaDescriptionBuilder setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
        return this;
    }

    public MediaDescriptionBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public MediaDescriptionBuilder setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
        return this;
    }

    /**
     * Forwards all eight stored values to MediaDescriptionCompat.Builder in one chain. Setter
     * calls made later affect only descriptions built afterwards.
     */
    public MediaDescriptionCompat build() {
        return new MediaDescriptionCompat.Builder().setMediaId(this.mediaId).setTitle(this.title).setSubtitle(this.subtitle)
                .setDescription(this.description).setIconBitmap(this.icon).setIconUri(this.iconUri).setExtras(this.extras)
                .setMediaUri(this.mediaUri).build();
    }
}
