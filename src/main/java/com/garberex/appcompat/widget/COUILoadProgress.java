package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that drives a download: a tap starts it (STATE_DOWNLOADING), a tap while it runs pauses
 * it (STATE_PAUSED), a tap while paused resumes it; the listener hears every change. The progress
 * (0 to max) is kept for the subclass to draw.
 */
public class COUILoadProgress extends TextView {

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * Told of each state change of the button.
     */
    public interface OnStateChangeListener {
        void onStateChanged(COUILoadProgress view, int state);
    }

    private OnStateChangeListener stateListener;
    private int state = STATE_DEFAULT;
    private int progress;
    private int max = 100;

    public COUILoadProgress(Context context) {
        super(context);
    }

    public COUILoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUILoadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * Sets the state and tells the listener when it changed.
     */
    public void setState(int newState) {
        // A repeated state is ignored, so the listener hears only real changes.
        if (state == newState) {
            return;
        }
        // The field is updated before the listener runs, so getState() inside the callback returns
        // newState.
        state = newState;
        invalidate();
        if (stateListener != null) {
            stateListener.onStateChanged(this, newState);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        // Progress is clamped to 0..max, e.g. 150 with max 100 becomes 100, and -5 becomes 0.
        progress = Math.max(0, Math.min(value, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int value) {
        // Max is at least 1, so progress divided by max never divides by zero. Progress shrinks to
        // fit a lower max.
        max = Math.max(1, value);
        progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Default and paused both go to downloading. The state changes before super, so click
        // listeners already see the new state.
        setState(state == STATE_DOWNLOADING ? STATE_PAUSED : STATE_DOWNLOADING);
        return super.performClick();
    }
}
