package app;

import android.graphics.Interpolator;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.iflytek.inputmethod.common.view.widget.AbsListGrid;

/**
 * 列表滚动条的淡出状态：到达 fadeStartTime 后开始用 interpolator 把透明度从 255 降到 0。
 * state：0 关闭，1 显示，2 淡出中。
 */
public class ScrollBarCache implements Runnable {

    private static final float[] OPAQUE = {255};
    private static final float[] TRANSPARENT = {0.0f};

    public int state = 0;
    public long fadeStartTime;
    public float[] alphaValues;
    /**
     * One value per key frame and two key frames: opaque at the start, transparent at the end.
     */
    public final Interpolator interpolator = new Interpolator(1, 2);

    private final AbsListGrid host;
    private final int fadeDuration;

    public ScrollBarCache(AbsListGrid host) {
        this.host = host;
        this.fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
    }

    public static int getFadeDuration(ScrollBarCache cache) {
        return ViewConfiguration.getScrollDefaultDelay();
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        // Before fadeStartTime this run does nothing; the fade starts only when run again later.
        if (now >= fadeStartTime) {
            int nextFrame = (int) now;
            int framesCount = 0;
            Interpolator interpolator = this.interpolator;
            interpolator.setKeyFrame(framesCount++, nextFrame, OPAQUE);
            // Example: now 1000 and a fade duration of 250 reach alpha 0 at 1250.
            nextFrame += fadeDuration;
            interpolator.setKeyFrame(framesCount, nextFrame, TRANSPARENT);
            // State 2 marks the fade as running; invalidate redraws so the fade is shown.
            state = 2;
            host.invalidate();
        }
    }
}
