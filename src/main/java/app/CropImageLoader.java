package app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.crop.ImageManager;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

/**
 * Loads the picked image off the main thread, corrects its EXIF rotation and posts it to the
 * handler as message 2, or message 0 when it can't be loaded.
 */
public class CropImageLoader implements Runnable {
    final GreetingsCropActivity activity;
    final Intent intent;

    public CropImageLoader(GreetingsCropActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = null;
            Uri uri = this.intent.getData();
            // A null or empty list skips to the direct file decode below.
            ImageManager.IImageList imageList = ImageManager.makeImageList(uri, this.activity.getApplicationContext(), 1);
            if (!(imageList == null || imageList.isEmpty())) {
                ImageManager.IImage image = imageList.getImageForUri(uri);
                if (image != null) {
                    try {
                        // Any decode failure here is swallowed so the file fallback can still run.
                        bitmap = image.fullSizeBitmap(GreetingsCropActivity.getMaxTextureSize(this.activity));
                    } catch (Exception e) {
                    }
                }
            }
            // Fall back to decoding the file directly, downsampled
            if (bitmap == null) {
                String imagePath = GreetingsCropActivity.resolveUriPath(this.activity, uri);
                if (imagePath != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Starts at half size; on a failed decode it retries once at quarter size.
                    options.inSampleSize = 2;
                    bitmap = BitmapUtils.createBitmapFromFile(imagePath, options);
                    if (bitmap == null) {
                        options.inSampleSize *= 2;
                        bitmap = BitmapUtils.createBitmapFromFile(imagePath, options);
                    }
                }
            }
            if (bitmap != null) {
                String path = GreetingsCropActivity.resolveUriPath(this.activity, uri);
                // The path is looked up again here even when the image list supplied the bitmap; when
                // it cannot be resolved the EXIF read is skipped and the bitmap is posted unrotated.
                ExifInterface exif = path != null ? new ExifInterface(path) : null;
                // Defaults to 1 when the tag is missing, which leaves the angle at 0 and the
                // bitmap unrotated.
                int orientation = exif != null ? exif.getAttributeInt("Orientation", 1) : 1;
                if (Logging.isDebugLogging()) {
                    Logging.d("GreetingsCropActivity ", "orientation: " + orientation);
                }
                int angle = 0;
                switch (orientation) {
                    case 3:
                        angle = 180;
                        break;
                    case 6:
                        angle = 90;
                        break;
                    case 8:
                        angle = 270;
                        break;
                }
                if (angle > 0) {
                    // If rotation returns null, the unrotated bitmap is posted instead.
                    Bitmap rotatedBitmap = GreetingsCropActivity.rotateBitmapOf(this.activity, bitmap, angle);
                    if (rotatedBitmap != null) {
                        GreetingsCropActivity.getHandler(this.activity).sendMessage(GreetingsCropActivity.getHandler(this.activity).obtainMessage(2, rotatedBitmap));
                        // Returns so only one image message is sent.
                        return;
                    }
                }
                GreetingsCropActivity.getHandler(this.activity).sendMessage(GreetingsCropActivity.getHandler(this.activity).obtainMessage(2, bitmap));
            } else {
                GreetingsCropActivity.getHandler(this.activity).sendEmptyMessage(0);
            }
        } catch (Exception e2) {
            // A picture that can't be read is reported as message 0, the crop failure.
            GreetingsCropActivity.getHandler(this.activity).sendEmptyMessage(0);
        }
    }
}
