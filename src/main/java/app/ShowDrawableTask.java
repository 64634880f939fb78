/*
 * A deferred call that passes its drawable and left/top position to the host's replaceBackground
 * when executed.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

// 替换背景Drawable任务
public class ShowDrawableTask extends DrawableTask {
    public ShowDrawableTask(KeyDrawableHost view, int left, int top, 
                          AbsDrawable drawable) {
        super(view, left, top, drawable);
    }
    
    @Override
    public void execute() {
        view.replaceBackground(left, top, drawable);
    }
}
