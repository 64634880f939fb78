// Stand-in for the vendor SDK class com.etrump.mixlayout.ETSpace (the native "etrump" font engine, not served by any registry): lays out and draws text with the given Paint (which already holds the font file's typeface) at the ETFont's size and color.
package com.etrump.mixlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ETSpace {

    private static ETSpace sInstance;

    private int mCacheCount;
    private int mCacheBytes;

    public static synchronized ETSpace getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ETSpace();
        }
        return sInstance;
    }

    public void init(int cacheCount, int cacheBytes) {
        mCacheCount = cacheCount;
        mCacheBytes = cacheBytes;
    }

    private static void apply(ETFont font, Paint paint) {
        paint.setTextSize(font.getSize());
    }

    public void drawText(String text, Bitmap bitmap, float x, float y, ETFont font, Paint paint, Canvas canvas) {
        if (text == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        apply(font, paint);
        int color = paint.getColor();
        paint.setColor(font.getColor());
        canvas.setBitmap(bitmap);
        canvas.drawText(text, x, y, paint);
        canvas.setBitmap(null);
        paint.setColor(color);
    }

    public float measureText(String text, int start, int end, ETFont font, Paint paint) {
        apply(font, paint);
        return paint.measureText(text, start, end);
    }

    public int breakText(String text, boolean measureForwards, float maxWidth, float[] measuredWidth, ETFont font,
                         Paint paint) {
        apply(font, paint);
        return paint.breakText(text, measureForwards, maxWidth, measuredWidth);
    }

    public Paint.FontMetrics getFontMetrics(ETFont font) {
        Paint paint = new Paint();
        paint.setTextSize(font.getSize());
        return paint.getFontMetrics();
    }

    public void done() {
        mCacheCount = 0;
        mCacheBytes = 0;
    }
}
