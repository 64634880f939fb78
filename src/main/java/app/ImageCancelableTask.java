/*
 * Cancelable task holding an image together with its URI, bitmap and byte data. Cancelling it
 * closes the stream field if one has been set.
 */
package app;

import android.graphics.Bitmap;
import android.net.Uri;

import com.iflytek.inputmethod.common.crop.ImageManager$BaseCancelable;
import com.iflytek.inputmethod.common.crop.ImageManager$BaseImage;

import java.io.IOException;

public class ImageCancelableTask extends ImageManager$BaseCancelable
    implements CancelableImage {

    final ImageManager$BaseImage image;
    final Uri uri;
    final Bitmap bitmap;
    final byte bytes[];
    /**
     * Starts null and is not final, so cancellation closes nothing until it is assigned elsewhere.
     */
    ImageStream stream;

    @Override
    public boolean doCancelWork() {
        if (stream != null) {
            try {
                stream.close();
                return true;
            } catch (IOException ioexception) {
            }
        }
        return false;
    }

    public ImageCancelableTask(ImageManager$BaseImage baseimage, Uri uri1, Bitmap bitmap1, byte abyte0[])
    {
        super(baseimage.this$0);
        stream = null;
        image = baseimage;
        uri = uri1;
        bitmap = bitmap1;
        bytes = abyte0;
    }
}
