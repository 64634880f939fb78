/*
 * Handwriting view that can grow to a larger size once handwriting starts. setEnlargedSize turns
 * the override on and derives offsetY and a swipe threshold from it. startHcrInput moves sizeMode
 * from INIT to ENLARGE and asks for a layout. onMeasure then applies the bigger size, shifts the
 * buffered pendingEvents by offsetY, replays them and opens a short window in which dispatchEvent
 * adjusts the first moves. close, resetToInitSize and cancelInput lead back toward the initial
 * size.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;

import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayCallback;
import com.iflytek.util.DebugLog;

/**
 * 扩大和缩小的手写功能
 *
 */
public class HcrEnlargeView extends HcrMixView {
    // 增加模式内部使用的成员变量
    private int enlargedWidth;
    private int enlargedHeight;
    private boolean sizeOverridden;
    private float lastY;
    private float swipeThreshold;
    /**
     * -1 turns off move adjustment; onMeasure sets it to 0 after enlarging, and dispatchEvent
     * counts moves from there.
     */
    private int moveCount = -1;
    private SizeMode sizeMode = SizeMode.INIT;
    /**
     * Set once handwriting starts under the override so shouldIntercept claims the events. It is
     * cleared on each measure and on close.
     */
    boolean handled = false;
    int offsetY;

    public HcrEnlargeView(Context context, PageChangeListener params, DisplayCallback callback) {
        super(context, params, callback);
    }

    public final void setEnlargedSize(int width, int height) {
        enlargedWidth = width;
        enlargedHeight = height;
        sizeOverridden = true;
        // offsetY is the extra height; for example, with viewHeight 300 and an enlarged height of
        // 500, offsetY is 200 and the swipe threshold is 80.
        offsetY = enlargedHeight - viewHeight;
        swipeThreshold = 0.4f * offsetY;
        setOffset(width, height);
    }

    /**
     * Only the flag is cleared; sizeMode and moveCount stay as they are.
     */
    public final void clearEnlargedSize() {
        sizeOverridden = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int      newWidth  = viewWidth;
        int      newHeight = viewHeight;
        // The bigger size applies only while the override is on and the mode is ENLARGE; otherwise
        // the normal size is used.
        if (sizeOverridden && sizeMode == SizeMode.ENLARGE) {
            newWidth   = enlargedWidth;
            newHeight  = enlargedHeight;
        }
        setMeasuredDimension(newWidth, newHeight);
        
        if (sizeOverridden) {
            if (sizeMode == SizeMode.ENLARGE) {
                DebugLog.i("HcrEnlargeView", "onMeasure__2.1 ENLARGE");
                
                // Events buffered at the small size are moved by offsetY, the height difference,
                // before replaying them in the enlarged view.
                for (int i = 0; i < pendingEvents.size(); i++) {
                    MotionEvent e = (MotionEvent)pendingEvents.get(i);
                    e.offsetLocation(0, offsetY);
                }
                
                this.replayPendingEvents();
                moveCount = 0;
            } else if (sizeMode == SizeMode.INIT) {
                moveCount = -1;
            }
        }
        
        this.handled = false;
    }

    @Override
    public final void close() {
        // The reset runs only under the override. The flag is cleared before resetToInitSize, so
        // the next onMeasure uses the normal size and leaves moveCount alone.
        if (sizeOverridden) {
            sizeOverridden = false;
            handled = false;

            resetToInitSize();

            sizeMode = SizeMode.INIT;
        }
        super.close();
    }

    @Override
    protected final boolean shouldIntercept(MotionEvent event) {
        if (handled) {
            return true;
        }
        return super.shouldIntercept(event);
    }

    @Override
    protected final void startHcrInput() {
        // Under the override, this sets HcrInput, schedules a flush, tells the renderer about the
        // offset and claims events. It asks for a layout only on the first switch from INIT to
        // ENLARGE, and that layout runs the onMeasure replay.
        if (sizeOverridden) {
            stateManager.setState(PadHcrStateManagement.PadInputState.HcrInput);
            this.scheduleFlush();
            renderer.setEnlargeOffset(true, offsetY);
            handled = true;

            if (sizeMode == SizeMode.INIT) {
                sizeMode = SizeMode.ENLARGE;
                this.requestLayout();
            }
        } else {
            super.startHcrInput();
        }
    }

    @Override
    protected final void dispatchEvent(MotionEvent event) {
        if (sizeOverridden) {
            float x = event.getX();
            float y = event.getY();

            switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // 放大后的前几次移动, 向上滑动超过阈值时补偿放大的偏移量
                if (moveCount >= 0) {
                    moveCount++;
                    if (moveCount > 5) {
                        break;
                    }
                    if (Integer.parseInt(Build.VERSION.SDK) > 8) {
                        float yDiff = y - lastY;
                        if (Math.abs(yDiff) >= swipeThreshold) {
                            if (y < lastY) {
                                y += offsetY;
                            }
                            event.setLocation(x, y);
                        }
                        lastY = y;
                    }
                } else {
                    lastY = y;
                }
                break;

            }
        }

        super.dispatchEvent(event);
    }

    @Override
    protected final void cancelInput() {
        super.cancelInput();

        if (sizeOverridden) {
            // Message 0 goes to handler2 only when the override is on.
            handler2.sendEmptyMessage(0);
        }
    }

    private Handler handler2 = new EnlargeHandler(this);
    
    /**
     * Asks for a layout only when enlarged, so onMeasure goes back to viewWidth and viewHeight.
     */
    final void resetToInitSize() {
        if (sizeMode == SizeMode.ENLARGE) {
            sizeMode = SizeMode.INIT;
            requestLayout();
        }
    }
}
