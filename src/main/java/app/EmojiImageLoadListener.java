/*
 * Image-load callback for one ImageView. When a load finishes for the path of the ImageUrl it was
 * built with, it wraps the bitmap in a MyBitmapDrawable, applies a color filter taken from the
 * adapter's skin config, and shows the result.
 */
package app;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

class EmojiImageLoadListener implements OnImageLoadResultListener {

    final ExpressionAdapter adapter;
    final ImageUrl imageUrl;
    final ImageView imageView;

    EmojiImageLoadListener(ExpressionAdapter adapter, ImageUrl imageUrl, ImageView imageView) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public void onFinish(String localPath, Bitmap bitmap) {
        // An empty path, or one that differs from imageUrl.getPath(), is ignored, so a load
        // finishing for any other URL never replaces this view's image.
        if (!TextUtils.isEmpty(localPath) && localPath.equals(imageUrl.getPath())) {
            MyBitmapDrawable bg = new MyBitmapDrawable(BitmapUtils.createBitmapDrawable(adapter.context, bitmap));
            bg.setColorFilter(bg.getColorFilter(adapter.skinConfig.getKeyWidth(KeyState.NORMAL_SET)));
            imageView.setImageDrawable(bg);
        }
    }

    @Override
    public void onError(String localPath, int code) {
    }
}
