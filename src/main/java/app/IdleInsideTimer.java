/*
 * A countdown that, on every tick, checks the touch path recorded by an InsideState and switches
 * to handwriting (Hcr) once the swipe qualifies. If the countdown ends first, it clears the
 * gesture, recycles the recorded events, moves the keyboard to PrePinyin and flushes pending
 * input. Distance adds up across ticks: lastIndex marks how far the path has already been
 * measured, so each tick adds only the segment recorded since the previous tick. startTimer starts
 * the countdown and reads the distance threshold from the stroke configuration.
 */
package app;

import android.os.CountDownTimer;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

import java.util.List;

public class IdleInsideTimer extends CountDownTimer {

    final InsideState insideState;

    private int startDistance = 0;
    int lastIndex = 0;
    float totalDistance = 0;

    public IdleInsideTimer(InsideState insideState, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.insideState = insideState;
    }

    public void startTimer() {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "startTimer");
        }
        start();
        // The threshold is read again on every start, so a change to the sensitivity setting
        // applies from the next gesture.
        startDistance = insideState.strokeConfig.getSensitiveDistance();
    }

    public void cancelTimer() {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "cancelTimer");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int hcr = evaluateGesture();
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "onTick| hcr = " + hcr);
        }
        // A result of 1 means evaluateGesture accepted direction, position and distance.
        if (hcr == 1) {
            if (Logging.isDebugLogging()) {
                Logging.i("IdleInside", "switch: IdleInside -> Hcr (onTick)");
            }
            insideState.switchToHcr();

        } else if (hcr == 2) {
            if (Logging.isDebugLogging()) {
                Logging.i("IdleInside", "switch: IdleInside -> LeftSlip (onTick)");
            }
            insideState.switchToLeftSlip();
        }
    }

    /**
     * 返回 1 表示满足切换至手写的条件，否则返回 0
     */
    final int evaluateGesture() {
        int hcr = 0;

        // With fewer than two events there is no start and end point to compare, so the gesture is
        // not accepted yet.
        if (insideState.recentEvents.size() < 2) {
            return hcr;
        }

        final MotionEvent begin = insideState.recentEvents.get(0);
        final MotionEvent end = insideState.recentEvents.get(insideState.recentEvents.size() - 1);
        // The direction code comes from the first and the latest recorded event only, not from the
        // path between them.
        int direction = InsideState.swipeDirection(begin.getX(), begin.getY(), end.getX(), end.getY());

        boolean isValidState = true;

        // In enabled mode direction 1 is rejected; otherwise the flag stays true.
        if (insideState.controller.isEnabledMode()) {
            if (direction == 1) {
                isValidState = false;
            }
        } else {
            isValidState = true;
        }

        // In landscape, direction 1 is also rejected.
        if (insideState.layoutHost.isLandscape() && isValidState) {
            if (direction == 1) {
                isValidState = false;
            }
        }

        // 子视图已滚动到限制位置时不响应
        if (insideState.layoutHost.isLandscape() && isValidState) {
            // In landscape, direction 3 is rejected when any visible child has scrolled at least
            // moveSlop; one such child is enough.
            if (direction == 3) {
                List<ScrollPositionHost> scrollPositionHostList = insideState.controller.getChildren();
                if (scrollPositionHostList != null) {
                    for (int i = 0; i < scrollPositionHostList.size(); i++) {
                        ScrollPositionHost scrollPositionHost = scrollPositionHostList.get(i);
                        if (scrollPositionHost.isVisible() && scrollPositionHost.getScrollY() >= insideState.moveSlop) {
                            isValidState = false;
                        }
                    }
                }
            }
        }

        // 起始点位于键盘区域上部时，方向 0 不响应
        if (isValidState
                && insideState.engineConfig.isDialogShowing() == false) {
            float beginY = insideState.recentEvents.get(0).getY();

            // For example, with beginY 900, maxHeight 400 and orientation 2, 900 − 400 − 2 = 498;
            // if the total height is 600, a direction 0 swipe is rejected.
            if (beginY - insideState.controller.getMaxHeight() - insideState.layoutHost.getOrientation()
                    < insideState.layoutHost.getTotalHeight()
                    && direction == 0) {
                isValidState = false;
            }
        }

        // 判断距离
        if (isValidState) {
            // Only the part of the path from lastIndex to the newest event is added. For example,
            // a first tick over events 0..4 adds the path 0→4, and a next tick over 0..7 adds only
            // 4→7.
            totalDistance += InsideState.pathLength(insideState.recentEvents, lastIndex, insideState.recentEvents.size() - 1);
            lastIndex = insideState.recentEvents.size() - 1;
            // Both conditions are needed: enough total distance and a true dismissPopup();
            // otherwise the result stays 0 and later ticks try again.
            if (totalDistance >= startDistance && insideState.engineConfig.dismissPopup()) {
                hcr = 1;
            } else {
                isValidState = false;
            }
        }

        return hcr;
    }

    @Override
    public void onFinish() {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "onImeInstallFinish");
        }
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "switch: IdleInside -> PrePinyin (onImeInstallFinish)");
        }
        // The gesture is reset before its events are recycled and the state changes;
        // flushPending(false) runs last.
        insideState.resetGesture();
        InsideState.recycleAll(insideState.recentEvents);
        insideState.controller.setKeyboardCallback(InputStateType.PrePinyin);
        insideState.flushPending(false);
    }
}
