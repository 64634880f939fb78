/*
 * Models one keyboard key as a drawable grid cell: it holds a background, an ordered list of
 * foreground drawables with bounds, and optional preview, bottom and hint drawables, and paints
 * them all in one current visual state. Boolean options are packed into one int of flag bits, and
 * refreshState maps them to one of five states; while grid content is animating the new state is
 * parked in pendingState and applied when the animation state changes. Touch actions are stored
 * per touch state in a SparseArray; a touch handler is obtained on the first down or hover-enter,
 * consults the current action, and is recycled on up, cancel or hover-exit. Capital changes
 * rewrite the text of drawables and actions, and layout moves shift foreground, preview and bottom
 * bounds together with the key.
 */
package app;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.common.view.widget.constants.KeyOperation;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateCapitalDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The key registers itself as its own grid touch listener in the constructor, so touch events
 * delivered to this grid arrive at onTouchEvent below.
 */
public class KeyView extends Grid
        implements OnGridTouchEventListener, AnimationKey {
    /**
     * Visual states passed to drawContent for every drawable. STATE_DYNAMIC is both the state of a
     * key that is not anchored and the marker meaning no state change is waiting in pendingState.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SEARCH = 1;
    private static final int STATE_PRESSED = 2;
    private static final int STATE_BACKGROUND = 3;
    private static final int STATE_DYNAMIC = 4;
    /**
     * Starts at STATE_DYNAMIC, so the first refreshState of an anchored key sees a change and
     * invalidates its stateful drawables.
     */
    private int state = STATE_DYNAMIC;
    /**
     * Key into actions for the action now in effect; getCurrentAction and showPopupAt look it up,
     * and isLongClicked tests it against a fixed set of values.
     */
    private int touchState = 0;

    // 0: not set yet, 1: lower case, 2: upper case
    private int capitalState = 0;

    /**
     * Bit set of the flag constants below. Single setters change it through setFlagMask so only
     * their own bit moves, while setFlagBits rewrites the lower bits in one call.
     */
    private int flags;

    /**
     * State computed by refreshState while grid content is animating; onAnimatingStateChange
     * applies it once animation stops and resets it to STATE_DYNAMIC.
     */
    private int pendingState = STATE_DYNAMIC;

    /**
     * Single-bit masks within flags; NORMALIZABLE is the bit that isSticky and setSticky read and
     * write.
     */
    private final static int NORMALIZABLE = 0x01;
    private final static int ANCHORED = 0x02;
    private final static int COMPACT = 0x04;
    private final static int INTERACTIVE = 0x08;
    private final static int DIMMED = 0x10;
    private final static int ROUNDED = 0x20;
    private final static int RAISED = 0x40;
    private final static int HIGHTLIGHTED = 0x80;
    private final static int PRESSFEELED = 0x100;
    private final static int SLIPPABLE = 0x200;
    /** 是否拥有长按滑动 */
    private final static int LONGPRESSABLE = 0x400;
    private final static int WIDE = 0x800;

    /**
     * Foreground drawables with their drawing rects, created lazily with room for three. Index 0
     * is special: the preview is placed beside it, the hint is aligned with it and the overlay
     * takes its rect.
     */
    private ArrayList<Pair<Rect, AbsDrawable>> foregrounds;
    /**
     * Unscaled reference rects matched by index to foregrounds; updateLoc rebuilds the foreground
     * rect at index i from entry i here, so both lists must be filled in the same order.
     */
    private ArrayList<Rect> foregroundBounds;
    /**
     * Each of these pairs holds a rect and a drawable. The pair and its rect are created with the
     * first non-null drawable and kept afterwards even when the drawable is set back to null.
     */
    private Pair<Rect, AbsDrawable> previewPair;
    private Pair<Rect, AbsDrawable> bottomPair;
    private Pair<Rect, AbsDrawable> hintPair;
    private KeyAnimations keyAnimations;
    private Animator.AnimatorListener animatorListener;
    /**
     * Touch actions keyed by touch state, created by setAction with a capacity of
     * KeyOperation.count().
     */
    private SparseArray<KeyTouchData> actions;
    /**
     * Handler for the gesture in progress; it is non-null only between startTouch and endTouch.
     */
    private KeyTouchHandler touchHandler;
    /**
     * Drawable callback bound to this view, handed to each new overlay in setOverlay.
     */
    private Drawable.Callback callback = new KeyCallback(this);
    /**
     * When set, drawForegrounds paints this animator instead of the foreground list.
     */
    FrameAnimator overlay;

    /**
     * Kept for the dip-to-pixel conversion in positionPreviewSized.
     */
    private Context context;

    /**
     * The setters below run on a key whose flags are all clear; setAnchored calls refreshState, so
     * unless content is already animating the key leaves the constructor in STATE_NORMAL.
     */
    public KeyView(Context context) {
        super(context);
        this.context = context;

        setSticky(true);
        setInteractive(true);
        setAnchored(true);
        setPressFeedback(true);

        setOnGridTouchEventListener(this);
    }

    /**
     * Only toggles the PRESSFEELED bit; the bit plays no part in refreshState, so no state refresh
     * or redraw follows.
     */
    public void setPressFeedback(boolean PressFeedback) {
        setFlagMask(PressFeedback ? PRESSFEELED : 0, PRESSFEELED);
    }

    public boolean isPressFeedback() {
        return (flags & PRESSFEELED) == PRESSFEELED;
    }

    public void setFlagBits(int flags) {
        // Keeps the high bits 0x10-0x80 (DIMMED, ROUNDED, RAISED, HIGHTLIGHTED) and the
        // PRESSFEELED, SLIPPABLE and LONGPRESSABLE flags of the current value and ORs in the
        // argument.
        this.flags = (this.flags & (0xf0 | PRESSFEELED | SLIPPABLE | LONGPRESSABLE)) | flags;

        // Bits cleared by the mask can change the state, so it is recomputed before the redraw.
        // Example: flags 0x80F with argument 0x02 gives (0x80F & 0x7F0) | 0x02 = 0x02, clearing
        // WIDE, NORMALIZABLE, COMPACT and INTERACTIVE; unlike setSticky and setInteractive,
        // clearing bits here leaves DIMMED and RAISED as they were.
        refreshState();
        invalidate();
    }

    /**
     * Null pairs are dropped. The order of calls sets each index, index 0 being the primary
     * foreground, and nothing is redrawn here.
     */
    public void addForeground(Pair<Rect, AbsDrawable> foreground) {
        if (foreground != null) {
            if (foregrounds == null) {
                foregrounds = new ArrayList<Pair<Rect, AbsDrawable>>(3);
            }
            foregrounds.add(foreground);
        }
    }

    /**
     * Appends without a null check; call in the same order as addForeground so that updateLoc
     * pairs each reference rect with the right foreground.
     */
    public void addForegroundBounds(Rect bounds) {
        if (foregroundBounds == null)
            foregroundBounds = new ArrayList<Rect>(3);
        foregroundBounds.add(bounds);
    }

    /**
     * Returns the live list itself, or null before the first addForeground.
     */
    public ArrayList<Pair<Rect, AbsDrawable>> getForegrounds() {
        return foregrounds;
    }

    @Override
    public List<AbsDrawable> getAllForegrounds() {
        List<AbsDrawable> drawables;
        if (foregrounds == null || foregrounds.isEmpty())
            drawables = Collections.emptyList();
        else {
            drawables = new ArrayList<AbsDrawable>();
            for (Pair<Rect, AbsDrawable> pair : foregrounds) {
                drawables.add(pair.second);
            }
        }
        return drawables;
    }

    /**
     * Returns the pair at index 0, or null when there is none.
     */
    public Pair<Rect, AbsDrawable> getFirstForeground() {
        return (foregrounds != null && foregrounds.size() > 0) ? foregrounds.get(0) : null;
    }

    @Override
    public Rect getForegroundBounds(Rect outRect, AbsDrawable drawable) {
        if (outRect == null) {
            outRect = new Rect();
        }
        outRect.setEmpty();
        if (foregrounds != null && !foregrounds.isEmpty()) {
            for (Pair<Rect, AbsDrawable> foreground : foregrounds) {
                if (foreground != null && foreground.first != null
                        && foreground.second != null) {
                    if (foreground.second == drawable) {
                        outRect.set(foreground.first);
                        break;
                    }
                }
            }
        }
        return outRect;
    }

    @Override
    public AbsDrawable getKeyBackground() {
        return getBackground();
    }

    /**
     * A second action for the same touch state replaces the first. Adding a slip or
     * long-press-slip operation sets the matching flag; only removeAction clears it again.
     */
    public void setAction(int touchState, KeyTouchData action) {
        if (action == null)
            throw new NullPointerException("the added action is null.");

        if (actions == null)
            actions = new SparseArray<KeyTouchData>(KeyOperation.count());

        actions.put(touchState, action);

        // The flag test first avoids rewriting a bit that is already set.
        if (!hasSlipAction() && KeyOperation.isSlipOperation(touchState)) {
            setSlipFlag(true);
        }

        if (!hasLongPressSlipAction() && KeyOperation.isLongPressSlipOperation(touchState))
            setLongPressSlipFlag(true);
    }

    /**
     * After removal, each flag is rechecked against the remaining keys so it stays set only while
     * one matching action is left. The return inside the slip loop leaves the whole method, so
     * when a slip action remains the long-press-slip check below is not reached.
     */
    public void removeAction(int touchState) {
        if (actions != null) {
            actions.remove(touchState);

            if (KeyOperation.isSlipOperation(touchState) && hasSlipAction()) {
                final SparseArray<KeyTouchData> actions = this.actions;
                for (int i = 0; i < actions.size(); i++) {
                    int key = actions.keyAt(i);
                    if (KeyOperation.isSlipOperation(key)) {
                        setSlipFlag(true);
                        return;
                    }
                }
                setSlipFlag(false);
            }

            if (KeyOperation.isLongPressSlipOperation(touchState)
                    && hasLongPressSlipAction()) {
                final SparseArray<KeyTouchData> actions = this.actions;
                for (int i = 0; i < actions.size(); i++) {
                    int key = actions.keyAt(i);
                    if (KeyOperation.isLongPressSlipOperation(key)) {
                        setLongPressSlipFlag(true);
                        return;
                    }
                }
                setLongPressSlipFlag(false);
            }
        }
    }

    @Override
    public boolean hasSlipAction() {
        return (flags & SLIPPABLE) == SLIPPABLE;
    }

    private void setSlipFlag(boolean slipflag) {
        setFlagMask(slipflag ? SLIPPABLE : 0, SLIPPABLE);
    }

    @Override
    public boolean hasLongPressSlipAction() {
        return (flags & LONGPRESSABLE) == LONGPRESSABLE;
    }

    private void setLongPressSlipFlag(boolean slipflag) {
        setFlagMask(slipflag ? LONGPRESSABLE : 0, LONGPRESSABLE);
    }

    /**
     * Does nothing when both the old and the new drawable are null. The first non-null drawable
     * creates the pair with an empty rect and no redraw, since bounds come later from
     * setPreviewBounds or positionPreview; later calls invalidate before swapping.
     */
    public void setPreviewDrawable(AbsDrawable drawable) {
        if ((previewPair != null && previewPair.second != null) || drawable != null) {
            if (previewPair == null)
                previewPair = new Pair<Rect, AbsDrawable>(new Rect());
            else
                invalidate();
            previewPair.second = drawable;
        }
    }

    /**
     * Ignored until a preview drawable has created the pair.
     */
    public void setPreviewBounds(int left, int top, int right, int bottom) {
        if (previewPair != null) {
            previewPair.first.set(left, top, right, bottom);
            invalidate();
        }
    }

    /**
     * Uses no offset and fillWidth true, so the preview keeps the clamped spot computed in
     * positionPreviewSized.
     */
    public void centerPreview() {
        positionPreview(0, 0, true);
    }

    /**
     * Passes -1 as size, which means the preview drawable's intrinsic width and height are used.
     */
    public void positionPreview(int offsetX, int offsetY, boolean fillWidth) {
        positionPreviewSized(offsetX, offsetY, fillWidth, -1);
    }

    /**
     * Places the preview beside the first foreground: its centre sits right of the key centre by
     * half the content width and above it by half the content height, then the box is clamped to
     * not pass the key's right edge or rise above its top. Without any foreground it goes to the
     * key's top-right corner at intrinsic size.
     */
    public void positionPreviewSized(int offsetX, int offsetY,
                                     boolean fillWidth, int previewW) {
        if (previewPair != null && previewPair.second != null) {
            if (foregrounds != null && foregrounds.size() > 0) {
                Pair<Rect, AbsDrawable> pair = foregrounds.get(0);
                // If the first foreground has no drawable, the preview rect is left as it was,
                // though the view is still invalidated below.
                if (pair.second != null) {
                    int contentW = pair.second.getIntrinsicWidth();
                    int contentH = pair.second.getIntrinsicHeight();
                    // Only a positive size is converted from dip and used for both width and
                    // height; 0 or a negative value other than -1 is used unconverted.
                    if (previewW > 0) {
                        previewW = ConvertUtils.convertDipOrPx(context,
                                previewW);
                    }
                    int w = previewW == -1 ? previewPair.second
                            .getIntrinsicWidth() : previewW;
                    int h = previewW == -1 ? previewPair.second
                            .getIntrinsicHeight() : previewW;
                    // Example: key at (0,0) sized 100x120, content 40x30, preview 20x20 gives x =
                    // 0+50+20-10 = 60 and y = 0+60-15-10 = 35; x+w = 80 stays within 100 and y is
                    // not above 0, so no clamp applies.
                    int x = (mX + mWidth / 2 + contentW / 2 - w / 2);
                    int y = (mY + mHeight / 2 - contentH / 2 - h / 2);
                    int maxX = (mX + mWidth);
                    int maxY = mY;
                    if ((x + w) > maxX) {
                        x = (maxX - w);
                    }
                    if (y < maxY) {
                        y = maxY;
                    }
                    // Without fillWidth the box moves left by half its width and down by the same
                    // half width, e.g. 60,35 becomes 50,45; this shift comes after the clamp, so
                    // it can cross the key edges.
                    if (!fillWidth) {
                        x = x - (w / 2);
                        y = y + (w / 2);
                    }
                    previewPair.first.set(x + offsetX, y + offsetY, x + w
                            + offsetX, y + h + offsetY);
                }
            } else {
                previewPair.first
                        .set(mX + mWidth
                                        - previewPair.second.getIntrinsicWidth(),
                                mY,
                                mX + mWidth,
                                mY
                                        + previewPair.second.getIntrinsicHeight());
            }
            invalidate();
        }
    }

    /**
     * Skips when both old and new drawables are null, and updates and redraws only when the
     * drawable changes by identity.
     */
    public void setHintDrawable(AbsDrawable drawable) {
        if ((hintPair != null && hintPair.second != null) || drawable != null) {
            if (hintPair == null)
                hintPair = new Pair<Rect, AbsDrawable>(new Rect());
            if (hintPair.second != drawable) {
                hintPair.second = drawable;

                updateHint();
                invalidate();
            }
        }
    }

    private void updateHint() {
    }

    /**
     * Same pattern as setPreviewDrawable: the first drawable only creates the pair, later ones
     * invalidate before swapping, and layoutBottomDrawable sets the rect.
     */
    public void setBottomDrawable(AbsDrawable drawable) {
        if ((bottomPair != null && bottomPair.second != null) || drawable != null) {
            if (bottomPair == null)
                bottomPair = new Pair<Rect, AbsDrawable>(new Rect());
            else
                invalidate();

            bottomPair.second = drawable;
        }
    }

    /**
     * Pins the drawable at intrinsic size to the key's bottom-left corner; e.g. a key at (10,20)
     * of height 80 with a 16x12 drawable gets rect (10,88,26,100).
     */
    public void layoutBottomDrawable() {
        if (bottomPair != null && bottomPair.second != null) {
            final int w = bottomPair.second.getIntrinsicWidth();
            final int h = bottomPair.second.getIntrinsicHeight();

            bottomPair.first.set(mX, mY + mHeight
                    - h, mX + w, mY + mHeight);

            invalidate();
        }
    }

    public boolean isAnchored() {
        return (flags & ANCHORED) == ANCHORED;
    }

    public boolean isSticky() {
        return (flags & NORMALIZABLE) == NORMALIZABLE;
    }

    public boolean isCompact() {
        return (flags & COMPACT) == COMPACT;
    }

    public boolean isInteractive() {
        return (flags & INTERACTIVE) == INTERACTIVE;
    }

    public boolean isRounded() {
        return (flags & ROUNDED) == ROUNDED;
    }

    public boolean isWide() {
        return (flags & WIDE) == WIDE;
    }

    @Override
    public boolean isLongClicked() {
        // touch states produced by a long press
        return touchState == 1
                || touchState == 6
                || touchState == 7
                || touchState == 8
                || touchState == 9
                || touchState == 10;
    }

    public boolean isHighlight() {
        return (flags & HIGHTLIGHTED) == HIGHTLIGHTED;
    }

    public boolean isRaised() {
        return (flags & RAISED) == RAISED;
    }

    public boolean isDimmed() {
        return (flags & DIMMED) == DIMMED;
    }

    /**
     * Each boolean setter acts only on a real change, so repeated calls neither rewrite the bit
     * nor recompute the state.
     */
    public void setAnchored(boolean anchored) {
        if (anchored != isAnchored()) {
            setFlagMask(anchored ? ANCHORED : 0, ANCHORED);
            refreshState();
        }
    }

    /**
     * Clearing sticky also clears DIMMED, whose setter refreshes the state; setting it refreshes
     * nothing.
     */
    public void setSticky(boolean normalizable) {
        if (normalizable != isSticky()) {
            setFlagMask(normalizable ? NORMALIZABLE : 0, NORMALIZABLE);
            if (!normalizable) {
                setDimmed(false);
            }
        }
    }

    /**
     * COMPACT does not enter refreshState, so it is written without a state refresh or redraw.
     */
    public void setCompact(boolean compact) {
        setFlagMask(compact ? COMPACT : 0, COMPACT);
    }

    /**
     * Clearing interactive also clears RAISED, whose setter refreshes the state.
     */
    public void setInteractive(boolean interactive) {
        if (interactive != isInteractive()) {
            setFlagMask(interactive ? INTERACTIVE : 0, INTERACTIVE);
            if (!interactive) {
                setRaised(false);
            }
        }
    }

    public void setRounded(boolean rounded) {
        if (rounded != isRounded()) {
            setFlagMask(rounded ? ROUNDED : 0, ROUNDED);
            refreshState();
        }
    }

    public void setWide(boolean wide) {
        if (wide != isWide()) {
            setFlagMask(wide ? WIDE : 0, WIDE);
            refreshState();
        }
    }

    public void setHighlight(boolean highlight) {
        if (highlight != isHighlight()) {
            setFlagMask(highlight ? HIGHTLIGHTED : 0, HIGHTLIGHTED);
            refreshState();
        }
    }

    public void setRaised(boolean raised) {
        if (raised != isRaised()) {
            setFlagMask(raised ? RAISED : 0, RAISED);

            refreshState();
        }
    }

    public void setDimmed(boolean dimmed) {
        if (dimmed != isDimmed()) {
            setFlagMask(dimmed ? DIMMED : 0, DIMMED);

            refreshState();
        }
    }

    /**
     * capitalState starts at 0, so the first call always applies, even for lower case. The
     * background, each foreground, the bottom and the preview drawables get their text recased,
     * then every action with non-empty text whose type is not 19 has its text and, if present,
     * every entry of its array recased in place using the default locale.
     */
    @Override
    public void setCapital(boolean capital) {
        final int newState = capital ? 2 : 1;

        if (newState != capitalState) {
            capitalState = newState;

            applyCapital(getBounds(mTmpInvalRect), mBackground);

            int size = foregrounds == null ? 0 : foregrounds.size();
            for (int i = 0; i < size; i++) {
                Pair<Rect, AbsDrawable> pair = foregrounds.get(i);
                applyCapital(pair.first, pair.second);
            }
            if (bottomPair != null) {
                applyCapital(bottomPair.first, bottomPair.second);
            }
            if (previewPair != null) {
                applyCapital(previewPair.first, previewPair.second);
            }

            SparseArray<KeyTouchData> actions = this.actions;
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    KeyTouchData action = actions.valueAt(i);
                    String text = action.getText();
                    if (!TextUtils.isEmpty(text) && action.getType() != 19) {
                        if (capital) {
                            action.setText(text.toUpperCase());
                        } else {
                            action.setText(text.toLowerCase());
                        }
                        String[] array = action.getArray();
                        if(array != null) {
                            for(int j = 0; j < array.length; j++) {
                                if (capital) {
                                    array[j] = array[j].toUpperCase();
                                } else {
                                    array[j] = array[j].toLowerCase();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats both 0 and 2 as capitalized; applyCapital only runs after setCapital has stored 1 or
     * 2.
     */
    private boolean isCapitalized() {
        return capitalState != 1;
    }

    /**
     * Clears the masked bits, then sets those bits of flag that lie inside the mask; e.g. flags
     * 0x0B with setFlagMask(0, 0x02) gives 0x09.
     */
    private void setFlagMask(int flag, int mask) {
        flags = (flags & ~mask) | (flag & mask);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isAnimating()) {
            if (keyAnimations != null) {
                keyAnimations.draw(canvas);
            } else {
                setGridContentAnimating(false);
                setGridObjAnimating(false);
                drawBackground(canvas);
                drawForegrounds(canvas, null);
                drawHint(canvas);
                drawScripts(canvas);
            }
        } else {
            resetAlphas();

            drawBackground(canvas);
            drawForegrounds(canvas, null);
            drawHint(canvas);
            drawScripts(canvas);
        }
    }

    /**
     * TextDrawables reset through their own resetAlpha; the hint drawable is not touched here.
     */
    private void resetAlphas() {
        if (mBackground != null) {
            mBackground.setAlpha(mBackground.getDefaultAlpha());
        }
        if (foregrounds != null && !foregrounds.isEmpty()) {
            for (int i = foregrounds.size() - 1; i >= 0; i--) {
                Pair<Rect, AbsDrawable> pair = foregrounds.get(i);
                if (pair == null || pair.second == null) {
                    continue;
                }
                if (pair.second instanceof TextDrawable) {
                    ((TextDrawable) pair.second).resetAlpha();
                } else {
                    pair.second.setAlpha(pair.second.getDefaultAlpha());
                }
            }
        }
        if (previewPair != null && previewPair.second != null) {
            previewPair.second.setAlpha(previewPair.second.getDefaultAlpha());
        }
        if (bottomPair != null && bottomPair.second != null) {
            bottomPair.second.setAlpha(bottomPair.second.getDefaultAlpha());
        }
    }

    @Override
    public void drawBackground(Canvas canvas) {
        if (mBackground != null) {
            drawContent(canvas, getBounds(mTmpInvalRect), mBackground,
                    this.state, true);
        }
    }

    @Override
    public void drawForegrounds(Canvas canvas, List<AbsDrawable> excludes) {
        if (overlay != null) {
            overlay.draw(canvas);
        } else if (foregrounds != null) {
            for (int i = foregrounds.size() - 1; i >= 0; i--) {
                Pair<Rect, AbsDrawable> foreground = foregrounds.get(i);
                if (excludes == null)
                    drawContent(canvas, foreground.first, foreground.second,
                            this.state);
                else if (!excludes.contains(foreground.second))
                    drawContent(canvas, foreground.first, foreground.second,
                            this.state);
            }
        }
    }

    /**
     * Recomputes the hint position on each draw: a zero-height line at 85% of the key height,
     * spanning the first foreground's content bounds for text or its rect otherwise, or the whole
     * key when there is no foreground. MeasureUtils then centres the hint on that line into
     * hintPair.first; e.g. top 100 and height 60 give a line at y = 151.
     */
    public void drawHint(Canvas canvas) {
        if (hintPair != null) {
            // Reuses mTmpInvalRect, so whatever it held before is overwritten here.
            Rect bounds = mTmpInvalRect;
            Pair<Rect, AbsDrawable> foreground = getFirstForeground();
            if (foreground != null) {

                if (foreground.second instanceof TextDrawable) {
                    ((TextDrawable) foreground.second).getContentBounds(bounds);

                } else {
                    bounds.left = foreground.first.left;
                    bounds.right = foreground.first.right;
                }
            } else {

                bounds.left = getLeft();
                bounds.right = getRight();

            }

            bounds.top = (int) (getHeight() * 0.85F + getTop());
            bounds.bottom = bounds.top;

            MeasureUtils.measurePosition(hintPair.first, hintPair.second, ImageView.ScaleType.CENTER, mTmpInvalRect);

            drawContent(canvas, hintPair.first, hintPair.second, this.state);
        }
    }

    @Override
    public void drawScripts(Canvas canvas) {
        if (previewPair != null) {
            drawContent(canvas, previewPair.first, previewPair.second,
                    this.state);
        }
        if (bottomPair != null) {
            drawContent(canvas, bottomPair.first, bottomPair.second,
                    this.state);
        }
    }

    @Override
    public void onAnimatingStateChange() {
        super.onAnimatingStateChange();

        if (!isGridContentAnimating()
                && (Settings.isOppoAnimWithDefaultSkin() || pendingState != STATE_DYNAMIC)) {
            refreshState();
            pendingState = STATE_DYNAMIC;
        }
    }

    /**
     * Priority: not anchored gives STATE_DYNAMIC; otherwise rounded and not wide, or highlighted,
     * gives STATE_SEARCH, then dimmed gives STATE_BACKGROUND, raised gives STATE_PRESSED, and
     * anything else STATE_NORMAL. E.g. anchored, rounded, wide and dimmed gives STATE_BACKGROUND.
     */
    private void refreshState() {
        final int newState;
        if (!isAnchored()) {
            newState = STATE_DYNAMIC;
        } else {
            if ((isRounded() && !isWide()) || isHighlight()) {
                newState = STATE_SEARCH;
            } else if (isDimmed()) {
                newState = STATE_BACKGROUND;
            } else if (isRaised()) {
                newState = STATE_PRESSED;
            } else {
                newState = STATE_NORMAL;
            }
        }

        // During content animation the result is only parked, leaving state and the drawn look
        // unchanged until onAnimatingStateChange.
        if (isGridContentAnimating()) {
            if (newState != pendingState) {
                pendingState = newState;
            }
        } else {
            // A real change invalidates only the rects of stateful drawables; the background uses
            // the key's bounds.
            if (state != newState) {
                state = newState;

                invalidateIfStateful(getBounds(mTmpInvalRect), mBackground);

                int size = foregrounds == null ? 0 : foregrounds.size();
                for (int i = 0; i < size; i++) {
                    Pair<Rect, AbsDrawable> pair = foregrounds.get(i);
                    invalidateIfStateful(pair.first, pair.second);
                }
                if (bottomPair != null) {
                    invalidateIfStateful(bottomPair.first, bottomPair.second);
                }
                if (previewPair != null) {
                    invalidateIfStateful(previewPair.first, previewPair.second);
                }
            }
        }
    }

    /**
     * A drawable that is not stateful looks the same in every state, so only stateful ones need a
     * redraw.
     */
    private void invalidateIfStateful(Rect bounds, Drawable drawable) {
        if (drawable != null && drawable.isStateful())
            invalidate(bounds);
    }

    /**
     * Text drawables get their text recased, with empty text left alone; a
     * MultiStateCapitalDrawable is given the capital flag; any other drawable, and null, is left
     * untouched.
     */
    private void applyCapital(Rect bounds, Drawable drawable) {
        if (drawable instanceof TextDrawable) {
            final TextDrawable textDrawable = (TextDrawable) drawable;
            String text = textDrawable.getText();
            if (!TextUtils.isEmpty(text)) {
                if (isCapitalized()) {
                    textDrawable.setText(text.toUpperCase());
                } else {
                    textDrawable.setText(text.toLowerCase());
                }
                invalidate(bounds);
            }
        } else if (drawable instanceof MultiStateCapitalDrawable) {
            ((MultiStateCapitalDrawable) drawable).setCapital(isCapitalized());
            invalidate(bounds);
        }
    }

    /**
     * Changes which action getCurrentAction and showPopupAt pick; nothing is redrawn.
     */
    public void setTouchState(int touchState) {
        this.touchState = touchState;
    }

    public int getTouchState() {
        return this.touchState;
    }

    @Override
    public int getState() {
        return this.state;
    }

    public int getForegroundCount() {
        return foregrounds != null ? foregrounds.size() : 0;
    }

    public Pair<Rect, AbsDrawable> getForegroundAt(int position) {
        if (foregrounds != null && position >= 0 && position < foregrounds.size()) {
            return foregrounds.get(position);
        }
        return null;
    }

    public AbsDrawable getPreviewDrawable() {
        return previewPair == null ? null : previewPair.second;
    }

    public AbsDrawable getBottomDrawable() {
        return bottomPair == null ? null : bottomPair.second;
    }

    public KeyTouchData getActionAt(int touchState) {
        return actions != null ? actions.get(touchState) : null;
    }

    public SparseArray<KeyTouchData> getActions() {
        return actions;
    }

    /**
     * Returns the action for touchState, or null when none is stored or no action was ever added.
     */
    public KeyTouchData getCurrentAction() {
        return actions != null ? actions.get(touchState) : null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (keyAnimations != null) {
            keyAnimations.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isAnimating()) {
            setGridContentAnimating(false);
            setGridObjAnimating(false);
        }

        if (keyAnimations != null) {
            keyAnimations.onDetachedFromWindow();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (keyAnimations != null) {
            keyAnimations.onKeyWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(Grid grid, MotionEvent event) {
        boolean canceled = false;

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startTouch();

            if (overlay != null)
                overlay.cancel();
        }

        final KeyTouchHandler handler = touchHandler;
        if (handler != null) {
            canceled = handler.handleTouch(event);
        }

        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            endTouch();
        }

        return canceled;
    }

    @Override
    public boolean hoverEvent(MotionEvent event) {
        boolean canceled = false;

        final int action = event.getAction();

        if (action == MotionEvent.ACTION_HOVER_ENTER)
            startTouch();

        final KeyTouchHandler handler = touchHandler;
        if (handler != null)
            canceled = handler.onSimpleTouch(event);

        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_HOVER_EXIT)
            endTouch();

        return canceled;
    }

    /**
     * Passes the current action, possibly null, to the key manager's onKeyCancel; does nothing
     * when no environment is attached.
     */
    public void dispatchCurrentAction() {
        final TalkbackListener handler = getKeyHandler();
        if (handler != null) {
            handler.onKeyCancel(getCurrentAction());
        }
    }

    /**
     * An existing handler is kept, so a second down without an up reuses it. When the action for
     * touch state 0 has code -1007, the LongPressDeleteHandler variant is obtained instead of the
     * default one.
     */
    private void startTouch() {
        if (touchHandler == null) {
            final KeyTouchData action = getActionAt(0);
            if (action != null && action.getCode() == -1007) {
                touchHandler = LongPressDeleteHandler.obtain2(this);
            } else {
                touchHandler = KeyTouchHandler.obtain(this);
            }
        }
    }

    /**
     * Recycles and drops the handler so the next gesture obtains a fresh one.
     */
    private void endTouch() {
        if (touchHandler != null) {
            touchHandler.recycle();
            touchHandler = null;
        }
    }

    /**
     * Each of these accessors casts the attach interface to InputEnvironment2 and returns null
     * when nothing is attached.
     */
    public SuggestionView getKeyListener() {
        final InputEnvironment2 env = (InputEnvironment2) getAttachInterface();
        return env != null ? env.getCandidateManager() : null;
    }

    public TalkbackListener getKeyHandler() {
        final InputEnvironment2 env = (InputEnvironment2) getAttachInterface();
        return env != null ? env.getKeyManager() : null;
    }

    public PopupShower getPopupWindow() {
        final InputEnvironment2 env = (InputEnvironment2) getAttachInterface();
        return env != null ? env.getInputManager() : null;
    }

    /**
     * Dismisses at once when there are no actions or none for the current touch state; grid types
     * 12 and 13 neither show nor dismiss. Otherwise shows the popup with the key's absolute
     * position and size and the touch point made relative to the key's left and top, e.g. x 130 on
     * a key at left 100 becomes 30.
     */
    public void showPopupAt(float x, float y) {
        PopupShower popup = getPopupWindow();

        if (popup != null) {
            if (actions == null) {
                popup.dismiss(0);
                return;
            }
            if (mType == 13 || mType == 12) {
                return;
            }

            final KeyTouchData action = actions.get(touchState);
            if (action == null) {
                popup.dismiss(0);
            } else {
                popup.show(getAttachInfo() != null ? getAttachInfo()
                                .getAttachedView() : null, touchState, action,
                        getAbsX(), getAbsY(), mWidth, mHeight, (int) (x - getLeft()),
                        (int) (y - getTop()));
            }
        }
    }

    public void dismissPopup(int duration) {
        PopupShower popup = getPopupWindow();
        if (popup != null) {
            popup.dismiss(duration);
        }
    }

    /**
     * Tells the animations to reread the key bounds; the new edges passed in are not used here.
     */
    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        if (keyAnimations != null) {
            keyAnimations.onKeyBoundsChange();
        }

        if (hintPair != null && hintPair.second != null) {
            updateHint();
        }
    }

    @Override
    public void scaleDrawable(float factor, float scale) {
        if (foregrounds != null && !foregrounds.isEmpty()) {
            for (Pair<Rect, AbsDrawable> foreground : foregrounds) {
                AbsDrawable drawable = foreground.second;
                if (drawable != null) {
                    if (drawable instanceof TextDrawable && isSpecialKey()) {
                        drawable.scale(scale);
                    } else {
                        drawable.scale(factor);
                    }
                }
            }
            invalidate();
        }
        if (hintPair != null && hintPair.second != null) {
            hintPair.second.scale(factor / 1.5f);
            updateHint();
            invalidate();
        }
    }

    @Override
    public void updateLoc(float factor, float drawableFactor) {
        if (foregrounds != null && foregroundBounds != null) {
            int size = Math.min(foregrounds.size(), foregroundBounds.size());
            for (int i = 0; i < size; i++) {
                Rect scaled = foregrounds.get(i).first;
                Rect original = foregroundBounds.get(i);
                scaled.top = (int) (original.top * drawableFactor);
                scaled.bottom = (int) (original.bottom * drawableFactor);
                scaled.left = (int) (original.left * factor);
                scaled.right = (int) (original.right * factor);
            }
        }

        super.updateLoc(factor, drawableFactor);
        layoutBottomDrawable();
        centerPreview();
        if (overlay != null)
            overlay.setBounds(foregrounds.get(0).first);
    }

    @Override
    public void updateLocale(Locale locale) {
        if (foregrounds != null && !foregrounds.isEmpty()) {
            for (Pair<Rect, AbsDrawable> foreground : foregrounds) {
                AbsDrawable drawable = foreground.second;
                if (drawable instanceof TextDrawable) {
                    ((TextDrawable) drawable).updateLocale(locale);
                }
            }
        }
    }

    @Override
    public void setLocationBy(int offsetX, int offsetY) {
        if (foregrounds != null) {
            for (int i = 0; i < foregrounds.size(); i++)
                foregrounds.get(i).first.offset(offsetX, offsetY);
        }

        super.setLocationBy(offsetX, offsetY);
        offsetBottom(offsetX, offsetY);
        offsetPreview(offsetX, offsetY);

        if (overlay != null)
            overlay.setBounds(foregrounds.get(0).first);
    }

    @Override
    public void setLocationTo(int newX, int newY) {
        setLocationBy(newX - mX, newY - mY);
    }

    /**
     * Moves the rect only while a preview drawable is set, so a cleared preview keeps its old
     * rect.
     */
    private void offsetPreview(int offsetX, int offsetY) {
        if (previewPair != null && previewPair.second != null) {
            previewPair.first.offset(offsetX, offsetY);
            invalidate();
        }
    }

    private void offsetBottom(int offsetX, int offsetY) {
        if (bottomPair != null && bottomPair.second != null) {
            bottomPair.first.offset(offsetX, offsetY);
            invalidate();
        }
    }

    @Override
    public void onOutputLocation() {
        super.onOutputLocation();

        if (LocationLogUtils.isOpen()) {
            LocationLogs.logNormalKey(this);
        }
    }

    /**
     * True for every id except 1229, 1230, 1231 and 1232.
     */
    private boolean isSpecialKey() {
        return mID != 1229 && mID != 1230
                && mID != 1231 && mID != 1232;
    }

    /**
     * For ids 1112, 1246 and 1274 the timeout follows the current decode result: with candidates,
     * a smart decode type or type 67108864 doubles the base timeout and a predict type keeps it;
     * every other case, including no environment or no candidates, halves it. With a base of 500
     * that gives 1000, 500 or 250. Id 4002 uses the edit-button duration.
     */
    public int getLongPressTimeout() {
        if (mID == 1112 || mID == 1246 || mID == 1274) {
            final InputEnvironment2 env = (InputEnvironment2) getAttachInterface();
            if (env != null) {
                final ConfigProvider settings = env.getSettingsManager();
                if (settings != null) {
                    final DecodeResult dr = settings.getDecodeResult();
                    if (dr != null) {
                        int decodetype = dr.getResultType();
                        int wordCount = dr.getCandidateWordCount();
                        if (wordCount > 0) {
                            if (SmartResultType.isSmartDecodeType(decodetype)
                                    || decodetype == 67108864) {
                                return GridConfiguration.getLongPressTimeout() * 2;
                            }

                            if (SmartResultType.isPredict(decodetype)) {
                                return GridConfiguration.getLongPressTimeout();
                            }
                        }
                    }
                }
            }
            return GridConfiguration.getLongPressTimeout() / 2;
        } else if (mID == 4002) {
            return GridConfiguration.getEditBtnLongPressDuration();
        } else {
            // For all other keys, a long-press action stored at touch state 1 with code -1335
            // selects the custom symbol timeout; anything else falls through to the base timeout.
            KeyTouchData action = getActionAt(1);
            if (action != null && action.getCode() == -1335) {
                return GridConfiguration.getCustomSymbolLongPressTimeout();
            }
        }

        return GridConfiguration.getLongPressTimeout();
    }

    /**
     * True only when an environment, settings manager and decode result are all present and the
     * result has at least one candidate word.
     */
    public boolean hasCandidates() {
        final InputEnvironment2 env = (InputEnvironment2) getAttachInterface();

        if (env != null) {
            final ConfigProvider settings = env.getSettingsManager();
            if (settings != null) {
                final DecodeResult result = settings.getDecodeResult();
                if (result != null && result.getCandidateWordCount() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Null clears the overlay and redraws; the same instance is ignored. A new overlay gets a
     * ViewResetter listener and the shared callback and is sized to the first foreground's rect
     * before it is stored, so a foreground must have been added first.
     */
    public void setOverlay(FrameAnimator overlay) {
        if (overlay == null) {
            this.overlay = null;

            invalidate();
        } else if (overlay != this.overlay) {
            overlay.setListener(new ViewResetter(this));
            overlay.setCallback(callback);

            overlay.setBounds(foregrounds.get(0).first);

            this.overlay = overlay;
        }
    }

    public FrameAnimator getOverlay() {
        return overlay;
    }

    /**
     * Starts the overlay rather than removing it; the field stays set until setOverlay(null).
     */
    public void clearOverlay() {
        if (overlay != null)
            overlay.start();
    }

    @Override
    public void setKeyAnimations(KeyAnimations keyAnimations) {
        this.keyAnimations = keyAnimations;

        if (this.keyAnimations != null) {
            this.keyAnimations.onKeyBoundsChange();
        }
    }

    public KeyAnimations getKeyAnimations() {
        return keyAnimations;
    }

    /**
     * Listener told about the key's animation, e.g. to put back saved animations when it ends.
     */
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    public Animator.AnimatorListener getAnimatorListener() {
        return animatorListener;
    }

    @Override
    public void invalidateAnimation() {
        invalidate();
    }

    @Override
    public void invalidateAnimation(Rect dirty) {
        invalidate(dirty);
    }

    @Override
    public void invalidateAnimation(int l, int t, int r, int b) {
        invalidate(l, t, r, b);
    }

    @Override
    public void invalidateAnimation(int l, int t, int r, int b, boolean immediate) {
        invalidate(l, t, r, b, immediate);
    }

    @Override
    public void onHighLightColorChanged(int highLightColor) {
        super.onHighLightColorChanged(highLightColor);

        if (foregrounds != null) {
            for (Pair<Rect, AbsDrawable> foreground : foregrounds) {
                if (foreground != null && foreground.second != null) {
                    foreground.second.setHighLightColor(highLightColor);
                }
            }
        }
    }
}
