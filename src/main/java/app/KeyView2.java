/*
 * Draws one key as a single background entry plus a list of foreground entries, each drawable
 * tagged with a key code and an alternate code. replaceBackground and replaceForeground swap a
 * drawable by code, keep the old bounds and redraw. The press state is kept in pressedState and
 * pushed into stateful drawables as a KeyState state set at draw time. While grid content
 * animates, press changes go to idleState and are reconciled when the animation ends. As an
 * AnimationKey it exposes its drawables and bounds to KeyAnimations, and onDraw draws nothing
 * while an attached animation is running.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyView2 extends View implements KeyDrawableHost, AnimationKey {
    /**
     * One static rectangle reused by getBounds(), getBounds(null), drawForegrounds and drawScaled
     * across every KeyView2 instance, so a returned rect is overwritten by the next such call and
     * must be copied if kept.
     */
    private static final Rect TEMP_RECT = new Rect();
    private ForegroundEntry background;
    /**
     * Key rectangle set through setRect or setBounds; it is used while animating and for scaled
     * drawing, whereas the normal background draw uses the view's own 0,0,width,height box.
     */
    private Rect bounds;
    /**
     * Drawn from last to first, so the entry added first is painted last and ends up on top.
     */
    private List<ForegroundEntry> foregrounds;
    private KeyAnimations keyAnimations;
    private SkinDrawableListener keyListener;
    private boolean gridContentAnimating = false;
    private boolean gridObjAnimating = false;
    private LayoutItemChild keyData;
    /**
     * Starts at 4 and is set back to 4 when grid content animation ends; in between it records the
     * latest press state (0 or 1) received during the animation.
     */
    private int idleState = 4;
    /**
     * 0 when released, 1 when pressed; handed to KeyState.getStateSet when drawing and returned by
     * getState.
     */
    private int pressedState = 0;
    private int zIndex = 0;

    public KeyView2(Context context, LayoutItemChild keyData, SkinDrawableListener listener) {
        super(context);
        this.keyData = keyData;
        this.keyListener = listener;
        this.bounds = new Rect();
        this.foregrounds = new ArrayList<>();
    }

    public LayoutItemChild getKeyData() {
        return this.keyData;
    }

    public void setRect(int left, int top, int right, int bottom) {
        this.bounds.set(left, top, right, bottom);
    }

    public void setBounds(Rect rect) {
        if (rect != null) {
            this.bounds.set(rect);
        }
    }

    /**
     * Returns a copy in the shared TEMP_RECT rather than the field, so callers cannot move the
     * key, but the value only lasts until the next TEMP_RECT use.
     */
    public Rect getBounds() {
        TEMP_RECT.set(this.bounds);
        return TEMP_RECT;
    }

    /**
     * A null drawable is ignored and the previous background stays; otherwise the entry is
     * replaced. The entry has no bounds of its own; drawBackground creates them on first draw.
     */
    public void setKeyBackground(int keyCode, int altCode, AbsDrawable drawable) {
        if (drawable != null) {
            drawable.setBounds(this.bounds);
            this.background = new ForegroundEntry(keyCode, altCode, drawable);
        }
    }

    /**
     * Both arguments must be non-null or nothing happens; entries are appended without any check
     * for duplicate codes, and adding one makes the view clickable.
     */
    public void addForeground(int keyCode, int altCode, Rect bounds, AbsDrawable drawable) {
        if (bounds != null && drawable != null) {
            drawable.setBounds(bounds);
            this.foregrounds.add(new ForegroundEntry(keyCode, altCode, bounds, drawable));
            setClickable(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Lets attached animations recompute after every layout pass, since the key's size or
        // position may have changed.
        if (this.keyAnimations != null) {
            this.keyAnimations.onKeyBoundsChange();
        }
    }

    @Override
    public void replaceForeground(int keyCode, int altCode, AbsDrawable drawable) {
        // The new drawable takes the bounds of the one it replaces, so it draws in the same spot;
        // if no entry matches, the drawable is dropped.
        ForegroundEntry fg = findForeground(keyCode, altCode);
        if (fg != null) {
            drawable.setBounds(fg.drawable.getBounds());
            fg.setDrawable(drawable);
            invalidate();
        }
    }

    /**
     * Matches on keyCode, or on altCode only when altCode is above 0, returning the first hit in
     * insertion order. Example: entries (10,0) and (20,5); find(99,5) returns the second,
     * find(99,0) returns null.
     */
    private ForegroundEntry findForeground(int keyCode, int altCode) {
        for (ForegroundEntry fg : this.foregrounds) {
            if (fg.keyCode == keyCode || (altCode > 0 && fg.altCode == altCode)) {
                return fg;
            }
        }
        return null;
    }

    @Override
    public void replaceBackground(int keyCode, int altCode, AbsDrawable drawable) {
        // Uses the same matching rule as findForeground on the single background entry.
        if (this.background != null && (this.background.keyCode == keyCode || (altCode > 0 && this.background.altCode == altCode))) {
            drawable.setBounds(this.background.drawable.getBounds());
            this.background.setDrawable(drawable);
            invalidate();
        }
    }

    /**
     * Unlike findForeground, both codes must match exactly.
     */
    public AbsDrawable getForeground(int keyCode, int altCode) {
        if (this.foregrounds != null && !this.foregrounds.isEmpty()) {
            for (ForegroundEntry fg : this.foregrounds) {
                if (fg.keyCode == keyCode && fg.altCode == altCode) {
                    return fg.drawable;
                }
            }
        }
        return null;
    }

    public void setZIndex(int index) {
        this.zIndex = index;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        int state = pressed ? 1 : 0;
        // During grid content animation the change is only remembered; pressedState is untouched
        // and nothing is redrawn.
        if (this.gridContentAnimating) {
            if (state != this.idleState) {
                this.idleState = state;
            }
        } else if (state != this.pressedState) {
            this.pressedState = state;
            boolean statefulForeground = false;
            // A redraw is needed only if the background or some foreground is stateful, since
            // otherwise the press change has no visible effect.
            if (!(this.background == null || !this.background.drawable.isStateful())) {
                statefulForeground = true;
            }
            if (!statefulForeground && this.foregrounds.size() > 0) {
                int i = this.foregrounds.size() - 1;
                while (i >= 0) {
                    AbsDrawable fg = this.foregrounds.get(i).drawable;
                    if (fg == null || !fg.isStateful()) {
                        i--;
                    } else {
                        statefulForeground = true;
                        break;
                    }
                }
            }
            if (statefulForeground) {
                invalidate();
            }
            // The listener hears only presses, not releases, and receives this view's id.
            if (this.keyListener != null && pressed) {
                this.keyListener.onAlphaChanged(getId());
            }
        }
    }

    /**
     * Same stateful check as dispatchSetPressed, but it reads isPressed() and never notifies the
     * listener; setGridContentAnimating calls it to catch up on press changes made during the
     * animation.
     */
    private void refreshPressedState() {
        int state = isPressed() ? 1 : 0;
        if (state != this.pressedState) {
            this.pressedState = state;
            boolean statefulForeground = false;
            if (!(this.background == null || !this.background.drawable.isStateful())) {
                statefulForeground = true;
            }
            if (!statefulForeground && this.foregrounds.size() > 0) {
                int i = this.foregrounds.size() - 1;
                while (i >= 0) {
                    AbsDrawable fg = this.foregrounds.get(i).drawable;
                    if (fg == null || !fg.isStateful()) {
                        i--;
                    } else {
                        statefulForeground = true;
                        break;
                    }
                }
            }
            if (statefulForeground) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With an animation attached, the key draws nothing here while animating; without one,
        // both flags are cleared and the key draws normally.
        if (isAnimating()) {
            if (this.keyAnimations == null) {
                this.gridContentAnimating = false;
                this.gridObjAnimating = false;
                resetBackgroundAlpha();
                drawBackground(canvas);
                drawForegrounds(canvas, null);
            }
            return;
        }
        // The background alpha is restored to its default before each normal draw, so any alpha
        // set directly on the drawable elsewhere does not persist.
        resetBackgroundAlpha();
        drawBackground(canvas);
        drawForegrounds(canvas, null);
    }

    private void resetBackgroundAlpha() {
        if (this.background != null && this.background.drawable != null) {
            this.background.drawable.setAlpha(this.background.drawable.getDefaultAlpha());
        }
    }

    @Override
    public int getID() {
        return getId();
    }

    /**
     * The parent is assumed to be a KeyLayer; any other parent makes the cast throw
     * ClassCastException.
     */
    private KeyLayer getParentKeyboard() {
        return (KeyLayer) getParent();
    }

    /**
     * Marks both this view and the parent keyboard dirty; the overloads below pass the same area
     * to both.
     */
    @Override
    public void invalidateAnimation() {
        invalidate();
        getParentKeyboard().invalidate();
    }

    @Override
    public void invalidateAnimation(Rect rect) {
        invalidate(rect);
        getParentKeyboard().invalidate(rect);
    }

    @Override
    public void invalidateAnimation(int l, int t, int r, int b) {
        invalidate(l, t, r, b);
        getParentKeyboard().invalidate(l, t, r, b);
    }

    @Override
    public void invalidateAnimation(int l, int t, int r, int b, boolean invalidateCache) {
        invalidate(l, t, r, b);
        getParentKeyboard().invalidate(l, t, r, b);
    }

    @Override
    public Rect getBounds(Rect out) {
        // A null argument makes the result land in the shared TEMP_RECT.
        if (out == null) {
            out = TEMP_RECT;
        }
        out.set(this.bounds);
        return out;
    }

    @Override
    public Rect getForegroundBounds(Rect out, AbsDrawable fg) {
        if (out == null) {
            out = TEMP_RECT;
        }
        out.setEmpty();
        if (this.foregrounds == null || this.foregrounds.isEmpty()) {
            return out;
        }
        for (ForegroundEntry entry : this.foregrounds) {
            if (entry.drawable == fg) {
                out.set(entry.bounds);
                break;
            }
        }
        return out;
    }

    @Override
    public List<AbsDrawable> getAllForegrounds() {
        // Builds a new list on every call in insertion order, or returns the shared empty list
        // when there are no foregrounds.
        if (this.foregrounds == null || this.foregrounds.isEmpty()) {
            return Collections.emptyList();
        }
        List<AbsDrawable> children = new ArrayList<>();
        for (ForegroundEntry entry : this.foregrounds) {
            children.add(entry.drawable);
        }
        return children;
    }

    @Override
    public AbsDrawable getKeyBackground() {
        return this.background != null ? this.background.drawable : null;
    }

    @Override
    public void setGridContentAnimating(boolean animating) {
        // Acts only on a real change; when the animation ends, pressedState is synced from
        // isPressed() and idleState goes back to 4.
        if (this.gridContentAnimating != animating) {
            this.gridContentAnimating = animating;
            if (!animating) {
                refreshPressedState();
                this.idleState = 4;
            }
        }
    }

    @Override
    public void setGridObjAnimating(boolean animating) {
        this.gridObjAnimating = animating;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (this.background != null) {
            // Created lazily because setKeyBackground builds the entry without bounds.
            if (this.background.bounds == null) {
                this.background.bounds = new Rect();
            }
            // While animating, the background is drawn at the key rectangle; otherwise it fills
            // the view's local box.
            if (isAnimating()) {
                this.background.bounds.set(this.bounds);
            } else {
                this.background.bounds.set(0, 0, getWidth(), getHeight());
            }
            drawContent(canvas, this.background.bounds, this.background.drawable, this.pressedState);
        }
    }

    @Override
    public void drawForegrounds(Canvas canvas, List<AbsDrawable> excludes) {
        if (this.foregrounds != null && !this.foregrounds.isEmpty()) {
            for (int i = this.foregrounds.size() - 1; i >= 0; i--) {
                ForegroundEntry entry = this.foregrounds.get(i);
                if (excludes == null || !excludes.contains(entry.drawable)) {
                    Rect bounds = TEMP_RECT;
                    if (isAnimating()) {
                        bounds.set(entry.bounds);
                    } else {
                        // Stored bounds are converted to view-local coordinates by subtracting the
                        // view's left and top. Example: bounds (110,20,150,60) with left 100 and
                        // top 10 give (10,10,50,50).
                        Rect tempBounds = entry.bounds;
                        int left = getLeft();
                        int top = getTop();
                        bounds.set(tempBounds.left - left, tempBounds.top - top, (tempBounds.left - left) + tempBounds.width(), (tempBounds.top - top) + tempBounds.height());
                    }
                    drawContent(canvas, bounds, entry.drawable, this.pressedState);
                }
            }
        }
    }

    @Override
    public void drawScripts(Canvas canvas) {
    }

    @Override
    public void drawContent(Canvas canvas, Rect bounds, Drawable drawable, int state) {
        if (drawable != null) {
            if (drawable.isStateful()) {
                drawable.setState(KeyState.getStateSet(state));
            }
            if (bounds != null && !bounds.isEmpty()) {
                drawable.setBounds(bounds);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    public int getState() {
        return this.pressedState;
    }

    @Override
    public void setKeyAnimations(KeyAnimations keyAnimations) {
        if (this.keyAnimations != null) {
            this.keyAnimations.onDetachedFromWindow();
        }
        this.keyAnimations = keyAnimations;
        if (this.keyAnimations != null) {
            this.keyAnimations.onKeyBoundsChange();
            this.keyAnimations.onAttachedToWindow();
        }
    }

    public boolean isAnimating() {
        return this.gridContentAnimating || this.gridObjAnimating;
    }

    public KeyAnimations getKeyAnimations() {
        return this.keyAnimations;
    }

    /**
     * Changes the default alpha that resetBackgroundAlpha applies on each normal draw; without a
     * background it does nothing.
     */
    public void setBackgroundAlpha(int alpha) {
        if (this.background != null) {
            this.background.drawable.setDefaultAlpha(alpha);
            invalidate();
        }
    }

    /**
     * Draws the key with every coordinate multiplied by scale and truncated to int, always in
     * state 0. Example: scale 0.5 and bounds (100,40,300,140) give (50,20,150,70).
     */
    public void drawScaled(Canvas canvas, float scale) {
        if (this.background != null) {
            if (this.background.bounds == null) {
                this.background.bounds = new Rect();
            }
            // background.bounds is updated to the key rectangle, but drawing uses the scaled
            // TEMP_RECT.
            this.background.bounds.set(this.bounds);
            TEMP_RECT.left = (int) (((float) this.bounds.left) * scale);
            TEMP_RECT.right = (int) (((float) this.bounds.right) * scale);
            TEMP_RECT.top = (int) (((float) this.bounds.top) * scale);
            TEMP_RECT.bottom = (int) (((float) this.bounds.bottom) * scale);
            drawContent(canvas, TEMP_RECT, this.background.drawable, 0);
        }
        if (this.foregrounds != null && !this.foregrounds.isEmpty()) {
            for (int i = this.foregrounds.size() - 1; i >= 0; i--) {
                ForegroundEntry entry = this.foregrounds.get(i);
                TEMP_RECT.left = (int) (((float) entry.bounds.left) * scale);
                TEMP_RECT.right = (int) (((float) entry.bounds.right) * scale);
                TEMP_RECT.top = (int) (((float) entry.bounds.top) * scale);
                TEMP_RECT.bottom = (int) (((float) entry.bounds.bottom) * scale);
                // Text size is scaled only for this draw and restored afterwards, so normal
                // drawing keeps the original size.
                if (entry.drawable instanceof TextDrawable) {
                    float textSize = ((TextDrawable) entry.drawable).getTextSize();
                    ((TextDrawable) entry.drawable).setTextSize(textSize * scale);
                    drawContent(canvas, TEMP_RECT, entry.drawable, 0);
                    ((TextDrawable) entry.drawable).setTextSize(textSize);
                } else {
                    drawContent(canvas, TEMP_RECT, entry.drawable, 0);
                }
            }
        }
    }
}
