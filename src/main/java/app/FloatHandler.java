/*
 * Processes delayed messages for a floating input view through a WeakHoldHandler bound to that
 * view. The only message it handles can switch the tip to auto mode.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * 浮动键盘消息处理
 * 
 */
public class FloatHandler extends WeakHoldHandler<InputFloatableView> {

    /**
     * 自动浮动键盘消息
     */
    protected static final int HANDLER_AUTO_FLOAT = 0x01;

    /**
     * 构造函数
     * 
     * @param referent
     */
    public FloatHandler(InputFloatableView referent) {
        super(referent);
    }

    /* @OVERRIDE */
    @Override
    public boolean isObjectMarkAsDestroyed(InputFloatableView floatView) {
        // Always reports the view as not destroyed.
        return false;
    }

    /* @OVERRIDE */
    @Override
    public void onMessage(InputFloatableView floatView, Message msg) {
        switch (msg.what) {
            // 自动浮动键盘
            case HANDLER_AUTO_FLOAT:
                // An auto-float message that arrives in adjust mode or auto mode changes nothing;
                // in any other mode it switches the tip to auto. Other message codes are ignored.
                if (InputFloatableView.getAdjustMode() != InputFloatableView.getCurrentMode()
                        && InputFloatableView.getAutoMode() != InputFloatableView.getCurrentMode()) {
                    InputFloatableView.setTipMode(floatView, InputFloatableView.getAutoMode());
                }
                break;
        }
    }
}
