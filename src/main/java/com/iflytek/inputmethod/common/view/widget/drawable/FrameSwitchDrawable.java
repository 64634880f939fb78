package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.iflytek.inputmethod.common.view.widget.drawable.frame.IFrameDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.ISwitcher;

/**
 * Shows one of its child frames at a time. switchFrame picks the frame directly (e.g. a volume
 * level); start() plays the frames in a loop every getFrameDuration() ms until stop().
 */
public class FrameSwitchDrawable extends AbsDrawableContainer implements IFrameDrawable, Runnable, ISwitcher {

    /**
     * Used by the loop when no valid duration has been set.
     */
    private static final int DEFAULT_FRAME_DURATION = 100;

    private int mCurrentFrame;
    private int mFrameDuration = DEFAULT_FRAME_DURATION;
    private boolean mRunning;

    public int size() {
        return getChildCount();
    }

    @Override
    public int getCurrentFrame() {
        return mCurrentFrame;
    }

    public AbsDrawable getCurrentDrawable() {
        return getChildAt(mCurrentFrame);
    }

    /**
     * The index is clamped rather than rejected. With 5 frames, 9 shows frame 4 and -1 shows frame
     * 0. It only redraws when the frame actually changes.
     */
    @Override
    public void switchFrame(int index) {
        int count = getChildCount();
        if (count == 0) {
            mCurrentFrame = 0;
            return;
        }
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index != mCurrentFrame) {
            mCurrentFrame = index;
            invalidateSelf();
        }
    }

    public void setFrameDuration(int durationMs) {
        // Zero or negative durations fall back to 100 ms, so the loop never reschedules itself
        // with no delay.
        mFrameDuration = durationMs > 0 ? durationMs : DEFAULT_FRAME_DURATION;
    }

    public int getFrameDuration() {
        return mFrameDuration;
    }

    /** Starts looping through the frames; does nothing when already running or empty. */
    public void start() {
        // A single frame also does not start the loop, because there is nothing to switch to.
        if (mRunning || getChildCount() <= 1) {
            return;
        }
        mRunning = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + mFrameDuration);
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        unscheduleSelf(this);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        // The flag is checked again because a tick may already be queued when stop() runs.
        if (!mRunning) {
            return;
        }
        int count = getChildCount();
        if (count > 0) {
            // This wraps to the first frame. With 3 frames, frame 2 is followed by frame 0.
            mCurrentFrame = (mCurrentFrame + 1) % count;
            invalidateSelf();
        }
        // Every tick schedules the next one, so the loop runs until stop() even if the frames are
        // removed.
        scheduleSelf(this, SystemClock.uptimeMillis() + mFrameDuration);
    }

    @Override
    public void draw(Canvas canvas) {
        AbsDrawable current = getCurrentDrawable();
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The size follows the current frame, so it can change while frames switch.
        AbsDrawable current = getCurrentDrawable();
        return current != null ? current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        AbsDrawable current = getCurrentDrawable();
        return current != null ? current.getIntrinsicHeight() : -1;
    }
}
