/*
 * Renders text through the etrump engine into an offscreen bitmap kept per TextDrawable, then
 * copies that bitmap onto the caller's canvas. init must run before any other method, since it
 * creates the font, engine instance, paint and scratch canvas that drawText, getPaint and release
 * use. onBoundsChanged keeps each drawable's bitmap sized to its bounds, and drawText creates one
 * lazily if none is cached. Unlike the Android-based proxy, getY adds no ascent offset, so it
 * yields the top of the text box rather than a baseline.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;

import com.etrump.mixlayout.ETFont;
import com.etrump.mixlayout.ETSpace;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy.PaintProxy;

import java.util.WeakHashMap;

/**
 * 对接etrump引擎（{@link com.etrump.mixlayout.ETSpace}），实现 {@link TextDrawingProxy} 接口的类。
 *
 */
class EtrumpTextDrawingProxy implements TextDrawingProxy {
    /**
     * Shared across instances and incremented in init, so each ETFont created here receives a
     * different first argument.
     */
    private static int instanceCount = 0;

    private ETSpace space;
    private ETFont font;
    /**
     * Weak keys let an entry, and with it the bitmap, go away once its drawable is no longer
     * referenced elsewhere.
     */
    private WeakHashMap<TextDrawable, Bitmap> bitmapCache;
    private Paint paint;
    private Rect bounds;
    /**
     * Scratch canvas handed to the engine; it is separate from the canvas parameter of drawText.
     */
    private Canvas canvas;

    private String fontPath;

    private PaintProxy paintProxy;    // lazy initialization

    EtrumpTextDrawingProxy(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * Initialize etrump parts vital to the drawing process.
     *
     * @param context a valid application context object
     */
    void init(Context context) {
        instanceCount++;
        // The font's size is overwritten by drawText and by EtrumpPaintProxy.setTextSize before
        // any drawing or measuring.
        font = new ETFont(instanceCount, fontPath, 40.0f);
        space = ETSpace.getInstance(context);
        space.init(4, 2 * 1024 * 1024);
        paint = new Paint();
        FontUtils.setFileFont(fontPath, paint);
        bounds = new Rect();
        //cache is used to store a temporary bitmap for rendering

        bitmapCache = new WeakHashMap<TextDrawable, Bitmap>();
        canvas = new Canvas();      // 复用的 Canvas，供 etrump 绘制使用。
    }

    @Override
    public void drawText(TextDrawable drawable, Canvas canvas, String text,
                         int start, int end, float x, float y, boolean erase) {
        // Text sizes below one pixel are skipped entirely: nothing is drawn and no bitmap is
        // created.
        if (drawable.getTextSize() < 1.0f) {
            return;
        }

        // The scaled size, not getTextSize, is given to both the engine font and the paint.
        font.setSize(drawable.getScaleTextSize());
        font.setColor(drawable.getTextColor());

        paint.setTextSize(drawable.getScaleTextSize());
        paint.setColor(drawable.getTextColor());
        Rect rect = drawable.getBounds();
        // Source rectangle for the final copy: the whole bitmap, which has the drawable's width
        // and height at the origin.
        bounds.set(0, 0, rect.width(), rect.height());
        Bitmap bitmap = bitmapCache.get(drawable);
        // If onBoundsChanged has not run for this drawable yet, a bitmap sized to the current
        // bounds is made and cached here.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            bitmapCache.put(drawable, bitmap);
        }
        if (erase) {
            // Without erase, the engine draws over whatever earlier calls left in the reused
            // bitmap.
            bitmap.eraseColor(0);
        }
        String drawnText = text;
        // A substring is taken only when the range is shorter than the text; when end - start
        // equals the length, the range already covers the whole string.
        if (end - start < text.length()) {
            drawnText = text.substring(start, end);
        }
        // x and y arrive in canvas coordinates; subtracting the bounds origin makes them
        // bitmap-local. For example, bounds left 100 and x 130 give 30 in the bitmap.
        space.drawText(drawnText, bitmap, x - rect.left, y - rect.top, font, paint, this.canvas);
        // Copies the bitmap into the drawable's bounds; this is 1:1 while the bitmap matches the
        // bounds size.
        canvas.drawBitmap(bitmap, bounds, rect, paint);
    }

    @Override
    public void onBoundsChanged(TextDrawable owner, Rect bounds) {
        int width = bounds.width();
        int height = bounds.height();
        // update the cached bitmap for the drawable
        Bitmap bitmap = bitmapCache.get(owner);
        if (bitmap != null) {
            // Same size: the bitmap and its pixels are reused.
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return;
            } else {        // size not equal, meaning this bitmap cannot adaptive to the bounds required
                // Recycled before removal, so its pixel memory is released now rather than at
                // garbage collection.
                bitmap.recycle();
                bitmap = null;
                bitmapCache.remove(owner);
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCache.put(owner, bitmap);
    }

    @Override
    public PaintProxy getPaint() {
        if (paintProxy == null) {
            // Built once and shares this proxy's font, space and paint, so size changes made
            // through it act on the same objects drawText uses.
            paintProxy = new EtrumpPaintProxy(font, space, paint);
        }
        return paintProxy;
    }

    @Override
    public float getX(TextDrawable owner, Rect bounds, float textWidth) {
        float x = 0.0f;
        Align align = owner.getAlignReal();
        switch(align) {
            case LEFT:
                x = bounds.left;
                break;
            case CENTER:
                // Example: bounds left 0, width 100 and text width 60 give x 20.
                x = bounds.left + ((float)bounds.width() - textWidth) / 2;
               break;
            case RIGHT:
                x = bounds.right - textWidth;
                break;
            default:
                // Any other alignment is handled as CENTER.
                x = bounds.left + ((float)bounds.width() - textWidth) / 2;
        }
        // Truncated to whole pixels; for example, 20.5 becomes 20.
        return (int)x;
    }

    @Override
    public float getY(TextDrawable owner, Rect bounds, FontMetrics fm) {
        // Centres the font's line height (bottom - top) and returns the top of that box. For
        // example, bounds top 10, height 50 and line height 30 give 20.
        return bounds.top + ((float)(bounds.bottom - bounds.top) - (fm.bottom - fm.top)) / 2f;
    }

    @Override
    public void release() {
        // Ends the engine instance obtained from ETSpace.getInstance in init.
        space.done();
    }
}
