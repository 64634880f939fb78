/*
 * Sets the layout's c field to null and its b field to false when an animation ends or is
 * cancelled, so both outcomes leave the same state.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public class OverlayAnimatorListener extends AnimatorListenerAdapter {
    final ActionBarOverlayLayout layout;

    public OverlayAnimatorListener(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    public void onAnimationEnd(Animator animation) {
        this.layout.c = null;
        this.layout.b = false;
    }

    public void onAnimationCancel(Animator animation) {
        this.layout.c = null;
        this.layout.b = false;
    }
}
