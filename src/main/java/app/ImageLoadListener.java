/*
 * Receives the result of loading a category logo and hands the bitmap to the manager's main
 * handler as message 3.
 */
package app;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

class ImageLoadListener implements OnImageLoadResultListener {
    final AppUpManager owner;
    final String logoUrl;

    ImageLoadListener(AppUpManager owner, String logoUrl) {
        this.owner = owner;
        this.logoUrl = logoUrl;
    }

    /**
     * Failures send nothing, so no message 3 follows a failed logo load.
     */
    @Override
    public void onError(String imageUrl, int errorCode) {

    }

    @Override
    public void onFinish(String imageUrl, Bitmap image) {
        boolean urlEmpty = TextUtils.isEmpty(imageUrl);
        // Accepts an empty URL or the requested logo URL and ignores others, replacing any pending
        // message 3.
        if (urlEmpty || TextUtils.equals(imageUrl, logoUrl)) {
            if (owner.noticeHandler != null) {
                owner.noticeHandler.removeMessages(3);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = image;
                owner.noticeHandler.sendMessage(message);
            }
        }
    }
}
