package com.iflytek.common.util.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.List;

/**
 * 绘制工具
 */
public final class DrawingUtils {

    /**
     * 自动缩小文字时的最小字号（像素）
     */
    private static final float MIN_TEXT_SIZE = 8f;

    private DrawingUtils() {
    }

    /**
     * 以 SRC_IN 方式给 Drawable 着色
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 在区域内绘制 Drawable，alpha 为 -1 时不改变透明度
     */
    public static void drawImage(Canvas canvas, Drawable drawable, Rect dest, int alpha) {
        if (dest == null) {
            return;
        }
        drawImage(canvas, drawable, dest.left, dest.top, dest.right, dest.bottom, alpha);
    }

    public static void drawImage(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom,
            int alpha) {
        if (canvas == null || drawable == null) {
            return;
        }
        drawable.setBounds(left, top, right, bottom);
        // Any negative alpha leaves the drawable's current alpha unchanged, not only -1.
        if (alpha >= 0) {
            drawable.setAlpha(alpha);
        }
        drawable.draw(canvas);
    }

    public static void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float left, float top) {
        if (canvas == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, left, top, paint);
    }

    /**
     * 在区域内居中绘制单行文字
     */
    public static void drawTextOneLine(Canvas canvas, Paint paint, String text, Rect dest) {
        if (dest != null) {
            drawTextOneLine(canvas, paint, text, new RectF(dest));
        }
    }

    public static void drawTextOneLine(Canvas canvas, Paint paint, String text, RectF dest) {
        if (canvas == null || paint == null || TextUtils.isEmpty(text) || dest == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        float x = dest.left + (dest.width() - textWidth) / 2f;
        // Centers the line box vertically, then shifts down by -fm.top to get the baseline. For
        // height 40, top -30 and bottom 8, the baseline sits 31 below dest.top.
        float y = dest.top + (dest.height() - (fm.bottom - fm.top)) / 2f - fm.top;
        Paint.Align align = paint.getTextAlign();
        // x is computed as the left edge, so alignment is forced to LEFT and then restored for the
        // caller.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(align);
    }

    /**
     * 两色差距（RGB欧氏距离）小于阈值时需要对前景着色
     */
    public static boolean isNeedFilteColor(int color, int backgroundColor, int threshold) {
        int dr = Color.red(color) - Color.red(backgroundColor);
        int dg = Color.green(color) - Color.green(backgroundColor);
        int db = Color.blue(color) - Color.blue(backgroundColor);
        // Alpha is ignored. Black and white are about 441.7 apart, the largest possible distance.
        return Math.sqrt(dr * dr + dg * dg + db * db) < threshold;
    }

    /**
     * 把文本按宽度断行写入 lines；行数超过 maxLines 时逐步缩小画笔字号，最小到 MIN_TEXT_SIZE
     */
    public static void measureText(Paint paint, String text, List<String> lines, int maxWidth, int maxLines) {
        if (paint == null || lines == null) {
            return;
        }
        lines.clear();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        breakLines(paint, text, lines, maxWidth);
        // Shrinks the caller's paint in place, so the smaller size stays set after the call. Each
        // pass lowers the size by 1 until it reaches MIN_TEXT_SIZE, so the loop ends. maxLines of
        // 0 or less never shrinks.
        while (maxLines > 0 && lines.size() > maxLines && paint.getTextSize() > MIN_TEXT_SIZE) {
            paint.setTextSize(Math.max(MIN_TEXT_SIZE, paint.getTextSize() - 1f));
            lines.clear();
            breakLines(paint, text, lines, maxWidth);
        }
    }

    private static void breakLines(Paint paint, String text, List<String> lines, int maxWidth) {
        // A width of 0 or less puts the whole text on one line.
        if (maxWidth <= 0) {
            lines.add(text);
            return;
        }
        int start = 0;
        int length = text.length();
        while (start < length) {
            int count = paint.breakText(text, start, length, true, maxWidth, null);
            // Forces at least one character per line so the loop advances even when a single
            // character is wider than maxWidth.
            if (count <= 0) {
                count = 1;
            }
            lines.add(text.substring(start, start + count));
            start += count;
        }
    }
}
