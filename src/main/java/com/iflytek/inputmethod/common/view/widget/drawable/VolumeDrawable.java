package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import com.iflytek.inputmethod.common.view.widget.interfaces.ISwitcher;

import java.util.Random;

/**
 * Row of rounded vertical bars that shows the microphone volume while speaking.
 * Mode MODE_VOLUME (1): bar heights follow setVolume (0..MAX_VOLUME), with a little jitter while
 * started. Mode MODE_WAIT (2): a wave runs across the bars while the result is awaited.
 * disable() draws flat, dimmed bars (no microphone), reset() returns to silence.
 * Line width, step (gap) and minimum height are in pixels before scale(); the bar colour is the
 * normal colour, or the colour filter under key 0 when one is set.
 */
public class VolumeDrawable extends AbsDrawable implements Runnable, ISwitcher {

    public static final int MODE_VOLUME = 1;
    public static final int MODE_WAIT = 2;

    /** Highest volume level reported by the recorder. */
    public static final int MAX_VOLUME = 30;

    /**
     * About 20 redraws per second while running.
     */
    private static final int FRAME_INTERVAL = 50;
    /**
     * Caps the bar count on wide bounds; the count is always odd, so the cap of 25 is itself odd.
     */
    private static final int MAX_BARS = 25;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private final Random mRandom = new Random();

    private int mMode = MODE_VOLUME;
    private int mNormalColor = Color.WHITE;
    private int mLineWidth = 4;
    private int mStepWidth = 8;
    private int mMinHeight = 4;

    private int mVolume;
    private float mLevel;
    private boolean mDisabled;
    private boolean mRunning;
    /**
     * Time zero for the wait-mode wave; it is reset by every start.
     */
    private long mStartTime;
    /**
     * One jitter factor per bar. It is reallocated whenever the bar count changes with the bounds.
     */
    private float[] mJitter = new float[0];

    public VolumeDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidateSelf();
    }

    public int getMode() {
        return mMode;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidateSelf();
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = Math.max(1, lineWidth);
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void setStepWidth(int stepWidth) {
        // A step of 0 puts the bars edge to edge.
        mStepWidth = Math.max(0, stepWidth);
    }

    public int getStepWidth() {
        return mStepWidth;
    }

    public void setMinHeight(int minHeight) {
        mMinHeight = Math.max(1, minHeight);
    }

    public int getMinHeight() {
        return mMinHeight;
    }

    /** Sets the current volume (0..MAX_VOLUME, larger values are clamped) and enables the bars. */
    public void setVolume(int volume) {
        mDisabled = false;
        // Clamped, for example 45 becomes 30 and -3 becomes 0.
        mVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidateSelf();
    }

    public int getVolume() {
        return mVolume;
    }

    /** Shows flat, dimmed bars until the next setVolume or reset. */
    public void disable() {
        mDisabled = true;
        mVolume = 0;
        mLevel = 0f;
        invalidateSelf();
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    /** Back to silence, enabled. */
    public void reset() {
        mDisabled = false;
        mVolume = 0;
        mLevel = 0f;
        invalidateSelf();
    }

    /** Starts the animation (jitter in volume mode, running wave in wait mode). */
    public void start() {
        if (mRunning) {
            return;
        }
        // Starting twice must not queue a second runnable, or frames would come twice as often.
        mRunning = true;
        mStartTime = SystemClock.uptimeMillis();
        scheduleSelf(this, mStartTime + FRAME_INTERVAL);
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        unscheduleSelf(this);
        // The smoothed level drops to 0 at once, so the bars do not start from the old height next
        // time.
        mLevel = 0f;
        invalidateSelf();
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_INTERVAL);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart) {
            stop();
            start();
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    private int barColor() {
        // A colour filter entry under key 0 replaces the normal colour.
        if (mColorFilters != null && mColorFilters.indexOfKey(0) >= 0) {
            return mColorFilters.get(0);
        }
        return mNormalColor;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        // A non-positive scale counts as 1.
        float scale = mScale > 0 ? mScale : 1f;
        float lineWidth = mLineWidth * scale;
        float step = mStepWidth * scale;
        // The minimum height never exceeds the bounds, so the clamp below stays valid.
        float minHeight = Math.min(mMinHeight * scale, b.height());
        float maxHeight = b.height();

        int count = (int) ((b.width() + step) / (lineWidth + step));
        count = Math.max(1, Math.min(MAX_BARS, count));
        if ((count & 1) == 0 && count > 1) {
            count--; // odd count keeps the tallest bar in the middle
        }
        if (mJitter.length != count) {
            mJitter = new float[count];
        }

        float total = count * lineWidth + (count - 1) * step;
        // The bar row is centred; with 9 bars the row is 9*4 + 8*8 = 100 px wide.
        float left = b.left + (b.width() - total) / 2f;
        float centerY = b.exactCenterY();

        int color = barColor();
        int alpha = mAlpha * Color.alpha(color) / 255;
        if (mDisabled) {
            // Disabled bars are drawn at half alpha, for example 255 becomes 127.
            alpha = alpha / 2;
        }
        mPaint.setColor(color);
        mPaint.setAlpha(alpha);

        // smooth the level towards the target volume
        float target = mDisabled ? 0f : (float) mVolume / MAX_VOLUME;
        // Halves the gap on each draw, not over time; from 0 towards 1 it goes 0.5, 0.75, 0.875.
        mLevel += (target - mLevel) * 0.5f;

        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        float middle = (count - 1) / 2f;
        float radius = lineWidth / 2f;
        for (int i = 0; i < count; i++) {
            float h;
            if (mDisabled) {
                h = minHeight;
            } else if (mMode == MODE_WAIT) {
                // Each bar lags its left neighbour by 0.6 rad. One wave period is 2π × 120 ms,
                // about 754 ms.
                double phase = elapsed / 120.0 - i * 0.6;
                float wave = (float) (0.5 + 0.5 * Math.sin(phase));
                // The wave rises from minHeight to half the bounds height.
                h = minHeight + (maxHeight * 0.5f - minHeight) * wave;
            } else {
                // bars are taller towards the middle
                float envelope = middle > 0 ? 1f - 0.6f * Math.abs(i - middle) / middle : 1f;
                if (mRunning) {
                    // Random height factor between 0.75 and 1, drawn again on every frame while
                    // running.
                    mJitter[i] = 0.75f + 0.25f * mRandom.nextFloat();
                } else {
                    mJitter[i] = 1f;
                }
                h = minHeight + (maxHeight - minHeight) * mLevel * envelope * mJitter[i];
            }
            // Keeps every bar between the minimum and the full bounds height.
            h = Math.max(minHeight, Math.min(maxHeight, h));
            float x = left + i * (lineWidth + step);
            mBar.set(x, centerY - h / 2f, x + lineWidth, centerY + h / 2f);
            // The corner radius is half the line width, so bar ends are fully round.
            canvas.drawRoundRect(mBar, radius, radius, mPaint);
        }
    }
}
