/*
 * Handles clicks on the floating keyboard tip bar by view id. Exit hides the tip and sends a key
 * action to the view's callback, default restores the default position, adjust shows the adjust
 * tip and enables adjusting, and done hides the tip. Any other id does nothing.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * 浮动提示栏点击监听
 * 
 */
public class FloatClickListener implements View.OnClickListener {

    private final InputFloatableView floatView;

    /**
     * 构造函数
     * 
     * @param floatView
     */
    public FloatClickListener(InputFloatableView floatView) {
        this.floatView = floatView;
    }

    /* @OVERRIDE */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (ViewIds.btn_float_exit == id) {
            // 退出浮动键盘
            InputFloatableView.setTipMode(floatView, InputFloatableView.getHiddenMode());
            if (InputFloatableView.getCallback(floatView) != null) {
                // The pooled action is obtained only when a callback exists and is recycled
                // straight after isKeyHandled, so the callback must not hold on to it.
                KeyTouchData data = KeyTouchData.obtain(3, -1400);
                InputFloatableView.getCallback(floatView).isKeyHandled(data);
                data.recycle();
            }
        }
        else if (ViewIds.btn_float_default == id) {
            // 使用默认位置
            InputFloatableView.getFloatManager(floatView).restoreDefaultPosition();
        }
        else if (ViewIds.btn_float_adjust == id) {
            // 显示调整提示
            InputFloatableView.setTipMode(floatView, InputFloatableView.getAdjustMode());
            InputFloatableView.getFloatManager(floatView).setFloatAdjustable(true, true);
        }
        else if (ViewIds.btn_float_done == id) {
            // 隐藏提示
            InputFloatableView.setTipMode(floatView, InputFloatableView.getHiddenMode());
        }
    }
}
