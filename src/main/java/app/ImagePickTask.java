package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.mmp.MmpActivityConstants;
import com.iflytek.inputmethod.mmp.MmpGetPicHelperActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the picture picked from the album off the main thread, scales it to the page's thumbnail
 * size (when one was asked for) and returns it as JPEG bytes to the web page that started
 * MmpGetPicHelperActivity, together with the page's upload url and title; then the activity
 * closes. A picture that can't be read closes it with RESULT_CANCELED.
 */
public class ImagePickTask implements Runnable {
    final MmpGetPicHelperActivity activity;
    final Intent data;

    public ImagePickTask(MmpGetPicHelperActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        // Decoding and compressing run on this worker thread; only setResult and finish go to the
        // UI thread.
        final Intent result = buildResult();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result, from any failure, cancels.
                activity.setResult(result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
                activity.finish();
            }
        });
    }

    private Intent buildResult() {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e("ImagePickTask", "read picture failed", e);
            }
        } catch (OutOfMemoryError e) {
            // An image too large to decode cancels instead of crashing.
            bitmap = null;
        } finally {
            // The stream is closed on every path, including failed decodes.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
        if (bitmap == null) {
            return null;
        }
        int width = MmpGetPicHelperActivity.getThumbnailWidth(activity);
        int height = MmpGetPicHelperActivity.getThumbnailHeight(activity);
        // Scales to exactly width × height, which can change the aspect ratio; no scaling happens
        // unless both are positive.
        if (width > 0 && height > 0) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap may return the same bitmap when the sizes already match;
            // recycling it then would destroy the image that is about to be compressed.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Recycled once its bytes are in out.
        bitmap.recycle();

        Intent result = new Intent();
        result.putExtra(MmpActivityConstants.EXTRA_BIG_PIC_BYTE_ARRAY, out.toByteArray());
        result.putExtra(MmpActivityConstants.EXTRA_BIG_PIC_NAME, uri.getLastPathSegment());
        result.putExtra(MmpActivityConstants.EXTRA_MMP_WANT_PIC_URL, MmpGetPicHelperActivity.getPicUrl(activity));
        result.putExtra(MmpActivityConstants.EXTRA_TITLE, MmpGetPicHelperActivity.getTitle(activity));
        return result;
    }
}
