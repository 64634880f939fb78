/*
 * Passes every touch event on through dispatchTouchDown. An up or cancel also switches back to
 * Idle. cancelPending marks a touch that has started and not ended, so onEnd can close it with a
 * synthetic CANCEL. onCancel moves the keyboard to Pinyin.
 */
package app;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

/**
 * @brief 拼音前置状态，触摸事件直接分发，开始拼音时切换至仿拼音模式
 */
public class PrePinyinState extends EmptyTouchCallback {
    //-------other class-----//
    private TranslateHost stateContext;

    private boolean cancelPending;

    public PrePinyinState(TranslateHost context) {
        stateContext = context;
        cancelPending = false;
    }

    /**
     * 分发触摸事件，抬起或取消时回到空闲状态
     *
     * @param event 手势事件
     */
    @Override
    public void onMove(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (Logging.isDebugLogging()) {
                Logging.i("PrePinyinState", "switchState : PrePinyin -> Idle(onTouchUP & CANCEL)");
            }
            cancelPending = false;
            // The state switches before the dispatch below, so the up or cancel is still
            // delivered.
            stateContext.setKeyboardCallback(InputStateType.Idle);
        } else {
            // Any other action, including the first down, marks a touch that onEnd must close.
            cancelPending = true;
        }
        stateContext.dispatchTouchDown(event);
    }

    @Override
    public void onCancel() {
        if (Logging.isDebugLogging()) {
            Logging.i("PrePinyinState", "switchState : PrePinyin -> Pinyin(startPinyin)");
        }
        stateContext.setKeyboardCallback(InputStateType.Pinyin);
    }

    @Override
    public void onEnd() {
        if (cancelPending) {
            cancelPending = false;
            final long when = SystemClock.uptimeMillis();
            // The synthetic cancel at (0,0) uses the current uptime and is recycled after
            // dispatch.
            MotionEvent event = MotionEvent.obtain(when, when, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            stateContext.dispatchTouchDown(event);
            event.recycle();
        }
    }

    @Override
    public void onHide() {
        cancelPending = false;
    }
}
