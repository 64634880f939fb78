/*
 * Implements KeyboardController by forwarding view, key and commit events to an
 * AnimationEventHandler that always exists. The same events also go to a KeyboardAnimationManager,
 * which exists only once getKeyboardAnimationManager creates it. Until then, and after reset2
 * clears it, the manager-side calls are skipped by null checks.
 */
package app;

import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The Class KeyboardAnimationHelper.
 */
public class KeyboardAnimationHelper implements KeyboardController {

    /** 动画相关状态. */
    private AnimationEventHandler animationState;

    /** 动画管理. */
    private KeyboardAnimationManager animationManager;

    /**
     * 构造函数.
     */
    public KeyboardAnimationHelper() {
        animationState = new AnimationEventHandler();
    }

    @Override
    public AnimationEventHandler getHandler() {
        return animationState;
    }

    @Override
    public KeyboardAnimationManager getKeyboardAnimationManager() {
        // Created lazily, so repeated calls return the same instance until reset2 drops it.
        if (animationManager == null) {
            animationManager = new KeyboardAnimationManager();
        }
        return animationManager;
    }

    /**
     * 重置动画.
     */
    public void reset2() {
        // Nulling the manager makes the next getKeyboardAnimationManager build a fresh one. The
        // handler is released rather than replaced.
        animationManager = null;
        animationState.release();
    }

    @Override
    public void attachView(InputView view) {
        animationState.attachView(view);
    }

    @Override
    public void refresh() {
        if (animationManager != null) {
            // The manager is notified before the handler.
            animationManager.onInputViewShow();
        }
        animationState.onInputViewShow();
    }

    @Override
    public void reset() {
        // Resets only the handler and keeps the manager, if there is one.
        animationState.reset();
    }

    @Override
    public boolean isShowing() {
        return animationState.isShowing();
    }

    @Override
    public void onKeyDown(int keyCode) {
        if (animationManager != null) {
            animationManager.onKeyDown(keyCode);
        }
        animationState.onKeyDown(keyCode);
    }

    @Override
    public void onKeyUp(int keyCode) {
        // Key up reaches only the animation manager, not the event handler.
        if (animationManager != null) {
            animationManager.onKeyUp(keyCode);
        }
    }

    @Override
    public void onTextCommit(String text) {
        if (animationManager != null) {
            animationManager.onCommitText(text);
        }
        animationState.onCommitText(text);
    }

}
