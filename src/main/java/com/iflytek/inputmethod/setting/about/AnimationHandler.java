package com.iflytek.inputmethod.setting.about;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Steps a MyAnimationView: message 101 moves the cursor to the next point and redraws, 102
 * (sent after the last point is drawn) tells the view's listener that the animation ended.
 */
class AnimationHandler extends Handler {

    private final MyAnimationView view;

    AnimationHandler(MyAnimationView view) {
        // Bound to the main looper so the view is changed and invalidated on the UI thread.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // frameIndex is raised before the arrays are read. A 101 sent when the cursor is
                // already on the last point runs past the end of xs and ys, which must be of equal
                // length.
                view.frameIndex++;
                view.position.set(view.xs[view.frameIndex], view.ys[view.frameIndex]);
                view.invalidate();
                break;
            case 102:
                // 102 also moves frameIndex one past the last point.
                view.frameIndex++;
                if (view.listener != null) {
                    view.listener.onAnimationEnd();
                }
                break;
            default:
                break;
        }
    }
}
