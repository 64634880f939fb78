/*
 * Gives access to the background controller and the keyboard animation manager.
 */
package app;

import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;

// 动画提供者接口
public interface AnimationProvider {
    BackgroundController getBackgroundController();
    
    KeyboardAnimationManager getAnimationManager();
}
