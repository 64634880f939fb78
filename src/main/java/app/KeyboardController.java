package app;

import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Keyboard controller interface.
 */
public interface KeyboardController {
    /**
     * Reports whether the keyboard is currently showing.
     */
    boolean isShowing();

    KeyboardAnimationManager getAnimationManager();
    /**
     * Returns the current input state as an animation event handler.
     */
    AnimationEventHandler getInputState();

    void attachView(InputView view);
    void refresh();
    void setCandidateText(String text);
    void reset();
    /**
     * Sets the keyboard layout mode; setMode below takes a separate mode value.
     */
    void setLayoutMode(int mode);
    void setMode(int mode);
}
