/*
 * Routes touches while the keyboard is idle. On a down with no sub-state in charge, it picks one
 * path in this order: Pinyin when dismissPopup() is false, Outside when the keyboard is expanded
 * and the touch is above its maximum height, Inside when the touch is within the touch bounds, and
 * PrePinyin otherwise. The Outside and Inside handlers are created once, on first need, and then
 * reused. The chosen handler is kept in activeState and gets every callback until onEnd or onHide
 * clears it. Non-down events with no active handler are passed straight to dispatchTouchDown.
 */
package app;

import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

/**
 * @brief 键盘处于空闲的状态下的手势判断功能
 */
public class IdleState implements TouchCallback {

    //--------all kind of touch states-------//
    private TouchCallback outsideState;
    private TouchCallback insideState;
    private TouchCallback activeState;


    //-------other class-----//
    private TranslateHost stateContext;
    private KeyboardLayoutProvider keyboardConfig;
    private PopupStatus inputEnvironment;
    private SettingMainConcrete layoutMetrics;
    private InputEventListener imeController;

    /**
     * 构造函数，状态切换需要有些功能键盘的实现方法
     *
     * @param context
     */
    public IdleState(TranslateHost context, KeyboardLayoutProvider keyboardConfig,
                     InputEventListener imeController, SettingMainConcrete layoutMetrics,
                     PopupStatus inputEnvironment) {
        stateContext = context;
        this.keyboardConfig = keyboardConfig;
        this.inputEnvironment = inputEnvironment;
        this.imeController = imeController;
        this.layoutMetrics = layoutMetrics;

        // Null means no gesture is in progress; the next ACTION_DOWN chooses a handler again.
        activeState = null;
    }

    /**
     * 键盘处于空闲状态下的手势判断。
     * <p>已有活动状态时交给它处理；按下时根据位置切换至拼音、键盘外、键盘内或拼音前置状态</p>
     *
     * @param event 手势事件
     */
    @Override
    public void onMove(MotionEvent event) {
        float standardX = event.getX();
        float standardY = event.getY();
        if (activeState != null) {
            activeState.onMove(event);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This check comes before any position check, so while dismissPopup() is false every
            // down goes to Pinyin, wherever it lands.
            if (!inputEnvironment.dismissPopup()) {
                stateContext.setKeyboardCallback(InputStateType.Pinyin);
                stateContext.dispatchTouchDown(event);
            } else if (stateContext.isExpanded() && standardY < stateContext.getMaxHeight()) {
                if (Logging.isDebugLogging()) {
                    Logging.i("IdleState", "switchState : Idle -> Outside");
                }
                if (outsideState == null) {
                    outsideState = new OutsideState(stateContext, keyboardConfig, imeController,
                            layoutMetrics, inputEnvironment);
                }
                activeState = outsideState;
                activeState.onMove(event);
            } else if (stateContext.getTouchBounds().contains((int) standardX, (int) standardY)) {
                if (Logging.isDebugLogging()) {
                    Logging.i("IdleState", "switchState : Idle -> Inside");
                }
                if (insideState == null) {
                    insideState = new InsideState(stateContext, keyboardConfig, layoutMetrics,
                            inputEnvironment);
                }
                activeState = insideState;
                activeState.onMove(event);
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.i("IdleState", "switchState : Idle -> PrePinyin(InsideInvalid)");
                }
                stateContext.setKeyboardCallback(InputStateType.PrePinyin);
                stateContext.dispatchTouchDown(event);
            }
        } else {
            // With no active handler, moves and ups are passed on unchanged.
            stateContext.dispatchTouchDown(event);
        }
    }

    /**
     * Forwards to the active state and clears it
     */
    @Override
    public void onEnd() {
        if (activeState != null) {
            activeState.onEnd();
            // Clearing the handler after it ends makes the next down decide again from scratch.
            activeState = null;
        }
    }

    /**
     * Forwards to the active state and clears it
     */
    @Override
    public void onHide() {
        if (activeState != null) {
            activeState.onHide();
            activeState = null;
        }
    }

    /**
     * Forwards to the active state
     */
    @Override
    public void onStart() {
        if (activeState != null) {
            // Start and reset keep the current handler; only onEnd and onHide clear it.
            activeState.onStart();
        }
    }

    /**
     * Forwards to the active state
     */
    @Override
    public void onReset() {
        if (activeState != null) {
            activeState.onReset();
        }
    }

    /**
     * Forwards to the active state, or switches to Pinyin when there is none
     */
    @Override
    public void onCancel() {
        if (activeState != null) {
            activeState.onCancel();
        }
        else {
            if (Logging.isDebugLogging()) {
                Logging.i("IdleState", "switchState : Idle -> Pinyin(startPinyin)");
            }
            // With no handler in charge, a cancel moves the keyboard straight to Pinyin.
            stateContext.setKeyboardCallback(InputStateType.Pinyin);
        }
    }
}
