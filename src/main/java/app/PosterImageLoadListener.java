/*
 * Takes the result of an asynchronous poster image load for a VoiceMenuPopupWindow and puts the
 * bitmap into the window's poster view. Load errors are ignored.
 */
package app;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

/**
 * 图片异步加载完成监听
 */
class PosterImageLoadListener implements OnImageLoadResultListener
{
    final VoiceMenuPopupWindow outer;
    PosterImageLoadListener(VoiceMenuPopupWindow window)
    {
        this.outer = window;
    }
    @Override
    public void onFinish(String url, Bitmap bitmap)
    {
        // The bitmap is dropped unless the window is still visible and the url equals its current
        // posterUrl, so a load that finishes after dismiss, or after a newer poster was requested,
        // leaves the view alone.
        if ( this.outer.visible && bitmap != null && url != null
                && this.outer.posterImage != null
                && TextUtils.equals(url, this.outer.posterUrl) )
        {
            this.outer.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.outer.posterImage.setImageBitmap(bitmap);
            this.outer.posterImage.invalidate();
        }
    }

    @Override
    public void onError(String url, int errorCode)
    {
    }
}
