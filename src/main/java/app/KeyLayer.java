/*
 * Lays out and draws a keyboard as KeyView2 children, each placed at its own bounds, over one
 * shared background drawable. setKeys adds keys in ascending z-index order, so higher keys are
 * drawn later and appear on top. onDraw paints the background behind the keys, and dispatchDraw
 * paints running key animations above them. replaceBackground swaps the background when the key
 * codes match and notifies the SkinDrawableListener. drawScaled renders the same content into any
 * canvas at a given scale.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

import java.util.Arrays;

public class KeyLayer extends ViewGroup implements KeyDrawableHost {

    /**
     * Key-area rectangle set by setKeyBounds; it gives the background its starting bounds, the
     * fallback measured size and the source rectangle for drawScaled.
     */
    private Rect bounds;
    /**
     * Null until setKeyBackground receives a non-null drawable; every drawing and replacing path
     * checks it.
     */
    private ForegroundEntry background;
    private SkinDrawableListener listener;

    private boolean backgroundVisible = true;

    public KeyLayer(Context context, SkinDrawableListener listener) {
        super(context);
        this.listener = listener;
        bounds = new Rect();
        setWillNotDraw(false);
    }

    public void setKeyBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public void setKeys(KeyView2[] keys) {
        // Sorts the caller's array in place, lowest z-index first; Arrays.sort on objects is
        // stable, so keys with equal z-index keep their given order.
        Arrays.sort(keys, new ZIndexComparator(this));

        for (KeyView2 k : keys) {
            addView(k);
        }
    }

    public void setKeyBackground(int keyCode, int altCode, AbsDrawable drawable) {
        // A null drawable is ignored, and the previous background stays.
        if (drawable != null) {
            drawable.setBounds(bounds);
            background = new ForegroundEntry(keyCode, altCode, drawable);
        }
    }

    @Override
    public void replaceBackground(int keyCode, int altCode, AbsDrawable drawable) {
        // Matches on keyCode, or on altCode only when it is positive, so an altCode of 0 never
        // matches through the second test. The new drawable takes over the old one's bounds.
        if (background != null && (background.keyCode == keyCode || (altCode > 0 && background.altCode == altCode))) {
            drawable.setBounds(background.drawable.getBounds());
            background.setDrawable(drawable);
            if (listener != null) {
                listener.onDrawableChanged(drawable);
            }
            invalidate();
        }
    }

    @Override
    public void replaceForeground(int keyCode, int altCode, AbsDrawable drawable) {

    }

    @Override
    public void setKeyAnimations(KeyAnimations animations) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child must be a KeyView2, because this loop and the others cast without checking.
        // Each child is measured to exactly its bounds' width and height.
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            KeyView2 child = (KeyView2) getChildAt(i);
            Rect r = child.getBounds();
            measureChild(child, MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
        }
        // The layer's own size follows the parent's modes. When both are exact it keeps the
        // offered size. When both are at-most it takes, per axis, the smaller of the offered size
        // and the key bounds. Any other mix uses the key bounds.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(Math.min(width, bounds.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.min(height, bounds.height()), MeasureSpec.EXACTLY)
                    );
        } else {
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            KeyView2 child = (KeyView2) getChildAt(i);
            Rect r1 = child.getBounds();

            // Children sit at their bounds' top-left in the layer's coordinates, with the size
            // measured in onMeasure.
            child.layout(
                    r1.left,        // left
                    r1.top,         // top
                    r1.left + child.getMeasuredWidth(),        // right
                    r1.top + child.getMeasuredHeight()        // bottom
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null && backgroundVisible) {
            // The bounds are reset to the view size on every draw, which also undoes scaled bounds
            // left by drawScaled.
            background.drawable.setBounds(0, 0, getWidth(), getHeight());
            background.drawable.draw(canvas);
        }
    }

    public void setBackgroundVisible(boolean visible) {
        // Invalidates only when the flag actually changes.
        if (visible != backgroundVisible) {
            backgroundVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, then the animations of keys that are animating, so the effects
        // appear over every key.
        super.dispatchDraw(canvas);

        int count = getChildCount();
        for (int i=0; i<count; i++) {
            KeyView2 child = (KeyView2) getChildAt(i);
            if (child.isAnimating()) {
                KeyAnimations animations = child.getKeyAnimations();
                if (animations != null) {
                    animations.draw(canvas);
                }
            }
        }
    }

    public void setKeysAlpha(int alpha) {
        int count = getChildCount();
        for (int i=0; i<count; i++) {
             KeyView2 child = (KeyView2) getChildAt(i);
             child.setBackgroundAlpha(alpha);
        }
    }

    public void invalidateKeys() {
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            getChildAt(i).invalidate();
        }
    }

    public void drawScaled(Canvas canvas, boolean withBackground, float scale) {
        // Passing withBackground as false skips the background. The background bounds are the key
        // bounds times scale, truncated to int: 0,0,1000,600 at scale 0.5 becomes 0,0,500,300.
        if (withBackground && background != null) {
            Rect r = new Rect();
            r.left = (int) (bounds.left * scale);
            r.right = (int) (bounds.right * scale);
            r.top = (int) (bounds.top * scale);
            r.bottom = (int) (bounds.bottom * scale);

            background.drawable.setBounds(r);
            background.drawable.draw(canvas);

        }

        // Keys then draw themselves scaled, in child order, which is z-index order.
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            KeyView2 child = (KeyView2) getChildAt(i);
            child.drawScaled(canvas, scale);
        }
    }
}
