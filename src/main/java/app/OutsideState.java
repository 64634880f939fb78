/*
 * Handles touches that begin above the expanded keyboard. It keeps a copy of every event. A second
 * down, or movement that adds up past the sensitivity distance, commits the gesture: the copies
 * are replayed through dispatchTouchUp and the keyboard switches to Hcr. An up or cancel schedules
 * message 0 for 300 ms later, and that message returns to Idle and re-enables input unless a new
 * down removes it first. A single tap that isChatInputTap accepts refreshes the candidates and
 * returns to Idle at once.
 */
package app;

import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.system.PhoneInfoUtils;

import java.util.ArrayList;

/**
 * 键盘弹起时点击键盘上方的窗口的处理类
 */

public class OutsideState extends EmptyTouchCallback {

    //--------other class-------//
    private TranslateHost stateContext;
    private InputEventListener imeController;
    private KeyboardLayoutProvider keyboardConfig;
    private SettingMainConcrete layoutMetrics;
    private PopupStatus inputEnvironment;


    //------other data-------//
    private String chatPackageName;
    private int pointerCount;
    private ArrayList<MotionEvent> gestureEvents;
    private PointF downPoint;
    private float scrollDistance;
    private float scrollThreshold;
    private Handler timeoutHandler;

    final void returnToIdle() {
        resetGesture();
        stateContext.setKeyboardCallback(InputStateType.Idle);
        imeController.setInputEnabled(true);
    }


    public OutsideState(TranslateHost stateContext, KeyboardLayoutProvider keyboardConfig, InputEventListener imeController,
                        SettingMainConcrete layoutMetrics, PopupStatus inputEnvironment) {
        this.stateContext = stateContext;
        this.imeController = imeController;
        this.keyboardConfig = keyboardConfig;
        this.layoutMetrics = layoutMetrics;
        this.inputEnvironment = inputEnvironment;

        pointerCount = 0;
        gestureEvents = new ArrayList<MotionEvent>();
        downPoint = new PointF();
        scrollDistance = 0;
        scrollThreshold = this.layoutMetrics.getSensitiveDistance();

        // This package name is compared with EditorInfo.packageName in isChatInputTap.
        chatPackageName = stateContext.getHostContext().getString(StringRes3.setting_tencent_mm_package);
        timeoutHandler = new OutsideHandler(this);
    }

    @Override
    public void onMove(MotionEvent event) {
        // While the host is animating, the gesture is dropped and this event is not recorded.
        if (stateContext.isAnimating()) {
            resetGesture();
            stateContext.setKeyboardCallback(InputStateType.Idle);
            return;
        }

        // A copy is stored because the framework may reuse the original event after dispatch; the
        // copies are recycled in resetGesture or commitGesture.
        gestureEvents.add(MotionEvent.obtain(event));

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new down cancels the pending return to Idle from the previous up.
                timeoutHandler.removeMessages(0);
                downPoint.set(event.getX(), event.getY());
                pointerCount++;
                // pointerCount is reset only by resetGesture, so a tap, a lift and a second tap
                // within 300 ms reach 2 and commit the gesture.
                if (pointerCount > 1) {
                    commitGesture();
                } else {
                    scrollThreshold = layoutMetrics.getSensitiveDistance();
                    if (isChatInputTap(event)) {
                        imeController.refreshCandidates();
                        resetGesture();
                        stateContext.setKeyboardCallback(InputStateType.Idle);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Each move adds the straight-line step from the previous point, and the point is
                // then moved forward; a move from (0,0) to (3,4) adds 5.
                scrollDistance += Math.sqrt(Math.pow(event.getX() - downPoint.x, 2) + Math.pow(event.getY() - downPoint.y, 2));
                downPoint.set(event.getX(), event.getY());
                if (scrollDistance > scrollThreshold) {
                    commitGesture();
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // If no new down arrives within 300 ms, OutsideHandler returns the state to Idle.
                timeoutHandler.sendEmptyMessageDelayed(0, 300);
                break;
            }
        }
    }

    @Override
    public void onEnd() {
        resetGesture();
    }

    @Override
    public void onHide() {
        resetGesture();
    }

    private void resetGesture() {
        timeoutHandler.removeMessages(0);
        // The 300 ms message is removed first so that it cannot switch the state after this reset.
        InsideState.recycleAll(gestureEvents);
        scrollDistance = 0;
        pointerCount = 0;
    }

    private void commitGesture() {
        // Events are replayed in their original order and recycled one by one. The list is cleared
        // before resetGesture so that recycleAll gets an empty list and recycles nothing a second
        // time.
        for (MotionEvent temp : gestureEvents) {
            stateContext.dispatchTouchUp(temp);
            temp.recycle();
        }
        gestureEvents.clear();
        resetGesture();
        stateContext.setKeyboardCallback(InputStateType.Hcr);
    }

    private boolean isChatInputTap(MotionEvent event) {
        EditorInfo editorInfo = imeController.getEditorInfo();
        // Every condition must hold: dismissAll() false, editor info present, the package matches,
        // no hint text, the low two bits of imeOptions not both set, the tap in the right-edge
        // zone, and BACK allowed.
        return !inputEnvironment.dismissAll()
                && editorInfo != null
                && chatPackageName.equals(editorInfo.packageName)
                && TextUtils.isEmpty(editorInfo.hintText)
                && ((editorInfo.imeOptions & 3) != 3)
                && isInRightEdge(event)
                && imeController.isKeyAllowed(android.view.KeyEvent.KEYCODE_BACK);
    }

    private boolean isInRightEdge(MotionEvent event) {
        int screenWidth = PhoneInfoUtils.getScreenWidth(stateContext.getHostContext());
        int rowHeight = keyboardConfig.getRowCount();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // This is the distance from the touch up to the bottom of the content bounds.
        int keyHeight = (stateContext.getContentBounds().height() - y);
        // For example, with a screen width of 1000 and a row value of 100, the tap must have x >
        // 860 and a distance from the bottom strictly between 100 and 128.
        return x > 0.86f * screenWidth && keyHeight > rowHeight && keyHeight < 1.28f * rowHeight;
    }
}
