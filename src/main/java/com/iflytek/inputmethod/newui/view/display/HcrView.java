/*
 * Base handwriting pad that paints an optional style background under the strokes held by a
 * GestureDrawer and feeds touch events to the PageChangeListener controller. The renderer is built
 * with this view's invalidate listener and registered with the controller in the constructor;
 * detachDrawer unregisters and destroys it. setupArea picks the area style and precomputes either
 * a drawable rectangle or a colour rectangle that onDraw paints at the keyboard alpha. Subclasses
 * override shouldIntercept, dispatchEvent and cancelInput to reroute touches.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutStyles;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.entity.data.StyleRef;
import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.impl.NormalAreaView;
import com.iflytek.inputmethod.newui.view.draw.DrawUtils;
import com.iflytek.inputmethod.newui.view.draw.impl.GestureDrawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.OnInvalidateListener;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.util.DebugLog;

// Handwriting recognition (HCR) drawing view - base for gesture rendering areas
public class HcrView extends NormalAreaView {

    protected static final String logTag = HcrView.class.getSimpleName();

    protected GestureDrawer renderer;

    protected PageChangeListener controller;

    protected Context context;

    protected int viewWidth;

    protected int viewHeight;

    /**
     * Hit bounds read by subclasses for region tests; setTouchOrigin zeroes the right and bottom
     * values.
     */
    protected int hitLeft;

    protected int hitTop;

    protected int hitRight;

    protected int hitBottom;

    protected boolean active;

    /**
     * Top of the keyboard panel area, set by subclasses and reset to 0 by close.
     */
    protected int areaTop;

    private StyleData style;

    /**
     * Only one of drawBounds and drawRectF is set by setupArea; onDraw prefers drawBounds.
     */
    private Rect drawBounds;

    private RectF drawRectF;

    private Paint fillPaint;

    private Handler uiHandler;

    protected OnInvalidateListener invalidateListener = new InvalidateListener(this);

    public HcrView(Context context, PageChangeListener controller) {
        super(context);
        uiHandler = new ViewMessageHandler(this);
        this.context = context;
        this.controller = controller;
        renderer = new GestureDrawer(context, invalidateListener);
        controller.registerDrawer(renderer);
    }

    /**
     * The stored size is what onMeasure reports, regardless of the measure specs.
     */
    public final void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        renderer.setSize(width, height);
    }

    /**
     * Gives the renderer the enlarged width and height (see HcrEnlargeView.setEnlargedSize), the
     * size onMeasure reports while enlarged; the view's own size stays as setSize left it.
     */
    public final void setOffset(int x, int y) {
        this.renderer.setSize(x, y);
    }

    public final void setPosition(int x, int y) {
        // Landscape uses 0 to x; portrait widens both sides by a sixth, so x 600 gives margin 100
        // and bounds -100 to 700, with y passed as is.
        if (ProcessManager.getInstance().isScreenLandscape()) {
            controller.setDrawBounds(0, x, y);
        } else {
            int margin = x / 6;
            controller.setDrawBounds(margin * -1, x + margin, y);
        }

    }

    public final void detachDrawer() {
        controller.unregisterDrawer(renderer);
        renderer.destroy();
    }

    public final void setTouchOrigin(int left, int top) {
        this.hitLeft = left;
        this.hitTop = top;
        this.hitRight = 0;
        this.hitBottom = 0;
    }

    /**
     * The argument order is right, bottom, left, top.
     */
    public final void setTouchBounds(int right, int bottom, int left, int top) {
        this.hitLeft = left;
        this.hitTop = top;
        this.hitRight = right;
        this.hitBottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no precomputed rectangle only the strokes are drawn; drawBounds is only set
        // together with style, so style is non-null there.
        int alpha = SettingPrefs.getKeyboardAlpha();
        if (drawBounds != null) {
            DrawUtils.drawDrawable(canvas, style.getBackground(), drawBounds, alpha);
        } else if (drawRectF != null) {
            DrawUtils.drawColor(canvas, fillPaint, style.getBgColor(), drawRectF, 0.0F, 0.0F, alpha);
        }

        renderer.draw(canvas);
    }

    @Override
    public final void setupArea(StyleData inputStyle, LayoutStyles layout, int index, boolean isEnabled, BoundsData bounds) {
        super.setupArea(inputStyle, layout, index, isEnabled, bounds);
        StyleRef styleRef;
        if (layout != null) {
            // A style from the layout for this area overrides the passed style; when neither
            // exists the previous style stays.
            styleRef = layout.getAreaStyle(index, isEnabled);
        } else {
            styleRef = null;
        }

        if (styleRef != null && styleRef.getStyle() != null) {
            inputStyle = styleRef.getStyle();
        }

        if (inputStyle != null) {
            style = inputStyle;
        }
        if (inputStyle != null && bounds != null) {
            Drawable background = inputStyle.getBackground();
            int bgColor = inputStyle.getBgColor();
            float width = bounds.getWidth();
            float height = bounds.getHeight();

            // A background drawable wins over a colour; when the style has neither, both
            // rectangles keep their previous values.
            if (background != null) {
                drawBounds = new Rect(0, 0, (int) (0.0F + width), (int) (0.0F + height));
                drawRectF = null;
            } else if (bgColor != 0) {
                if (fillPaint == null) {
                    fillPaint = PaintCreator.createFillPaint();
                }

                drawRectF = new RectF(0.0F, 0.0F, 0.0F + width, 0.0F + height);
                drawBounds = null;
            }
        }

    }

    public final boolean handleTouch(MotionEvent event) {
        // The event is copied before dispatch; the touch is reported as consumed even when
        // intercepted.
        if (!this.shouldIntercept(event)) {
            this.dispatchEvent(MotionEvent.obtain(event));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    protected boolean shouldIntercept(MotionEvent event) {
        return this.active;
    }

    public void clearDrawing() {
        renderer.clear();
    }

    public void close() {
        DebugLog.i(logTag, "close");
        controller.resetInput();
        renderer.reset();
        // Drops every pending uiHandler message, including a scheduled message 1.
        uiHandler.removeCallbacksAndMessages(null);
        active = false;
        areaTop = 0;
    }

    protected void cancelInput() {
        renderer.clear();
        active = false;
    }

    protected void dispatchEvent(MotionEvent event) {
        // Any new event cancels the pending message 1, so it fires only after the last UP or
        // CANCEL plus the stroke clear delay.
        uiHandler.removeMessages(1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.onStrokeStart();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                uiHandler.sendEmptyMessageDelayed(1, SettingPrefs.getStrokeClearDelay());
                break;
        }

        controller.feedEvent(event);
        renderer.addEvent(event);
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        cancelInput();
    }
}
