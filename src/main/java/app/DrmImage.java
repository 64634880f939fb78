/*
 * Image entry for DRM content that always reports itself as DRM and read-only. It obtains both
 * thumbnails from fullSizeBitmap, passing 96 for the mini thumbnail and 320 for the regular one.
 */
package app;

import android.content.ContentResolver;
import android.graphics.Bitmap;

import com.iflytek.inputmethod.common.crop.ImageManager$BaseImageList;

class DrmImage extends BaseImage {

    final ImageListOwner outer;

    protected DrmImage(ImageListOwner imagelistowner, long l, ContentResolver contentresolver, ImageManager$BaseImageList baseimagelist, int i) {
        // Passes the owner's own owner to the base class with 0L and 0 in the fixed slots; the
        // ImageListOwner itself is kept in outer.
        super(imagelistowner.owner, l, 0L, contentresolver, baseimagelist, i, 0);
        outer = imagelistowner;
    }

    @Override
    public boolean isDrm() {
        return true;
    }

    @Override
    public boolean isReadonly() {
        return true;
    }

    @Override
    public Bitmap miniThumbBitmap() {
        return fullSizeBitmap(96);
    }

    @Override
    public Bitmap thumbBitmap() {
        return fullSizeBitmap(320);
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }
}
