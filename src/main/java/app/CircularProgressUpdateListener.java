/*
 * Drives a circular progress drawable from a ValueAnimator. Each frame's value is passed with the
 * shared state to the drawable's two static a methods, and then the drawable is invalidated so the
 * new frame is drawn.
 */
package app;

import android.animation.ValueAnimator;
import android.support.v4.widget.CircularProgressDrawable;

// 进度条进度改变的监听器
public class CircularProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public CircularProgressUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.a state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values; an int or object animator would
        // throw ClassCastException here.
        float animatedValue = (float) animation.getAnimatedValue();
        CircularProgressDrawable.a(drawable, animatedValue, state);
        CircularProgressDrawable.a(drawable, animatedValue, state, false);
        // Without this the updated values would not show until something else redrew the drawable.
        drawable.invalidateSelf();
    }

    final CircularProgressDrawable drawable;
    final CircularProgressDrawable.a state;
}
