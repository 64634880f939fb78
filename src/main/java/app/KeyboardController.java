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

    KeyboardAnimationManager getKeyboardAnimationManager();
    /**
     * Returns the current input state as an animation event handler.
     */
    AnimationEventHandler getHandler();

    void attachView(InputView view);
    void refresh();
    void onTextCommit(String text);
    void reset();
    /**
     * A key went up; onKeyDown below is told when a key goes down.
     */
    void onKeyUp(int keyCode);
    void onKeyDown(int keyCode);
}
