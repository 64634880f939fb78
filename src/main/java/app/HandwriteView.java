/*
 * Custom view that draws a background bitmap stretched to its bounds and then the strokes of a
 * HandwriteEngine fed by handleTouch. setBrushParams stores the brush settings and pushes them
 * into the engine, together with the bounds and an invalidation listener. The engine's redraw
 * requests come back through InvalidateListener. Area requests invalidate that rectangle directly,
 * and full requests post a message to InvalidateHandler.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;

public class HandwriteView extends View {
    private int boundWidth;
    private int boundHeight;
    private Context context;
    private Bitmap background;

    private boolean autoRecognize;
    private int brushSize;
    private int brushColor;
    private int recognizeManner;

    private HandwriteEngine engine;

    public HandwriteView(Context context, int width, int height,
                         Bitmap background, boolean shouldAutoRecognize) {
        super(context);
        boundWidth = width;
        boundHeight = height;
        this.background = background;
        this.autoRecognize = shouldAutoRecognize;
        this.context = context;
        engine = new HandwriteEngine();
    }

    public void setBrushParams(int size, int color, int manner) {
        this.brushSize = size;
        this.brushColor = color;
        this.recognizeManner = manner;
        applyConfig();
    }

    /**
     * invalidateListener is non-null here, because field initializers run before any constructor
     * body.
     */
    private void applyConfig() {
        engine.setOnInvalidateListener(invalidateListener);
        engine.setBound(boundWidth, boundHeight);
        engine.setBrushParam(brushSize, brushColor);
        engine.setRecognizeManner(recognizeManner, autoRecognize);
    }

    protected void postInvalidateView() {
        super.invalidate();
    }

    void invalidateRect(Rect rect) {
        super.invalidate(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        engine.draw(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // Builds a fresh drawable from the bitmap on every draw, fully opaque and stretched to
        // boundWidth by boundHeight; after recycleBitmap, this step is skipped.
        if (background != null) {
            BitmapDrawable mBackground = BitmapUtils
                    .createBitmapDrawable(context, background);
            if (mBackground != null) {
                mBackground.setAlpha(255);
                mBackground.setBounds(0, 0, boundWidth, boundHeight);
                mBackground.draw(canvas);
            }
        }
    }

    public boolean handleTouch(MotionEvent event) {
        if (null != engine) {
            engine.addTracePoints(event);
        }
        // Always reports the event as consumed.
        return true;
    }

    public void clearPoints() {
        if (null != engine) {
            engine.clearPoints();
        }
    }

    public void recycleBitmap() {
        if (background != null) {
            background.recycle();
            // Nulling the field makes drawBackground skip the recycled bitmap on later draws.
            background = null;
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that creates the view.
     */
    Handler invalidateHandler = new InvalidateHandler(this);

    private OnInvalidateListener invalidateListener = new InvalidateListener(this);

}
