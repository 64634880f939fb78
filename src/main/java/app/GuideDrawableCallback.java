package app;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * Drives the guide's animated hand through its view: frames redraw the view and are scheduled on
 * its message queue.
 */
public class GuideDrawableCallback implements Drawable.Callback {
    final View view;

    public GuideDrawableCallback(View view) {
        this.view = view;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        view.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The drawable passes an absolute uptime, but postDelayed wants a delay, so it is made
        // relative. A time already past gives a delay of zero or less, and the frame runs at once.
        view.postDelayed(what, when - SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        view.removeCallbacks(what);
    }
}
