package com.iflytek.inputmethod.input.animation.background.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.entity.Event;

/**
 * Draws the keyboard background and its animation objects on a SurfaceView: a frame is drawn when
 * the background changes, and frames follow one another on the view while the objects run.
 */
public class SurfaceManager implements Runnable {

    /**
     * 16 ms per frame is about 60 frames a second.
     */
    private static final long FRAME_DELAY = 16;

    private final SurfaceView mSurfaceView;

    private AnimationObjectManager mManager;

    private AbsDrawable mBackground;

    private final Rect mBounds = new Rect();

    private boolean mScheduled;

    public SurfaceManager(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    public void setAnimationObjectManager(AnimationObjectManager manager) {
        // The previous manager's objects are cancelled so they do not keep running unseen. Setting
        // the same manager again leaves its objects running.
        if (mManager != null && mManager != manager) {
            mManager.cancel();
        }
        mManager = manager;
        drawFrame();
    }

    public void replaceSurfaceBackground(AbsDrawable background) {
        mBackground = background;
        drawFrame();
    }

    /**
     * Starts the objects' animations for the event and draws until they end.
     */
    public void onEvent(Event event) {
        if (mManager != null && mManager.onEvent(event)) {
            schedule();
        }
        drawFrame();
    }

    private void schedule() {
        // mScheduled keeps at most one frame pending, however many events arrive.
        if (!mScheduled && mSurfaceView != null) {
            mScheduled = true;
            mSurfaceView.postDelayed(this, FRAME_DELAY);
        }
    }

    @Override
    public void run() {
        // Cleared before drawing so schedule() can post the next frame.
        mScheduled = false;
        drawFrame();
        // Frames stop once nothing runs; the last frame drawn already shows the ended state.
        if (mManager != null && mManager.isRunning()) {
            schedule();
        }
    }

    private void drawFrame() {
        if (mSurfaceView == null) {
            return;
        }
        SurfaceHolder holder = mSurfaceView.getHolder();
        // Before the surface exists, or after it is destroyed, the frame is skipped and the next
        // event or frame redraws.
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            mBounds.set(0, 0, mSurfaceView.getWidth(), mSurfaceView.getHeight());
            // The buffer still holds an older frame, so it is cleared to transparent before
            // drawing.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (mBackground != null) {
                mBackground.setBounds(mBounds);
                mBackground.draw(canvas);
            }
            if (mManager != null) {
                mManager.draw(canvas, mBounds);
            }
        } finally {
            // In finally so a throwing draw cannot leave the surface locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
