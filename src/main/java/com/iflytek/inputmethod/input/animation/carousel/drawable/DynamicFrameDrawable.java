package com.iflytek.inputmethod.input.animation.carousel.drawable;

import android.graphics.Bitmap;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;

/**
 * The frames of a dynamic (moving) skin background: one frame shows at a time, picked by index
 * (e.g. following the phone's tilt) or played in a loop.
 */
public class DynamicFrameDrawable extends FrameSwitchDrawable {

    public int getFrameCount() {
        return size();
    }

    public int getCurrentIndex() {
        return getCurrentFrame();
    }

    /**
     * Hands the bitmap of the frame now shown to the listener (null when it has none).
     */
    public void getBitmap(AbsDrawable.OnBitmapLoadedListener listener) {
        // The listener is called at once, even with a null bitmap. With no listener, nothing
        // happens.
        AbsDrawable current = getCurrentDrawable();
        Bitmap bitmap = current != null ? current.getBitmap() : null;
        if (listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
    }
}
