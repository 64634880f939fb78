/*
 * Serves the ImageManager image interface for a single URI from a UriImage request by decoding
 * that URI directly. File URIs are opened from their path, and other schemes through the request's
 * content resolver; when the source cannot be found, null is returned instead of an exception.
 * Every size, mime type or bitmap query reopens the source and decodes it again, and nothing is
 * cached, so each repeated call pays the full cost.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.crop.ImageManager;
import com.iflytek.inputmethod.common.crop.ImageManager.IGetBitmapCancelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class RequestBitmapImage extends ImageManager.SimpleBaseImage {

    final UriImage request;

    RequestBitmapImage(UriImage task) {
        request = task;
    }

    @Override
    public String getDataPath() {
        return request.mUri.getPath();
    }

    /**
     * Returns null when the file or content cannot be found; the caller owns the returned stream
     * and closes it.
     */
    InputStream openStream() {
        InputStream inputStream = null;
        try {
            if(request.mUri.getScheme().equals("file")) {
                String path = request.mUri.getPath();
                if (Logging.isDebugLogging()) {
                    Logging.v("ImageManager", "path is " + path);
                }
                inputStream = new FileInputStream(request.mUri.getPath());
            } else {
                inputStream = request.mContentResolver.openInputStream(request.mUri);
            }
        } catch (FileNotFoundException e) {
        }
        return inputStream;
    }

    /**
     * Opened read-only, with the same null-on-missing rule; fullSizeBitmap and decodeBounds close
     * the descriptor themselves, while fullSizeBitmap_cancelable hands it to the getter.
     */
    ParcelFileDescriptor openDescriptor() {
        ParcelFileDescriptor ret = null;
        try {
            if(request.mUri.getScheme().equals("file")) {
                String path = request.mUri.getPath();
                if (Logging.isDebugLogging()) {
                    Logging.v("ImageManager", "path is " + path);
                }
                ret = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            } else {
                ret = request.mContentResolver.openFileDescriptor(request.mUri, "r");
            }
        } catch (FileNotFoundException e) {
        }
        return ret;
    }

    @Override
    public Uri fullSizeImageUri() {
        return request.mUri;
    }

    /**
     * Makes two passes over one descriptor: a bounds-only decode to learn the image size, then a
     * real ARGB_8888 decode whose sample size ImageManager.computeSampleSize picks from
     * maxNumPixels; -1 skips that step.
     */
    @Override
    public Bitmap fullSizeBitmap(int maxNumPixels) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        ParcelFileDescriptor descriptor = openDescriptor();
        if (descriptor != null) {
            try {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                if (maxNumPixels != -1) {
                    options.inSampleSize = ImageManager.computeSampleSize(options, maxNumPixels);
                }
                options.inJustDecodeBounds = false;
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                if (Logging.isDebugLogging()) {
                    Logging.v("ImageManager", "B: got bitmap " + bitmap + " with sampleSize " + options.inSampleSize);
                }
            } catch (Throwable ex) {
                if (Logging.isDebugLogging()) {
                    Logging.e("ImageManager", "got exception decoding bitmap " + ex.toString());
                }
                // On any decode error, including running out of memory, it retries once at double
                // the sample size (for example 2 becomes 4); an error in this retry is not caught
                // here.
                options.inSampleSize *= 2;
                bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Wraps the open descriptor in a getter instead of decoding now; returns null when the URI
     * cannot be opened or the operation is unsupported.
     */
    @Override
    public IGetBitmapCancelable fullSizeBitmap_cancelable(int maxNumPixels) {
        try {
            ParcelFileDescriptor descriptor = openDescriptor();
            if (null == descriptor)
                return null;

            if (Logging.isDebugLogging()) {
                Logging.v("ImageManager", "inputStream is " + descriptor);
            }
            return new CancelableBitmapGetter(this, descriptor, maxNumPixels);
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

    @Override
    public Bitmap miniThumbBitmap() {
        return thumbBitmap();
    }

    @Override
    public long imageId() {
        // Always 0, because this image is known only by its URI.
        return 0L;
    }

    @Override
    public InputStream fullSizeImageData() {
        return openStream();
    }

    @Override
    public int getWidth() {
        // Width and height each decode the bounds again and give 0 when the source cannot be
        // opened.
        BitmapFactory.Options options = decodeBounds();
        return options != null ? options.outWidth : 0;
    }

    @Override
    public int getHeight() {
        BitmapFactory.Options options = decodeBounds();
        return options != null ? options.outHeight : 0;
    }

    /**
     * Returns options whose out fields hold size and mime type, or null when the descriptor cannot
     * be opened or the decode throws; the descriptor is closed either way.
     */
    private BitmapFactory.Options decodeBounds() {
        BitmapFactory.Options options = null;
        ParcelFileDescriptor descriptor = openDescriptor();
        if (descriptor != null) {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, bounds);
                options = bounds;
            } catch (Throwable e2) {
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return options;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getTitle() {
        return request.mUri.toString();
    }

    @Override
    public String getDisplayName() {
        return getTitle();
    }

    @Override
    public String getMimeType() {
        // Empty string when the source cannot be opened.
        BitmapFactory.Options options = decodeBounds();
        return options != null ? options.outMimeType : "";
    }

    @Override
    public Bitmap thumbBitmap() {
        try {
            // Decodes through fullSizeBitmap(320), then scales so the width is at most 320 and
            // keeps the aspect ratio; for example, 640x480 scales by 0.5 to 320x240, while
            // narrower bitmaps keep scale 1. Any error yields null.
            Bitmap bitmap = fullSizeBitmap(320);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                float scale = Math.min(1f, 320f / bitmap.getWidth());
                matrix.setScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                return bitmap;
            }
        } catch (Throwable ex) {
        }
        return null;
    }
}
