/*
 * Tracks a one-shot guide. activate marks it shown and notifies the candidate listener, at most
 * once until reset. The next key event either ends the guide, refreshing the keyboard controller
 * and notifying then dropping the listener, or, when no guide is showing, resets the controller.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class HcrModeGuide {
    private boolean guideShown = false;
    private ConfigProvider keyboardEvents;
    final InputViewHandler3 owner;
    private boolean ready = true;

    HcrModeGuide(InputViewHandler3 owner, ConfigProvider keyEvent) {
        this.owner = owner;
        this.keyboardEvents = keyEvent;
    }

    void activate() {
        // ready blocks repeat activation until reset is called.
        if (this.ready) {
            this.guideShown = true;
            this.ready = false;
            if (this.owner.candidateListener != null) {
                this.owner.candidateListener.onActivate();
            }
        }
    }

    void onKeyEvent(int what, int arg1) {
        // Schedule the one-time mode guide while not in landscape.
        if (!this.owner.landscapeFlag && what == 0 && arg1 == 53 && !RunConfig.isHcrModeGuideShown()) {
            if (this.owner.handler == null) {
                this.owner.handler = new Handler(Looper.getMainLooper());
            }
            // The task runs on the main looper 200 ms after the matching key event.
            this.owner.handler.postDelayed(new GuideDismissTask(this), 200);
        }
        if (this.guideShown) {
            KeyboardController skinController = this.keyboardEvents.getSymbolData().getInputController();
            if (skinController != null) {
                skinController.refresh();
            }
            if (this.owner.candidateListener != null) {
                this.owner.candidateListener.onGuideDismiss(this.owner.inputView);
                // Clearing the listener means later activate calls skip onActivate until another
                // listener is set.
                this.owner.candidateListener = null;
            }
            this.guideShown = false;
            return;
        }
        // When no guide is showing, each key event resets the controller instead of refreshing it.
        KeyboardController skinController = this.keyboardEvents.getSymbolData().getInputController();
        if (skinController != null) {
            skinController.reset();
        }
    }

    void reset() {
        this.ready = true;
        this.guideShown = false;
    }
}
