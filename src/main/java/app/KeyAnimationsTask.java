/*
 * Holds a KeyAnimations object and applies it to the host through setKeyAnimations only when
 * execute runs, for example from TaskGroup.runAll.
 */
package app;

import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

// 按键动画设置任务
public class KeyAnimationsTask implements AnimationTask {
    private KeyDrawableHost view;
    private KeyAnimations animations;
    
    public KeyAnimationsTask(KeyDrawableHost view, KeyAnimations animations) {
        this.view = view;
        this.animations = animations;
    }
    
    @Override
    public void execute() {
        view.setKeyAnimations(animations);
    }
}
