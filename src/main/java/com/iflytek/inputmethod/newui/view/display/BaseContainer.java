/*
 * Base view group for keyboard panels that are placed by a bounds rectangle. applyStyle fills the
 * bounds from layout data and chooses a style, taking resolveStyle's result first and the default
 * style otherwise. onMeasure then sizes the group to those bounds, and onLayout places each
 * visible child, offset by the child's own bounds when the child is a FlipContainer. dispatchDraw
 * paints the style's image or color under the children unless noBackground is set.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.view.display.container.FlipContainer;
import com.iflytek.inputmethod.newui.view.draw.DrawUtils;

/**
 * abstract layout in keyboard
 */
public abstract class BaseContainer extends ViewGroup implements FlipContainer {

    /**
     * position and size of this panel
     */
    protected Rect bounds;
    /**
     * Background style chosen by applyStyle; while it is null, no background is drawn or applied.
     */
    protected StyleData style;

    /**
     * if this area should skip drawing its background panel
     */
    protected boolean noBackground;

    /**
     * if keyboard is enabled
     */
    protected boolean enabled;

    /**
     * Constructor
     *
     * @param context The context regard to
     */
    public BaseContainer(Context context) {
        super(context);

        // Starts empty, so the measured size is 0 by 0 until applyStyle receives bounds.
        bounds = new Rect();
    }

    /**
     * set default background
     */
    protected final void applyBackground() {
        // Installs the style as the view's own background: an image sized to the bounds, otherwise
        // a non-zero color, otherwise nothing. Set the bounds first, because the image size is
        // taken from them.
        if (null != style) {
            Drawable toDrawDrawable = style.getBackground();
            if (null != toDrawDrawable) {
                toDrawDrawable.setBounds(0, 0, bounds.right - bounds.left, bounds.bottom - bounds.top);
                setBackgroundDrawable(toDrawDrawable);
            } else {
                int color = style.getBgColor();
                if (0 != color) {
                    setBackgroundColor(color);
                } else {
                    setBackgroundDrawable(null);
                }
            }
        } else {
            setBackgroundDrawable(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children receive this group's specs unchanged, but the group takes its own size from
        // bounds and ignores the specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(bounds.right - bounds.left, bounds.bottom - bounds.top);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            child = getChildAt(i);

            if (child.getVisibility() == android.view.View.GONE) {
                /* not laid out */
                continue;
            }

            // Each child starts at the padding, and a FlipContainer child is shifted by its
            // bounds' left and top; for example, padding 5 and a bounds left of 20 give x 25.
            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop();

            if (child instanceof FlipContainer) {
                Rect r2 = ((FlipContainer) child).getBounds();
                if (r2 != null) {
                    childLeft += r2.left;
                    childTop += r2.top;
                }
            }

            // The size comes from the child's measurement, not from its bounds.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /* (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.view.display.container.FlipContainer#getBounds()
     */
    @Override
    public final Rect getBounds() {
        return bounds;
    }

    /**
     * A helper method to cast this {@link FlipContainer} to {@link android.view.View}
     *
     * @return the view which this FlipContainer contains
     */
    @Override
    public View asView() {
        return this;
    }

    /* (non-Javadoc)
     * @see android.view.View#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Alpha comes from getDrawAlpha so subclasses can change it; the background is drawn
        // before super.dispatchDraw so the children paint on top of it.
        if (!noBackground && null != style) {
            int ba = getDrawAlpha();

            Drawable bg = style.getBackground();
            if (null != bg) {
                DrawUtils.drawDrawable(canvas, bg, 0, 0, bounds.right - bounds.left, bounds.bottom - bounds.top, ba);
            } else {
                int bc = style.getBgColor();
                if (0 != bc) {
                    DrawUtils.drawColorRect(canvas, PaintCreator.getAntiAliasPaint(), bc, 0, 0, bounds.right - bounds.left, bounds.bottom - bounds.top, 0, 0, ba);
                }
            }
        }

        // let this view drawing its children
        super.dispatchDraw(canvas);

    }

    /**
     * resolve a style used by this container when container is applyStyleed;
     * null falls back to the default style
     */
    protected StyleData resolveStyle(LayoutData2 dps, int pm, boolean isLand) {
        // Returns null here, so applyStyle uses defStyle unless a subclass overrides this method.
        StyleData out = null;

        return out;
    }

    /* (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.view.display.container.FlipContainer#applyStyle(StyleData, LayoutData2, int, boolean, BoundsData)
     */
    @Override
    public void applyStyle(StyleData defStyle, LayoutData2 dps, int pm, boolean isLand, BoundsData bd) {

        // A null bd leaves the bounds unchanged. Each value is truncated to int separately; for
        // example, x 10.7 and width 20.6 give left 10 and right 30.
        if (null != bd) {
            int l = (int) bd.getX();
            int t = (int) bd.getY();
            int r = (int) bd.getX() + (int) bd.getWidth();
            int b = (int) bd.getY() + (int) bd.getHeight();

            bounds.set(l, t, r, b);
        }

        style = resolveStyle(dps, pm, isLand);
        if (style == null) {
            style = defStyle;
        }

    }

    public final void setKeyboardEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Alpha passed to DrawUtils in dispatchDraw; subclasses override this to change it.
     */
    protected int getDrawAlpha() {
        return -1;
    }


}
