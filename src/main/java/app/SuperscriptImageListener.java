/*
 * Runs when a superscript picture load ends; a null bitmap or an error changes nothing, so
 * noticeDrawable stays as it was.
 */
package app;

import android.graphics.Bitmap;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

/**
 * Listener for superscript pic loading in {@link SuperscriptController}.
 *
 * <p>When the image finishes loading, scales the loaded bitmap to match the
 * reference superscript drawable size and stores the result as
 * {@link SuperscriptController#noticeDrawable}.</p>
 */
class SuperscriptImageListener implements OnImageLoadResultListener {
    final SuperscriptController controller;

    SuperscriptImageListener(SuperscriptController controller) {
        this.controller = controller;
    }

    /** Callback invoked when the superscript pic finishes loading. */
    @Override
    public void onFinish(String picUrl, Bitmap bitmap) {
        if (bitmap != null) {
            AbsDrawable refDrawable = controller.getSuperscriptDrawable();
            int refW = refDrawable.getIntrinsicWidth();
            int refH = refDrawable.getIntrinsicHeight();
            // A bitmap is rescaled when either side is under the default badge's size or over
            // twice that size; for example, a 20x20 badge accepts 20 to 40 per side unchanged.
            if (bitmap.getWidth() > refW + refW ||
                    bitmap.getHeight() > refH + refH ||
                    bitmap.getWidth() < refW || bitmap.getHeight() < refH) {
                float widthRatio = refW * 1.0f / bitmap.getWidth();
                float heightRatio = refH * 1.0f / bitmap.getHeight();
                // The larger ratio is used, so the scaled picture covers at least the badge size
                // on both sides: a 100x50 bitmap against a 20x20 badge gives ratios 0.2 and 0.4,
                // so a scale of 0.4 and a 40x20 result.
                float ratio = widthRatio > heightRatio ? widthRatio : heightRatio;
                MyBitmapDrawable drawable = new MyBitmapDrawable(
                        BitmapUtils.createBitmapDrawable(controller.context, bitmap));
                drawable.scale(ratio);
                controller.noticeDrawable = drawable;
            } else {
                controller.noticeDrawable =
                        new MyBitmapDrawable(BitmapUtils.createBitmapDrawable(controller.context, bitmap));
            }
            // The listener is told only after noticeDrawable is set, so a redraw reads the new
            // picture.
            if (controller.listener != null)
                controller.listener.onNoticeChanged();
        }
    }

    @Override
    public void onError(String picUrl, int error) {
    }
}
