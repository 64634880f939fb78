package com.iflytek.inputmethod.common.view.widget.extend;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 在容器内按缩放方式摆放内容
 */
public final class MeasureUtils {

    private MeasureUtils() {
    }

    /**
     * 按 Drawable 的固有尺寸把它摆进 container，结果写入 outRect
     */
    public static Rect measurePosition(Rect outRect, Drawable drawable, ImageView.ScaleType scaleType, Rect container) {
        // A null drawable passes -1 for both sizes, so the content fills the whole container.
        int width = drawable != null ? drawable.getIntrinsicWidth() : -1;
        int height = drawable != null ? drawable.getIntrinsicHeight() : -1;
        return measurePosition(outRect, width, height, scaleType, container);
    }

    /**
     * 把 width x height 的内容按 scaleType 摆进 container，结果写入 outRect；尺寸未知（<=0）时铺满
     */
    public static Rect measurePosition(Rect outRect, int width, int height, ImageView.ScaleType scaleType,
            Rect container) {
        // With a null outRect or container nothing is written, and outRect comes back as given,
        // null included.
        if (outRect == null || container == null) {
            return outRect;
        }
        int cw = container.width();
        int ch = container.height();
        // An unknown size (either side <= 0) and FIT_XY both take the container as is, without
        // keeping the aspect ratio.
        if (width <= 0 || height <= 0 || scaleType == ImageView.ScaleType.FIT_XY) {
            outRect.set(container);
            return outRect;
        }
        float w = width;
        float h = height;
        // CENTER_INSIDE shrinks only content larger than the container. Example: 200x100 in
        // 100x100 gives ratio min(0.5, 1) = 0.5, so 100x50.
        if (scaleType == ImageView.ScaleType.FIT_CENTER || scaleType == ImageView.ScaleType.FIT_START
                || scaleType == ImageView.ScaleType.FIT_END
                || (scaleType == ImageView.ScaleType.CENTER_INSIDE && (w > cw || h > ch))) {
            float ratio = Math.min(cw / w, ch / h);
            w *= ratio;
            h *= ratio;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float ratio = Math.max(cw / w, ch / h);
            w *= ratio;
            h *= ratio;
        }
        int iw = Math.round(w);
        int ih = Math.round(h);
        int left;
        int top;
        if (scaleType == ImageView.ScaleType.FIT_START) {
            left = container.left;
            top = container.top;
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            left = container.right - iw;
            top = container.bottom - ih;
        } else {
            // Every other type, CENTER and MATRIX included, keeps the computed size centred, and
            // integer division truncates an odd leftover.
            left = container.left + (cw - iw) / 2;
            top = container.top + (ch - ih) / 2;
        }
        outRect.set(left, top, left + iw, top + ih);
        return outRect;
    }

    /**
     * 该字号下一行文字的高度
     */
    public static int getIntrinsicHeightByTextSize(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height is rounded up so it never falls short of the font's top-to-bottom box.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /**
     * 按宽高比，高度为 targetHeight 时的宽度
     */
    public static int getWidthByHeight(int width, int height, int targetHeight) {
        // A non-positive height gives no ratio, so the width comes back unchanged. Example: 40x20
        // at height 30 gives round(40 * 30 / 20) = 60.
        if (height <= 0) {
            return width;
        }
        return Math.round((float) width * targetHeight / height);
    }
}
