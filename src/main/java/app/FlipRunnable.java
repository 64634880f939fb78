package app;

import android.os.SystemClock;

import com.iflytek.inputmethod.common.view.widget.GridFlipper;

/**
 * GridFlipper 的翻页动画帧：按已用时间与插值器算出偏移，结束时停止翻页
 */
public class FlipRunnable implements Runnable {

    private final GridFlipper flipper;

    public FlipRunnable(GridFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        if (!flipper.isFlipping()) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - flipper.mFlipStartTime;
        // A non-positive interval is taken as 1 ms so the division below never divides by zero.
        int interval = flipper.mFlipInterval > 0 ? flipper.mFlipInterval : 1;
        // Once the interval has passed the flip ends without drawing a last frame.
        if (elapsed >= interval) {
            flipper.stopFlipping();
            return;
        }
        float progress = flipper.mInterpolator.getInterpolation((float) elapsed / interval);
        // Directions 1 and 3 move along the height, every other direction along the width.
        int size = (flipper.mDirection == 1 || flipper.mDirection == 3) ? flipper.getHeight() : flipper.getWidth();
        // For example, height 200 and progress 0.25 give an offset of 50.
        flipper.mFlipOffset = (int) (size * progress);
        flipper.invalidate();
    }
}
