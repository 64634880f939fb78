/*
 * Receives the first preview load for a cell and shows the drawable if the cell still expects that
 * URL; on error it passes the same picture to the adapter's fallback loader.
 */
package app;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class PreviewDrawableListener implements OnGlideDrawableResultListener {
    final ImageView previewView;
    final ImageView.ScaleType scaleType;
    final ExpPictureData picture;
    final ExpressionShopAdapter adapter;

    PreviewDrawableListener(ExpressionShopAdapter adapter, ImageView previewView, ImageView.ScaleType scaleType, ExpPictureData picture) {
        this.adapter = adapter;
        this.previewView = previewView;
        this.scaleType = scaleType;
        this.picture = picture;
    }

    @Override
    public void onFinish(String url, GlideDrawable bitmap) {
        String url1 = (String) previewView.getTag(R.id.setting_expressionshop_picture_item_frame_preview);
        // Restores the holder's original scale type in place of the CENTER_INSIDE used for the
        // placeholder.
        if (TextUtils.equals(url, url1)) {
            previewView.setScaleType(scaleType);
            previewView.setImageDrawable(bitmap);
        }
    }

    @Override
    public void onError(String url, int errorCode) {
        String url1 = (String) previewView.getTag(R.id.setting_expressionshop_picture_item_frame_preview);
        // The fallback runs only if the cell has not been rebound; the tag keeps its URL, so a
        // later bind with that URL does not restart the first loader.
        if (TextUtils.equals(url, url1)) {
            adapter.loadImage(previewView, picture, scaleType);
        }
    }
}
