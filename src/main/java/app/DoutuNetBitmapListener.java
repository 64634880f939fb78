/*
 * Receives the fallback bitmap load for one grid image. It sets the bitmap only if the image's URL
 * tag still equals the loaded URL, so a recycled cell that now shows another picture is left
 * alone. Errors are ignored.
 */
package app;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

class DoutuNetBitmapListener implements OnImageLoadResultListener {
    final DoutuNetAdapter adapter;
    final ImageView imageView;

    DoutuNetBitmapListener(DoutuNetAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onFinish(String url, Bitmap bitmap) {
        if (TextUtils.equals(url, (String) imageView.getTag(ViewIds.doutu_net_picture_item_image))) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(String url, int code) {}
}
