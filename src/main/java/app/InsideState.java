/*
 * Buffers the first touch events of a gesture and decides where they belong. Each event is copied
 * into pendingEvents, which the delay handler replays one at a time to dispatchTouchDown 125 ms
 * later, and into recentEvents for a possible handwriting replay. On release, the press timer's
 * evaluateGesture picks handwriting or idle. Animation, multi-touch, a scrolled candidate list or
 * a focused, collapsed controller switch state earlier. Every stored event is an obtained copy and
 * is recycled after it is dispatched or dropped.
 */
package app;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class InsideState extends EmptyTouchCallback {
    PopupStatus engineConfig;

    SettingMainConcrete strokeConfig;

    TranslateHost controller;

    /**
     * Copies of the whole gesture, replayed to dispatchTouchUp if it turns into handwriting.
     */
    ArrayList<MotionEvent> recentEvents;

    KeyboardLayoutProvider layoutHost;

    /**
     * Copies not yet delivered to dispatchTouchDown, oldest first.
     */
    private LinkedList<MotionEvent> pendingEvents;

    private Handler delayHandler;

    private IdleInsideTimer pressTimer;
    /**
     * 8 dp in pixels; a candidate list scrolled further than this receives a down event directly.
     */
    int moveSlop;
    boolean touchOnSuggestion;

    public InsideState(TranslateHost controller, KeyboardLayoutProvider layoutHost, SettingMainConcrete strokeConfig, PopupStatus engineConfig) {
        this.controller = controller;
        this.engineConfig = engineConfig;
        this.layoutHost = layoutHost;
        this.strokeConfig = strokeConfig;
        this.delayHandler = new WeakGestureHandler(this);
        this.pressTimer = new IdleInsideTimer(this, 300, 50);
        this.pendingEvents = new LinkedList<MotionEvent>();
        this.recentEvents = new ArrayList<MotionEvent>();

        this.moveSlop = (int) controller.getHostContext().getResources().getDimension(Dimens.DIP_8);
    }

    /**
     * Delivers the oldest pending event, one per delayed message 0, so a burst of moves drains one
     * event per message. Example: a DOWN at 0 ms and MOVEs at 10 and 20 ms are delivered at about
     * 125, 135 and 145 ms.
     */
    final void dispatchPending() {
        MotionEvent event = this.pendingEvents.poll();
        if (event != null) {
            this.controller.dispatchTouchDown(event);
            event.recycle();
        }
    }

    final void stopPressTimer() {
        this.pressTimer.cancelTimer();
    }

    @Override
    public void onMove(MotionEvent event) {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "onTouchEvent : " + event.getAction());
        }
        final int action = event.getAction();
        // While animating, this event goes straight to PrePinyin. All pending events are
        // replayed first, in order.
        if (this.controller.isAnimating()) {
            // The current event is dispatched right after the queued ones, so the receiver sees
            // the whole gesture in order.
            resetGesture();
            recycleAll(this.recentEvents);
            this.controller.setKeyboardCallback(InputStateType.PrePinyin);
            flushPending(false);
            this.controller.dispatchTouchDown(event);
            return;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            ScrollableChild candidateList = this.controller.getGridHost();
            if (candidateList != null && candidateList.isVisible()) {
                // Translates y into the list's coordinates: by the max height when expanded,
                // otherwise by the layout host's getOrientation value.
                float y = this.controller.isExpanded() ? event.getY() - this.controller.getMaxHeight() : event.getY() - this.layoutHost.getOrientation();
                if (candidateList.pointInView(event.getX(), y) && candidateList.getScrollX() > this.moveSlop) {
                    this.controller.setKeyboardCallback(InputStateType.PrePinyin);
                    this.controller.dispatchTouchDown(event);
                    return;
                }
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Records whether the down landed on a visible child button, using the same translated
            // y.
            this.touchOnSuggestion = false;
            List<ScrollPositionHost> children = this.controller.getChildren();
            if (children != null) {
                float y = this.controller.isExpanded() ? event.getY() - this.controller.getMaxHeight() : event.getY() - this.layoutHost.getOrientation();
                for (int i = 0; i < children.size(); ++i) {
                    ScrollPositionHost button = children.get(i);
                    if (button.isVisible() && button.pointInView(event.getX(), y)) {
                        this.touchOnSuggestion = true;
                        break;
                    }
                }
            }
        }
        // A focused, collapsed controller gets this event straight through dispatchTouchUp, and
        // every buffered copy is dropped without replay.
        if (this.controller.isFocused() && !this.controller.isExpanded()) {
            controller.dispatchTouchUp(event);
            if (Logging.isDebugLogging()) {
                Logging.i("IdleInside", "switch: IdleInside -> Hcr (onTouchEvent & halfForceHcr)");
            }
            resetGesture();
            recycleAll(this.recentEvents);
            recycleAll(this.pendingEvents);
            this.controller.setKeyboardCallback(InputStateType.Hcr);
            return;
        }
        // A second pointer takes the gesture away from handwriting: the event is queued last and
        // the whole queue is replayed after switching to PrePinyin.
        if (event.getPointerCount() > 1) {
            this.pendingEvents.add(MotionEvent.obtain(event));
            if (Logging.isDebugLogging()) {
                Logging.i("IdleInside", "switch: IdleInside -> PrePinyin (onTouchEvent & isMultiTouchEvent)");
            }
            resetGesture();
            recycleAll(this.recentEvents);
            this.controller.setKeyboardCallback(InputStateType.PrePinyin);
            flushPending(false);
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pendingEvents.add(MotionEvent.obtain(event));
                this.recentEvents.add(MotionEvent.obtain(event));

                // A result of 1 from the press timer means handwriting; any other value returns to
                // Idle.
                int gesture = this.pressTimer.evaluateGesture();
                if (gesture == 1) {
                    switchToHcr();
                } else {
                    switchToIdle();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A new down clears a queued stop-timer message so it cannot cancel the timer just
                // restarted.
                this.delayHandler.removeMessages(1);
                this.pressTimer.cancelTimer();
                this.pressTimer.startTimer();
                this.pendingEvents.add(MotionEvent.obtain(event));
                this.recentEvents.add(MotionEvent.obtain(event));
                // Each down or move schedules one replay, keeping delivery 125 ms behind input.
                this.delayHandler.sendEmptyMessageDelayed(0, 125);
                break;
            case MotionEvent.ACTION_MOVE:
                this.pendingEvents.add(MotionEvent.obtain(event));
                this.recentEvents.add(MotionEvent.obtain(event));
                this.delayHandler.sendEmptyMessageDelayed(0, 125);
                break;
        }
    }


    @Override
    public void onCancel() {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "switch: IdleInside -> Pinyin (startPinyin)");
        }
        resetGesture();
        recycleAll(this.recentEvents);
        this.controller.setKeyboardCallback(InputStateType.Pinyin);
        flushPending(false);
    }

    @Override
    public void onEnd() {
        resetGesture();
        recycleAll(this.recentEvents);
        // An empty queue, or a head other than DOWN, triggers a synthetic CANCEL at (0, 0) to
        // dispatchTouchDown. If the DOWN is still first, nothing of this gesture has been
        // delivered and no cancel is sent.
        MotionEvent event = this.pendingEvents.peek();
        if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.controller.dispatchTouchDown(event);
            event.recycle();
        }
        recycleAll(this.pendingEvents);
    }

    @Override
    public void onHide() {
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "finish");
        }
        resetGesture();
        recycleAll(this.recentEvents);
        flushPending(false);
    }

    /**
     * Removes scheduled replays and posts message 1, so the timer is stopped again on the handler
     * thread; the timer's distance and index fields return to zero.
     */
    final void resetGesture() {
        this.delayHandler.removeMessages(0);
        this.delayHandler.sendEmptyMessage(1);
        this.pressTimer.cancelTimer();
        this.pressTimer.totalDistance = 0;
        this.pressTimer.lastIndex = 0;
        this.touchOnSuggestion = false;
    }

    private void switchToIdle() {
        MotionEvent event = this.pendingEvents.peek();
        // delayUp is true when the DOWN has not been delivered yet, as in a quick tap whose whole
        // gesture is still queued.
        boolean delayUp = event != null && event.getAction() == MotionEvent.ACTION_DOWN;
        if (Logging.isDebugLogging()) {
            Logging.i("IdleInside", "switch: IdleInside -> Idle (onTouchEvent & UP) , UP delay : " + delayUp);
        }
        resetGesture();
        recycleAll(this.recentEvents);
        this.controller.setKeyboardCallback(InputStateType.Idle);
        flushPending(delayUp);
    }

    /**
     * Cancels whatever part of the gesture reached dispatchTouchDown and drops the rest of that
     * queue. It then replays every recorded event in order to dispatchTouchUp before switching
     * state.
     */
    final void switchToHcr() {
        MotionEvent event = pendingEvents.peek();
        if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.controller.dispatchTouchDown(event);
            event.recycle();
        }
        recycleAll(this.pendingEvents);
        for (MotionEvent origin : this.recentEvents) {
            this.controller.dispatchTouchUp(origin);
            origin.recycle();
        }
        this.recentEvents.clear();
        resetGesture();
        this.controller.setKeyboardCallback(InputStateType.Hcr);
    }

    /**
     * Sends the same cancel as switchToHcr, but drops the recorded events instead of replaying
     * them.
     */
    final void switchToLeftSlip() {
        MotionEvent event = this.pendingEvents.peek();
        if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.controller.dispatchTouchDown(event);
            event.recycle();
        }
        recycleAll(this.pendingEvents);
        for (MotionEvent origin : this.recentEvents) {
            origin.recycle();
        }
        this.recentEvents.clear();
        resetGesture();
        this.controller.setKeyboardCallback(InputStateType.LeftSlip);
    }

    /**
     * Delivers every pending event in order. With releasePressed, a final UP or CANCEL is requeued
     * and sent by message 0 30 ms later, so it arrives after the DOWN and moves rather than in the
     * same pass.
     */
    final void flushPending(boolean releasePressed) {
        while (true) {
            MotionEvent event = this.pendingEvents.poll();
            if (event == null) {
                break;
            }
            if (releasePressed) {
                final int action = event.getAction();
                // A size of zero after poll means this is the last queued event.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.pendingEvents.size() <= 0) {
                    this.pendingEvents.add(event);
                    this.delayHandler.sendEmptyMessageDelayed(0, 30);
                    break;
                }
            }
            this.controller.dispatchTouchDown(event);
            event.recycle();
        }
    }

    /**
     * Sums straight-line distances between consecutive events from startIndex to endIndex
     * inclusive. A step that starts at an UP or CANCEL is skipped, because it joins two gestures.
     * Example: (0, 0), (3, 4), (3, 10) gives 5 + 6 = 11; fewer than two items give 0.
     */
    static float pathLength(List<MotionEvent> items, int startIndex, int endIndex) {
        float length = 0;
        if (items == null || items.size() < 2) {
            return length;
        }
        for (int index = startIndex + 1; index <= endIndex; ++index) {
            MotionEvent previousItem = items.get(index - 1);
            MotionEvent currentItem = items.get(index);
            if (previousItem.getAction() == MotionEvent.ACTION_UP
                    || previousItem.getAction() == MotionEvent.ACTION_CANCEL) {
                continue;
            }
            length += (float) Math.sqrt(Math.pow(currentItem.getX() - previousItem.getX(), 2)
                    + Math.pow(currentItem.getY() - previousItem.getY(), 2));
        }
        return length;
    }

    /**
     * Classifies a move by its slope deltaY / deltaX. A leftward move with a slope magnitude below
     * 0.3 gives 0, a steep upward move (magnitude above 2, y decreasing on screen) gives 1, a
     * steep downward move gives 3, and anything else gives -1. Example: (100, 100) to (40, 110)
     * has slope about -0.17 and gives 0, while (0, 0) to (10, -50) has slope -5 and gives 1.
     */
    public static int swipeDirection(float startX, float startY, float endX, float endY) {
        int direction = -1;
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        // A positive-zero deltaX is replaced by the smallest float, so any nonzero deltaY makes
        // the slope huge or infinite and counts as steep.
        float slop = deltaY / (Float.floatToRawIntBits(deltaX) == 0 ? Float.MIN_VALUE : deltaX);
        if (deltaX < 0 && slop > -0.3 && slop < 0.3) {
            direction = 0;
        } else if (deltaY < 0 && (slop > 2 || slop < -2)) {
            direction = 1;
        } else if (deltaY > 0 && (slop > 2 || slop < -2)) {
            direction = 3;
        }
        return direction;
    }

    /**
     * Tolerates null; the collection is emptied so no recycled event stays referenced.
     */
    public static void recycleAll(Collection<MotionEvent> items) {
        if (items != null) {
            for (MotionEvent item : items) {
                item.recycle();
            }
            items.clear();
        }
    }
}
