package app;

import android.content.ContentResolver;
import android.net.Uri;

import com.iflytek.inputmethod.common.crop.ImageManager;

/**
 * The image list of one picked Uri: it holds the single image read from that Uri.
 */
public class UriImage implements ImageManager.IImageList {

    final Uri mUri;
    final ContentResolver mContentResolver;
    private final ImageManager.IImage image;

    public UriImage(ContentResolver contentResolver, Uri uri) {
        mContentResolver = contentResolver;
        mUri = uri;
        image = new RequestBitmapImage(this);
    }

    @Override
    public boolean isEmpty() {
        // Never empty: the list holds exactly one image for mUri.
        return false;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public ImageManager.IImage getImageAt(int index) {
        // Any index other than 0 gives null.
        return index == 0 ? image : null;
    }

    @Override
    public ImageManager.IImage getImageForUri(Uri uri) {
        // Matches only the exact Uri given at construction; a null mUri would throw here.
        return mUri.equals(uri) ? image : null;
    }

    @Override
    public void deactivate() {
    }
}
