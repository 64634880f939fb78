package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.crop.ImageManager;

import java.io.IOException;

/**
 * Decodes an image from an open descriptor, which it owns and closes; cancel stops a decode that
 * has not finished.
 */
class CancelableBitmapGetter implements ImageManager.IGetBitmapCancelable {

    final RequestBitmapImage image;
    private final ParcelFileDescriptor descriptor;
    private final int maxNumPixels;
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private volatile boolean cancelled;

    CancelableBitmapGetter(RequestBitmapImage image, ParcelFileDescriptor descriptor, int maxNumPixels) {
        this.image = image;
        this.descriptor = descriptor;
        this.maxNumPixels = maxNumPixels;
    }

    @Override
    public boolean cancel() {
        // May be called from another thread; the flag stops a decode not yet begun, and
        // requestCancelDecode asks a running one to stop.
        cancelled = true;
        options.requestCancelDecode();
        return true;
    }

    @Override
    public Bitmap get() {
        // The descriptor is closed in finally whatever the result, so get can decode only once.
        try {
            if (cancelled) {
                return null;
            }
            // The first pass reads only the size, so the sample size is known before any pixels
            // are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            if (maxNumPixels != ImageManager.UNCONSTRAINED) {
                options.inSampleSize = ImageManager.computeSampleSize(options, maxNumPixels);
            }
            // Must be reset, or the second pass would also return no bitmap.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Checked again between passes; a cancelled decode answers null.
            return cancelled ? null : BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        } catch (Throwable ex) {
            if (Logging.isDebugLogging()) {
                Logging.e("ImageManager", "got exception decoding bitmap " + ex.toString());
            }
            return null;
        } finally {
            try {
                descriptor.close();
            } catch (IOException e) {
            }
        }
    }
}
