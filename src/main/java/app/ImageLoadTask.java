package app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

/**
 * Decodes the share preview image off the UI thread and posts it to the handler as message 1
 * (FriendShareActivity.MSG_IMAGE_LOAD_FINISH) with the bitmap, or null, as obj. A positive size
 * (target pixel count) scales the image down by powers of two until it is no larger than twice
 * that.
 */
public class ImageLoadTask implements Runnable {

    private static final int MSG_IMAGE_LOAD_FINISH = 1;

    private final String path;
    private final Handler handler;
    private final int size;

    public ImageLoadTask(String path, Handler handler, int size) {
        this.path = path;
        this.handler = handler;
        this.size = size;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (size > 0) {
                // The first pass reads only width and height and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                long pixels = (long) options.outWidth * options.outHeight;
                // Doubles the sample until the decoded pixel count is at most 2 × size: 1000×800
                // (800,000) with size 100,000 stops at 2, giving 500×400.
                while (pixels / ((long) sample * sample) > 2L * size) {
                    sample *= 2;
                }
                // Fresh options, so the second pass decodes pixels instead of bounds only.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_IMAGE_LOAD_FINISH, bitmap);
            handler.sendMessage(msg);
        }
    }
}
