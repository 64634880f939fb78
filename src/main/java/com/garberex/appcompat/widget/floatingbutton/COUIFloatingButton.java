package com.garberex.appcompat.widget.floatingbutton;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The COUI floating action button: a main button that can open a menu (its icon turns 45 degrees
 * while open) and that slides off the bottom edge while content scrolls down (ScrollViewBehavior).
 */
public class COUIFloatingButton extends FrameLayout {

    private static final float OPEN_ROTATION = 45f;
    private static final long ROTATE_DURATION = 300L;

    private boolean mIsOpen;

    public COUIFloatingButton(Context context) {
        super(context);
    }

    public COUIFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /** Closes the menu; with animate the main button turns back over the given duration. */
    public void closeFloatingButtonMenu(boolean animate, int duration, boolean rotateBack) {
        // The open flag clears even when rotateBack is false, which leaves the icon turned.
        mIsOpen = false;
        if (rotateBack) {
            final View main = getMainButton();
            if (animate) {
                // The duration is in milliseconds.
                main.animate().rotation(0f).setDuration(duration).start();
            } else {
                main.setRotation(0f);
            }
        }
    }

    /** The animation turning the main button back to its closed position. */
    public Animator rotateBackward(boolean animate) {
        // With animate, the turn always starts from 45 degrees, not from the current angle.
        // Without it, both ends are 0 and the 0 ms animator only sets the rotation.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(getMainButton(), View.ROTATION,
                animate ? OPEN_ROTATION : 0f, 0f);
        animator.setDuration(animate ? ROTATE_DURATION : 0L);
        return animator;
    }

    /** The animation moving the button below the bottom edge (hidden while scrolling down). */
    public ObjectAnimator animationFloatingButtonSlideOut() {
        // Height plus bottom margin moves the button fully past the bottom edge, e.g. 56 + 16 = 72
        // px. Starting from the current offset lets a half-done slide continue.
        int distance = getHeight();
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            distance += ((MarginLayoutParams) lp).bottomMargin;
        }
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), distance);
    }

    /** Moves the button back into place over duration ms. */
    public void animationFloatingButtonSlideIn(int duration) {
        // A button already in place starts no animator.
        if (getTranslationY() != 0f) {
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), 0f)
                    .setDuration(duration).start();
        }
    }

    private View getMainButton() {
        // The first child is the main button; with no children, the layout itself turns.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** Keeps the button reacting to scrolling in a CoordinatorLayout. */
    public static class COUIFloatingButtonBehavior extends CoordinatorLayout.Behavior<View> {

        public COUIFloatingButtonBehavior() {
        }

        /**
         * This constructor lets the behavior be named in a layout attribute and built during
         * inflation.
         */
        public COUIFloatingButtonBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
