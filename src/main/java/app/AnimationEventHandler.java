package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The keyboard-wide animation of the skin (its start animation): animation objects drawn over the
 * input view, started when the view shows and by keyboard events.
 */
public class AnimationEventHandler {

    private AnimationObjectManager animation;
    private InputView view;
    private final AnimationOverlay overlay = new AnimationOverlay();
    private boolean overlayAdded;

    public boolean hasAnimation() {
        return animation != null;
    }

    public void setAnimation(AnimationObjectManager animation) {
        // The replaced animation is cancelled so it stops drawing, but the overlay stays on the
        // view.
        if (this.animation != null) {
            this.animation.cancel();
        }
        this.animation = animation;
    }

    public void attachView(InputView view) {
        // The overlay is removed before the field changes, because removeOverlay works on the
        // current view.
        if (this.view != view) {
            removeOverlay();
            this.view = view;
        }
    }

    public void onInputViewShow() {
        play(Event.obtain(KeyboardAnimationManager.EVENT_INPUT_VIEW_SHOW, null, -1));
    }

    public void onKeyDown(int keyCode) {
        // Every key press plays the generic event. A real key code (anything but -1) also plays a
        // second event carrying that code.
        play(Event.obtain(KeyboardAnimationManager.EVENT_KEY_DOWN, null, -1));
        if (keyCode != -1) {
            play(Event.obtain(KeyboardAnimationManager.EVENT_KEY_DOWN, null, keyCode));
        }
    }

    public void onCommitText(String text) {
        play(Event.obtain(KeyboardAnimationManager.EVENT_COMMIT_TEXT, text, -1));
    }

    public boolean isShowing() {
        return animation != null && animation.isRunning();
    }

    /**
     * Stops the running animation; the animation itself is kept.
     */
    public void reset() {
        if (animation != null) {
            animation.cancel();
        }
        removeOverlay();
    }

    /**
     * Stops and drops the animation and the view.
     */
    public void release() {
        reset();
        animation = null;
        view = null;
    }

    private void play(Event event) {
        // The overlay is added only once the animation accepts an event, so events it ignores
        // never touch the view.
        if (animation != null && view != null && animation.onEvent(event)) {
            if (!overlayAdded) {
                // Bounds are taken at the first add. A later change in view size is not applied
                // until the overlay is removed and added again.
                overlay.setBounds(0, 0, view.getWidth(), view.getHeight());
                view.getOverlay().add(overlay);
                overlayAdded = true;
            }
            view.invalidate();
        }
    }

    private void removeOverlay() {
        if (overlayAdded && view != null) {
            view.getOverlay().remove(overlay);
        }
        // Cleared even without a view, so the next accepted event adds the overlay again.
        overlayAdded = false;
    }

    /**
     * Draws the animation objects over the input view while they run.
     */
    private class AnimationOverlay extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            if (animation == null) {
                return;
            }
            Rect bounds = getBounds();
            animation.draw(canvas, bounds);
            if (animation.isRunning()) {
                // Schedules the next frame for as long as the animation runs, and stops once
                // isRunning turns false.
                invalidateSelf();
            }
        }

        /**
         * Alpha and colour filter are ignored.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
