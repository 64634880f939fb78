/*
 * Passes touch events to dispatchTouchDown while tracking whether a finger is down (released,
 * moving) and whether onReset has asked to end (endRequested). It returns to Idle when onReset
 * comes with no finger down, or at the first up or cancel after onReset. A down above the maximum
 * height of the expanded keyboard returns to Idle at once, turns input off and is not passed on.
 * onEnd sends a synthetic CANCEL if a touch was still in progress.
 */
package app;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

/**
 * @brief 键盘处理手势仿拼音状态
 */
public class PinyinState extends EmptyTouchCallback {

    //-------other class----------//
    private TranslateHost stateContext;
    private InputEventListener imeController;

    private boolean endRequested;
    private boolean released = true;
    private boolean moving;

    public PinyinState(TranslateHost context, InputEventListener imeController) {
        stateContext = context;
        endRequested = false;
        released = true;
        moving = false;
        this.imeController = imeController;
    }

    /**
     * 键盘处理手势仿拼音。
     * <p>展开时在最大高度上方按下，则回到空闲状态；否则分发事件，抬起或取消时若已请求结束则回到空闲状态</p>
     *
     * @param event 手势事件
     */
    @Override
    public void onMove(MotionEvent event) {
        final float standardY = event.getY();

        final int action = event.getAction();
        // This down is consumed here; the else branch with its dispatch does not run for it.
        if (action == MotionEvent.ACTION_DOWN && stateContext.isExpanded() && standardY < stateContext.getMaxHeight()) {
            resetFlags();
            stateContext.setKeyboardCallback(InputStateType.Idle);
            imeController.setInputEnabled(false);
        } else {
            // Up and cancel are still dispatched below, even when the state has just switched to
            // Idle.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                released = true;
                moving = false;
                if (endRequested) {
                    if (Logging.isDebugLogging()) {
                        Logging.i("PinyinState", "switchState: Pinyin -> Idle(onTouchUP & CANCEL)");
                    }
                    resetFlags();
                    stateContext.setKeyboardCallback(InputStateType.Idle);
                }
            } else {
                // Any other action, including a down below the maximum height, marks a touch as in
                // progress.
                released = false;
                moving = true;
            }
            stateContext.dispatchTouchDown(event);
        }
    }

    /**
     * 请求结束拼音，若手指已抬起则立即回到空闲状态
     */
    @Override
    public void onReset() {
        endRequested = true;
        // With a finger still down, the switch waits for the next up or cancel in onMove.
        if (released) {
            if (Logging.isDebugLogging()) {
                Logging.i("PinyinState", "switchState: Pinyin -> Idle(endPinyin)");
            }
            resetFlags();
            stateContext.setKeyboardCallback(InputStateType.Idle);
        }
    }

    /**
     * 如果有未结束的触摸，发送CANCEL的事件
     */
    @Override
    public void onEnd() {
        if (moving) {
            // Flags are cleared before the synthetic event so that the state is idle-ready
            // whatever the dispatch does.
            resetFlags();
            final long when = SystemClock.uptimeMillis();
            // The synthetic cancel is placed at (0,0) with the current uptime as both down time
            // and event time, and it is recycled right after dispatch.
            MotionEvent event = MotionEvent.obtain(when, when, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            stateContext.dispatchTouchDown(event);
            event.recycle();
        }
    }

    @Override
    public void onHide() {
        resetFlags();
    }

    private void resetFlags() {
        endRequested = false;
        released = true;
        moving = false;
    }

}
