/*
 * A deferred call that passes its drawable and left/top position to the host's replaceForeground
 * when executed.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

// 替换前景Drawable任务
public class HideDrawableTask extends DrawableTask {
    public HideDrawableTask(KeyDrawableHost view, int left, int top, 
                          AbsDrawable drawable) {
        super(view, left, top, drawable);
    }
    
    @Override
    public void execute() {
        view.replaceForeground(left, top, drawable);
    }
}
