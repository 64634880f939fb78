package com.iflytek.inputmethod.input.view.display.impl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.FloatKeyboardState;
import app.HcrViewController;
import app.PopupCallback;
import app.SuggestionView;
import app.ViewIds;

/**
 * The layer between the keyboard window's container and the InputView. In normal mode it simply
 * wraps the InputView; in float mode (the detached, movable keyboard) it is sized and placed by the
 * float manager, shows the drag button above the keyboard and, while the keyboard is adjustable,
 * the alpha bar below it.
 */
public class InputFloatableView extends FrameLayout {

    private static final int MODE_HIDDEN = 0;
    private static final int MODE_AUTO = 1;
    private static final int MODE_ADJUST = 2;

    /**
     * The float tip mode (hidden, shown automatically, adjusting), shared by all instances since
     * one keyboard is shown at a time.
     */
    private static int currentMode = MODE_HIDDEN;

    private PopupCallback floatManager;
    private HcrViewController handWriteManager;
    private SuggestionView callback;

    private InputView inputView;
    private View dragButton;
    private View alphaLayout;
    private View alphaSeekBar;
    private ValueAnimator switchAnimator;

    private boolean adjustable;
    private boolean dragging;
    private int floatWidth;

    public InputFloatableView(Context context) {
        super(context);
    }

    public InputFloatableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputFloatableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Accessors used by the float listeners

    public static int getHiddenMode() {
        return MODE_HIDDEN;
    }

    public static int getAutoMode() {
        return MODE_AUTO;
    }

    public static int getAdjustMode() {
        return MODE_ADJUST;
    }

    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setTipMode(InputFloatableView view, int mode) {
        // Only the adjust mode shows the alpha bar; the change is never animated.
        currentMode = mode;
        view.setFloatKeyboardAdjustable(mode == MODE_ADJUST, false);
    }

    public static PopupCallback getFloatManager(InputFloatableView view) {
        return view.floatManager;
    }

    public static SuggestionView getCallback(InputFloatableView view) {
        return view.callback;
    }

    public static ValueAnimator getSwitchAnimator(InputFloatableView view) {
        return view.switchAnimator;
    }

    public static View getAlphaLayout(InputFloatableView view) {
        return view.alphaLayout;
    }

    public static View getAlphaSeekBar(InputFloatableView view) {
        return view.alphaSeekBar;
    }

    public static void onDragStart(InputFloatableView view) {
        view.dragging = true;
    }

    public static void onDragEnd(InputFloatableView view) {
        view.dragging = false;
    }

    public void setFloatKeyboardManager(PopupCallback floatManager) {
        this.floatManager = floatManager;
    }

    public void setHandWriteManager(HcrViewController handWriteManager) {
        this.handWriteManager = handWriteManager;
    }

