/*
 * Adds a force mode to the enlargeable handwriting view, in which this class routes every touch
 * itself. Pinyin-only mode sends all events to pinyin input. In force mode, each gesture goes to
 * the pinyin keys or to handwriting, driving the Idle, PinyinInput and HcrInput states. With
 * offsetApplied, handwriting events are also copied into pendingEvents. In force mode, flushes go
 * through handler3 message 4; outside force mode the superclass handles touches.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayCallback;
import com.iflytek.util.DebugLog;

public class HcrForceView extends HcrEnlargeView {
    static final String TAG = HcrForceView.class.getSimpleName();
    private Handler handler3 = new ForceHandler(this);

    public HcrForceView(Context context, PageChangeListener callback, DisplayCallback listener) {
        super(context, callback, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // Pinyin-only mode is checked before force mode and takes every event.
        if(controller.isPinyinOnly()) {
            dispatchToPinyin(event);
            ret = true;
            return ret;
        }
        if (forceMode) {
            // Events are consumed but not passed on while the invalid display is showing or while
            // shouldIntercept claims them.
            if (inputCallback.isInvalidShowing()) {
                DebugLog.d(TAG, "isInvalidShowing");
                ret = true;
                return ret;
            }

            if (shouldIntercept(event)) {
                DebugLog.d(TAG, "judgeViewShouldNoResponse");
                ret = true;
                return ret;
            }
            // areaTop marks where the lower area starts; for example, with a height of 600 and a
            // lower area of 200, touches with y above 400 count as in the lower area.
            areaTop = getHeight() - controller.getLowerAreaHeight();
            updateLowerArea();
            
            int action = event.getAction();
            // On DOWN the state is adjusted to the handwriting setting: PinyinInput becomes Idle
            // when handwriting is enabled, and Idle becomes PinyinInput when it is not.
            if (action == MotionEvent.ACTION_DOWN) {
                if (stateManager.getState() == PadHcrStateManagement.PadInputState.PinyinInput
                        && controller.isHcrEnabled()) {
                    stateManager.setState(PadHcrStateManagement.PadInputState.Idle);
                } else if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle
                        && !controller.isHcrEnabled()) {
                    stateManager.setState(PadHcrStateManagement.PadInputState.PinyinInput);
                }

                // The region is tested only on DOWN in Idle, and the result holds for the rest of
                // the gesture. A touch counts as in the region if it is right of hitLeft in the
                // lower area, or below hitTop in the lower area. Without offsetApplied it also
                // counts if it is above hitBottom or left of hitRight. For example, with areaTop
                // 400 and hitLeft 300, a touch at (350, 450) goes to pinyin.
                if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle) {
                    float eventx = event.getX();
                    float eventy = event.getY();
                    if (eventx > hitLeft && eventy > areaTop) {
                        touchInRegion = true;
                    } else if (eventy > hitTop && eventy > areaTop) {
                        touchInRegion = true;
                    } else if (!offsetApplied && eventy < hitBottom) {
                        touchInRegion = true;
                    } else if (!offsetApplied && eventx < hitRight) {
                        touchInRegion = true;
                    } else {
                        touchInRegion = false;
                    }
                }
            }

            // Key-area touches go to pinyin input and cancel any pending message 32.
            if (touchInRegion) {
                dispatchToPinyin(event);
                inputCallback.setTouchInKeyArea(true);
                handler3.removeMessages(32);
                ret = true;
                return ret;
            }

            // The first handwriting event starts recognition and records the view height before
            // moving to HcrInput. With offsetApplied, the buffer is reset to a copy of this event,
            // since the framework may reuse the original event object.
            if (stateManager.getState() == PadHcrStateManagement.PadInputState.Idle) {
                controller.onHcrStart();
                inputCallback.setTouchInKeyArea(false);
                this.dispatchEvent(event);
                inputCallback.setViewHeight(getHeight());

                stateManager.setState(PadHcrStateManagement.PadInputState.HcrInput);

                if (offsetApplied) {
                    recycleEvents(pendingEvents);
                    pendingEvents.add(MotionEvent.obtain(event));
                }
            } else if (stateManager.getState() == PadHcrStateManagement.PadInputState.PinyinInput) {
                dispatchToPinyin(event);
            } else {
                // While in HcrInput with offsetApplied, each event is copied into the buffer. DOWN
                // cancels message 32 and schedules a flush. UP reports a click only when there has
                // been at most one click and no long press.
                if (offsetApplied) {
                    pendingEvents.add(MotionEvent.obtain(event));

                    switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handler3.removeMessages(32);
                        this.scheduleFlush();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (clickDetector.getClickCount() <= 1 && !clickDetector.isLongPressed()) {
                            clickDetector.onClick();
                        }
                        break;
                    }
                }
                this.dispatchEvent(event);
            }

            ret = true;
            return ret;
        } else {
            ret = super.onTouchEvent(event);
            return ret;
        }

    }

    /**
     * False by default, so touches go to the superclass until setForceMode(true) is called.
     */
    private boolean forceMode;

    public final void setForceMode(boolean mode) {
        forceMode = mode;
    }

    @Override
    public final void resetState() {
        if (forceMode) {
            forceMode = false;
            clickDetector.reset();
        }

        // Messages 4 and 32 are removed even when force mode was already off.
        handler3.removeMessages(4);
        handler3.removeMessages(32);

        super.resetState();
    }

    @Override
    protected final void scheduleFlush() {
        if (forceMode) {
            handler3.sendEmptyMessage(4);
        } else {
            super.scheduleFlush();
        }
    }

    @Override
    protected final boolean canRecognize() {
        // In force mode, recognition is allowed once the callback reports it is ready; otherwise
        // the superclass decides.
        boolean fv = forceMode && inputCallback.isRecognizeReady();
        return fv ? fv : super.canRecognize();
    }
}
