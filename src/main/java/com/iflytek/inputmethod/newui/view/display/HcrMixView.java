/*
 * Routes each touch on a combined writing pad either into handwriting strokes or into pinyin
 * keyboard events, tracking the mode in a PadHcrStateManagement state of Idle, PinyinInput or
 * HcrInput. On ACTION_DOWN in Idle the state is first matched to whether the controller holds
 * input, then the touch position decides whether the gesture goes straight to the keyboard through
 * dispatchToPinyin. Other Idle touches are copied into pendingEvents and posted as delayed
 * messages, so the gesture can later be replayed as strokes by startHcrInput or as keyboard events
 * by flushToPinyin. In HcrInput every event goes through dispatchEvent to the controller and
 * renderer. While flushPending is set, new touches wait in queuedEvents, and resetState returns
 * everything to Idle.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.callback.DisplayCallback;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;

import java.util.ArrayList;
import java.util.List;

// Mixed handwriting recognition view combining HCR with pinyin input display
public class HcrMixView extends HcrView {

    protected static final String mixLogTag = HcrMixView.class.getSimpleName();
    protected ProcessManager inputProcessor;
    protected DisplayCallback inputCallback;
    /**
     * Holds MotionEvent copies made with MotionEvent.obtain; recycleEvents recycles and clears
     * them.
     */
    protected ArrayList pendingEvents;
    protected PadHcrStateManagement stateManager;
    protected boolean touchInRegion;
    protected TapCounter clickDetector;
    protected boolean offsetApplied;
    /**
     * Index in pendingEvents where flushToPinyin starts replaying; set back to 0 whenever the
     * buffer is recycled or restarted.
     */
    protected int flushIndex;
    ArrayList queuedEvents;
    boolean flushPending;
    boolean hcrTouchStarted;
    HcrTimer hcrTimer;
    Handler handler;
    private boolean tapPending;
    private boolean recognitionActive;

    /**
     * Clears flushPending so onTouchEvent stops queuing touches into queuedEvents; the return
     * value is always false.
     */
    static boolean clearFlushPending(HcrMixView view) {
        view.flushPending = false;
        return false;
    }

    public HcrMixView(Context context, PageChangeListener controller,
                      DisplayCallback callback) {
        super(context, controller);
        flushPending = false;
        // The handler, hcrTimer and clickDetector all get this view, so they act on its shared
        // fields and buffers.
        handler = new HcrMessageHandler(this);
        inputCallback = callback;
        inputProcessor = ProcessManager.getInstance();
        pendingEvents = new ArrayList();
        queuedEvents = new ArrayList();
        stateManager = new PadHcrStateManagement();
        hcrTimer = new HcrTimer(this);
        clickDetector = new TapCounter(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the strokes, without the style background that HcrView.onDraw paints.
        renderer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A blocked touch is consumed and ignored, including any state or buffering.
        if (inputCallback.isTouchBlocked()) {
            return true;
        }

        int action = event.getAction();

        if (shouldIntercept(event)) {
            // While intercepting, only a terminating UP or CANCEL is kept, and only when a gesture
            // is already buffered, so that gesture still gets its end.
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !pendingEvents.isEmpty()) {
                pendingEvents.add(MotionEvent.obtain(event));
            }
            return true;
        }

        // Top of the keyboard panel in view coordinates; with height 800 and panel height 300 it
        // is 500, and dispatchToPinyin turns y 650 into 150.
        areaTop = getHeight() - controller.getPanelHeight();
        updateLowerArea();

        if (flushPending) {
            // A flush is still delivering its final UP, so this touch is held back as a copy
            // instead of being handled now.
            queuedEvents.add(MotionEvent.obtain(event));
            return true;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // An empty composition drops PinyinInput back to Idle, and pending input lifts Idle to
            // PinyinInput, so the pad stays a keyboard while pinyin is being typed.
            if (stateManager.getState() == PadHcrStateManagement.PadInputState.PinyinInput && controller.isInputEmpty()) {
                stateManager.setState(PadHcrStateManagement.PadInputState.Idle);
            } else if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle && !controller.isInputEmpty()) {
                stateManager.setState(PadHcrStateManagement.PadInputState.PinyinInput);
            }

            if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle) {
                // touchInRegion is decided only on an Idle DOWN and then holds for the rest of the
                // gesture; tapPending restarts with each such gesture.
                tapPending = false;
                float x = event.getX();
                float y = event.getY();
                // Touches outside the writing area are passed on to the keyboard
                if (x > hitLeft && y > areaTop || y > hitTop && y > areaTop || !offsetApplied && y < hitBottom || !offsetApplied && x < hitRight) {
                    touchInRegion = true;
                } else {
                    touchInRegion = false;
                }
            }
        }

        if (touchInRegion) {
            // A keyboard gesture drops any buffered copies and tells the callback to cancel, and
            // removes messages 32 and 8 so no delayed buffered event is handled afterwards.
            if (!pendingEvents.isEmpty()) {
                pendingEvents.clear();
                inputCallback.cancelPending();
            }

            dispatchToPinyin(event);
            inputCallback.setKeyboardTouch(true);
            handler.removeMessages(32);
            handler.removeMessages(8);
            return true;
        } else if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle) {
            // A stroke starts at once only when this gesture has not begun buffering, a keyboard
            // panel exists below, and the touch lies above it.
            boolean startHcr = !tapPending && offsetApplied && event.getY() < areaTop;
            if (startHcr) {
                controller.onStrokeStart();
                inputCallback.setKeyboardTouch(false);
                dispatchEvent(event);
                stateManager.setState(PadHcrStateManagement.PadInputState.HcrInput);
                pendingEvents.clear();
                // The first event is kept so a later DOWN or UP of this stroke can be tracked
                // while hcrTouchStarted is set.
                pendingEvents.add(MotionEvent.obtain(event));
                hcrTouchStarted = true;
                return true;
            } else {
                // The first buffered event of a new window empties the buffer, restarts flushIndex
                // and the timer, and removes message 32.
                if (!hcrTimer.isRunning()) {
                    pendingEvents.clear();
                    flushIndex = 0;
                    hcrTimer.start();
                    handler.removeMessages(32);
                }

                MotionEvent eventCopy = MotionEvent.obtain(event);
                pendingEvents.add(eventCopy);
                Message msg = handler.obtainMessage();
                msg.what = 8;
                msg.obj = eventCopy;
                // Each copy is both kept in pendingEvents and posted as message 8 after 125 ms;
                // tapPending keeps later events of this gesture on this buffering path.
                handler.sendMessageDelayed(msg, 125L);
                hcrTouchStarted = false;
                tapPending = true;
            }
        } else if (stateManager.getState() == PadHcrStateManagement.PadInputState.PinyinInput) {
            dispatchToPinyin(event);
            return true;
        } else {
            // Only a stroke begun directly from Idle records its events; a new DOWN removes
            // message 32 and posts message 4, an UP starts the tap counter when it has counted at
            // most one and is idle.
            if (hcrTouchStarted) {
                pendingEvents.add(MotionEvent.obtain(event));

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeMessages(32);
                        scheduleFlush();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (clickDetector.getCount() <= 1 && !clickDetector.isRunning()) {
                            clickDetector.start();
                        }
                        break;
                }
            }

            dispatchEvent(event);
            return true;
        }

        return true;
    }

    protected final void updateLowerArea() {
        // An areaTop of 0 or 1 means no panel below, which disables starting a stroke directly and
        // changes the region test.
        if (areaTop > 1) {
            offsetApplied = true;
        } else {
            offsetApplied = false;
        }

    }

    @Override
    protected boolean shouldIntercept(MotionEvent event) {
        // Ignores the event: true from startRecognition until resetState, or from activate until
        // cancelInput.
        return recognitionActive || active;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void clearDrawing() {
        renderer.clear();
    }

    public void resetState() {
        // Every message code this view posts is removed, and queuedEvents is recycled before
        // flushPending is cleared, leaving Idle with areaTop 0 so the next touch recomputes it.
        controller.resetInput();
        tapPending = false;
        hcrTimer.stop();
        if (hcrTouchStarted) {
            clickDetector.stop();
            hcrTouchStarted = false;
        }

        handler.removeMessages(4);
        handler.removeMessages(8);
        handler.removeMessages(16);
        handler.removeMessages(32);
        handler.removeMessages(64);
        handler.removeMessages(1);
        recycleEvents(queuedEvents);
        flushPending = false;
        stateManager.setState(PadHcrStateManagement.PadInputState.Idle);
        active = false;
        touchInRegion = false;
        recognitionActive = false;
        recycleEvents(pendingEvents);
        flushIndex = 0;
        areaTop = 0;
    }

    /**
     * Every element must be a MotionEvent; each is recycled and the list then emptied so no
     * recycled event stays reachable. A null list is ignored.
     */
    protected static void recycleEvents(List events) {
        if (events != null) {
            for (Object item : events) {
                MotionEvent event = (MotionEvent) item;
                event.recycle();
            }

            events.clear();
        }

    }

    @Override
    public void close() {
        // Tears down through resetState rather than HcrView.close, then resets the renderer.
        resetState();
        renderer.reset();
    }

    protected void scheduleFlush() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Replays the buffered gesture in order as strokes, then recycles the copies.
     */
    protected void startHcrInput() {
        stateManager.setState(PadHcrStateManagement.PadInputState.HcrInput);
        scheduleFlush();
        replayPendingEvents();
    }

    protected final void replayPendingEvents() {
        if (!pendingEvents.isEmpty()) {
            for (Object item : pendingEvents) {
                MotionEvent event = (MotionEvent) item;
                dispatchEvent(event);
            }

            recycleEvents(pendingEvents);
            flushIndex = 0;
        }

    }

    /**
     * Replays buffered events from flushIndex as keyboard events shifted by areaTop. With DOWN,
     * MOVE, UP buffered and flushIndex 0, DOWN and MOVE are sent now; the final UP is copied into
     * message 64 for 30 ms later and flushPending set, so touches until it is cleared go to
     * queuedEvents. An UP that is not last is sent at once.
     */
    protected final void flushToPinyin() {
        stateManager.setState(PadHcrStateManagement.PadInputState.PinyinInput);
        scheduleFlush();
        if (!pendingEvents.isEmpty()) {
            int index = flushIndex;

            while (index < pendingEvents.size()) {
                if (index == pendingEvents.size() - 1 && ((MotionEvent) pendingEvents.get(index)).getAction() == MotionEvent.ACTION_UP) {
                    Message msg = handler.obtainMessage(64);
                    msg.obj = MotionEvent.obtain((MotionEvent) pendingEvents.get(index));
                    handler.sendMessageDelayed(msg, 30L);
                    flushPending = true;
                    recycleEvents(queuedEvents);
                    break;
                }

                dispatchOffset((MotionEvent) pendingEvents.get(index));
                ++index;
            }

            recycleEvents(pendingEvents);
            flushIndex = 0;
        }

    }

    @Override
    protected void cancelInput() {
        // Also drops buffered copies and returns to Idle; recognitionActive stays as it is.
        renderer.clear();
        recycleEvents(pendingEvents);
        stateManager.setState(PadHcrStateManagement.PadInputState.Idle);
        active = false;
    }

    protected final void dispatchToPinyin(MotionEvent event) {
        MotionEvent eventCopy = MotionEvent.obtain(event);
        // setLocation moves the copy so y is measured from the panel top; x is unchanged.
        eventCopy.setLocation(event.getX(), event.getY() - areaTop);
        inputCallback.dispatchPinyinEvent(eventCopy);
    }

    protected final void dispatchOffset(MotionEvent event) {
        MotionEvent eventCopy = MotionEvent.obtain(event);
        // offsetLocation shifts every pointer and its history by -areaTop; the copy is recycled
        // once the callback returns, so it must not be kept.
        eventCopy.offsetLocation(0.0F, -areaTop);
        inputCallback.dispatchPinyinEvent(eventCopy);
        eventCopy.recycle();
    }

    @Override
    protected void dispatchEvent(MotionEvent event) {
        // Any new event cancels the pending message 1, so it fires only after the last UP or
        // CANCEL plus the stroke clear delay; unlike the base, DOWN does not call onStrokeStart,
        // which onTouchEvent already does.
        handler.removeMessages(1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            default:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(1, SettingPrefs.getStrokeClearDelay());
        }

        controller.feedEvent(event);
        renderer.addEvent(event);
    }

    protected boolean canRecognize() {
        return inputCallback.isRecognitionEnabled();
    }

    @Override
    public final void activate() {
        // From now on shouldIntercept is true and onTouchEvent skips normal handling.
        active = true;
    }

    @Override
    public final void deactivate() {
        cancelInput();
    }

    public final void drawEvent(MotionEvent event) {
        // Draws the event without feeding it to the controller.
        renderer.addEvent(event);
    }

    public final void forwardToPinyin(MotionEvent event) {
        dispatchToPinyin(event);
    }

    public final void startRecognition() {
        // Makes onTouchEvent intercept until resetState clears the flag.
        recognitionActive = true;
        renderer.recognize();
    }
}
