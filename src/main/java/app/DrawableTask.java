/*
 * Common state for tasks that hand a drawable and its left/top position to a KeyDrawableHost. Each
 * subclass chooses which host method receives them.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

// Drawable任务基类
abstract class DrawableTask implements AnimationTask {
    KeyDrawableHost view;
    int left;
    int top;
    AbsDrawable drawable;
    
    DrawableTask(KeyDrawableHost view, int left, int top, AbsDrawable drawable) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.drawable = drawable;
    }
}
