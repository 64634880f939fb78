package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Drawable callback of a key's overlay: redraws the key where the drawable changed and runs the
 * drawable's scheduled frames on the main thread.
 */
class KeyCallback implements Drawable.Callback {
    final KeyView key;
    private final Handler handler = new Handler(Looper.getMainLooper());

    KeyCallback(KeyView key) {
        this.key = key;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Only the drawable's bounds are redrawn, not the whole key.
        key.invalidate(who.getBounds());
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // The drawable is the token, so unscheduleDrawable removes only its frames; when is an
        // uptimeMillis time.
        handler.postAtTime(what, who, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        handler.removeCallbacks(what, who);
    }
}