    public void setKeyActionListener(SuggestionView callback) {
        this.callback = callback;
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The InputView is found by its type, and the other children by their ids.
        if (child instanceof InputView) {
            inputView = (InputView) child;
        }
        int id = child.getId();
        if (id == ViewIds.float_drag_button) {
            dragButton = child;
        } else if (id == ViewIds.float_bottom_alpha_bar_layout) {
            alphaLayout = child;
            // Both fields point at the same child, and onViewRemoved clears them together.
            alphaSeekBar = child;
        }
        // Run on every added child, so a button or bar inflated late still gets the current mode's
        // visibility.
        applyFloatMode();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == inputView) {
            inputView = null;
        } else if (child == dragButton) {
            dragButton = null;
        } else if (child == alphaLayout) {
            alphaLayout = null;
            alphaSeekBar = null;
        }
    }

    /**
     * Height of the popups shown above the keyboard (candidate-bar extensions, tips).
     */
    public int getPopupHeight() {
        // 0 while no InputView is attached.
        return inputView != null ? inputView.getPopupHeight() : 0;
    }

    /**
     * Height of the drag button above the floating keyboard; 0 when it is not shown.
     */
    public int getDragButtonHeight() {
        return dragButton != null && dragButton.getVisibility() == View.VISIBLE ? dragButton.getHeight() : 0;
    }

    /**
     * Height of the InputView, popups included.
     */
    public int getInputContentViewHeight() {
        // Without an InputView, this view's own height is used.
        return inputView != null ? inputView.getHeight() : getHeight();
    }

    /**
     * Height of the keyboard itself: the InputView without the popups above it.
     */
    public int getInputKeyboardHeight() {
        // Example: an InputView 900 high with 120 of popups gives a keyboard 780 high.
        return getInputContentViewHeight() - getPopupHeight();
    }

    public boolean isAlphaAdjustLayoutShown() {
        return alphaLayout != null && alphaLayout.getVisibility() == View.VISIBLE;
    }

    public int getAlphaAdjustLayoutHeight() {
        return alphaLayout != null ? alphaLayout.getHeight() : 0;
    }

    public void setDragButtonAlpha(int alpha) {
        if (dragButton != null) {
            // Maps 0..255 onto 0..1; 128 gives about 0.5.
            dragButton.setAlpha(alpha / 255.0f);
        }
    }

    public void onThemeMainColorChanged(int color1, int color2, int color3, int color4) {
        // Only the first two colors are used: color1 tints the drag button, color2 the alpha bar.
        if (dragButton != null) {
            dragButton.setBackgroundTintList(ColorStateList.valueOf(color1));
        }
        if (alphaLayout != null) {
            alphaLayout.setBackgroundTintList(ColorStateList.valueOf(color2));
        }
    }

    /**
     * Shows (adjustable) or hides the alpha bar below the floating keyboard.
     */
    public void setFloatKeyboardAdjustable(boolean adjustable, boolean animate) {
        this.adjustable = adjustable;
        if (alphaLayout != null) {
            // The bar shows only when adjustable and the keyboard floats; either being false hides
            // it.
            alphaLayout.setVisibility(adjustable && FloatKeyboardState.isActive() ? View.VISIBLE : View.GONE);
        }
        // The bar's visibility changes this view's height, so a layout is requested.
        requestLayout();
    }

    /**
     * Width and height the float manager gives the floating keyboard; in normal mode the view fills
     * the window's width again.
     */
    public void setFloatBounds(int w, int h, int width, int height) {
        // Only the width is kept here; applyFloatMode applies it.
        floatWidth = width;
        applyFloatMode();
    }

    public void updateFloatState(boolean animate, boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view takes no space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        applyFloatMode();
    }

    public void refreshFloatMode() {
        applyFloatMode();
    }

    public void onFloatModeChanged() {
        applyFloatMode();
    }

    public void resetLayout() {
        applyFloatMode();
        // forceLayout makes this view lay out again even when its size is unchanged; requestLayout
        // then asks the parent for a pass.
        forceLayout();
        requestLayout();
    }

    /**
     * Lays out again once attached, for a fullscreen or resize change that happened while the
     * window was detached.
     */
    public void relayoutOnAttachToWindow() {
        if (isAttachedToWindow()) {
            resetLayout();
        } else {
            // A view not yet attached holds posted runnables and runs them once attached.
            post(new Runnable() {
                @Override
                public void run() {
                    resetLayout();
                }
            });
        }
    }

    /**
     * Applies normal or float mode: the drag button and alpha bar show only in float mode, and a
     * floating keyboard takes the width the float manager set.
     */
    private void applyFloatMode() {
        boolean floating = FloatKeyboardState.isActive();
        if (dragButton != null) {
            dragButton.setVisibility(floating ? View.VISIBLE : View.GONE);
        }
        if (alphaLayout != null) {
            alphaLayout.setVisibility(floating && adjustable ? View.VISIBLE : View.GONE);
        }
        // Null until the view has a parent; the width is applied on a later call.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // A width of 0 or less keeps MATCH_PARENT even while floating.
            int width = floating && floatWidth > 0 ? floatWidth : ViewGroup.LayoutParams.MATCH_PARENT;
            // setLayoutParams requests a layout, so it is called only when the width differs.
            if (params.width != width) {
                params.width = width;
                setLayoutParams(params);
            }
        }
    }
}
