/*
 * Receives the fallback bitmap load for a preview cell and applies it only while the cell still
 * expects that URL.
 */
package app;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

class PreviewBitmapListener implements OnImageLoadResultListener {
    final ImageView previewView;
    final ImageView.ScaleType scaleType;
    final ExpressionShopAdapter adapter;

    PreviewBitmapListener(ExpressionShopAdapter adapter, ImageView previewView, ImageView.ScaleType scaleType) {
        this.adapter = adapter;
        this.previewView = previewView;
        this.scaleType = scaleType;
    }

    @Override
    public void onFinish(String url, Bitmap bitmap) {
        String url1 = (String) previewView.getTag(R.id.setting_expressionshop_picture_item_frame_preview);
        // A recycled cell that was retagged with another URL ignores this late result.
        if (TextUtils.equals(url, url1)) {
            previewView.setScaleType(scaleType);
            previewView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(String url, int errorCode) {
        // Clearing the tag lets the next bind retry, because loadPreview only starts a load when
        // the tag differs from the URL.
        previewView.setTag(R.id.setting_expressionshop_picture_item_frame_preview, null);
    }
}
