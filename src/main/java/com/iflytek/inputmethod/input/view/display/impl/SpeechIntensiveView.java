/*
 * Turns touches on a speech panel into key actions sent to a SuggestionView. A visible down at
 * least 500 ms after the last accepted one sends operation 1 at once and holds long press as
 * operation 6; moves during long press classify the finger against enlarged bounds and send a move
 * key; the up sends a key for the final operation. The fields operation, longPressed and
 * lastPressTime carry this between events. attachTouchListener routes touches into the handler,
 * and nothing is sent until setOnKeyActionListener is called.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import app.SuggestionView;
import app.KeyTouchData;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.MultiTouchEventHelper;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class SpeechIntensiveView extends LinearLayout implements View.OnTouchListener
{

    private SuggestionView keyActionListener;
    private MultiTouchEventHelper.OnMultiTouchEventListener multiTouchListener;
    /**
     * Current gesture code: 0 none, 1 press start, 6 held inside, 7 to 10 past the left, top,
     * right or bottom edge.
     */
    private int operation = 0;
    private boolean longPressed = false;
    private boolean gestureEnabled = true;
    private long lastPressTime;

    public SpeechIntensiveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void attachTouchListener()
    {
        this.setOnTouchListener(this);
    }

    public void setOnKeyActionListener(SuggestionView listener)
    {
        this.keyActionListener = listener;
    }


    public void setMultiTouchEventListener(MultiTouchEventHelper.OnMultiTouchEventListener listener)
    {
        this.multiTouchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return handleTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // While the multi-touch listener reports a long click, children stop receiving the gesture
        // and this view takes it.
        if (multiTouchListener != null && multiTouchListener.isLongClicked())
        {
            return true;
        }
        else
        {
            return super.onInterceptTouchEvent(event);
        }
    }

    public void disableGesture()
    {
        gestureEnabled = false;
    }

    private boolean isGestureEnabled()
    {
        return gestureEnabled;
    }

    // true 时关闭手势，false 时重新开启手势
    public void setGestureEnabled(boolean enabled)
    {
        // Passing true when already disabled, or false when already enabled, changes nothing.
        if (enabled && gestureEnabled)
        {
            gestureEnabled = false;
        }
        if (!enabled && !gestureEnabled)
        {
            gestureEnabled = true;
        }
    }

    private void setOperation(int operation)
    {
        this.operation = operation;
    }

    public int getOperation()
    {
        return operation;
    }

    /**
     * 按操作类型分发按键事件
     *
     * @param operation
     */
    private void dispatchKeyAction(int operation)
    {
        // Operations 6 and 10 map to key -1361, 8 to -1362 and 1 to -1388; 0, 7 and 9 send
        // nothing. The event is recycled right after checkKey returns.
        int keyCode = 0;
        if (operation == 6 || operation == 10)
        {
            keyCode = -1361;

        }
        else if (operation == 8)
        {
            keyCode = -1362;

        }
        else if (operation == 1)
        {
            keyCode = -1388;

        }
        switch (keyCode)
        {
            case -1388:
            case -1362:
            case -1361:
                if (Logging.isDebugLogging())
                {
                    Logging.d("SpeechIntensiveView", "onKeyAction " + keyCode);
                }
                if (keyActionListener != null)
                {
                    KeyTouchData keyActionEvent = KeyTouchData.obtain(3, keyCode);
                    keyActionListener.checkKey(keyActionEvent, operation);
                    keyActionEvent.recycle();
                }
                break;
            default:
                break;
        }
    }

    // 长按移动事件
    private void dispatchLongPressMove(int direction)
    {
        int keyCode = 0;
        // Same mapping as dispatchKeyAction except that 1 sends nothing; keyCode 0 means no event.
        if (direction == 6 || direction == 10)
        {
            keyCode = -1361;
        }
        else if (direction == 8)
        {
            keyCode = -1362;
        }

        if (Logging.isDebugLogging())
        {
            Logging.d("SpeechIntensiveView", "onLongPressKeyMove " + keyCode + " direction: " + direction);
        }

        if (keyCode != 0)
        {
            if (keyActionListener != null)
            {
                KeyTouchData moveEvent = KeyTouchData.obtain(3, keyCode);
                keyActionListener.checkKey(moveEvent, direction);
                moveEvent.recycle();
            }
        }
    }

    private boolean handleTouchEvent(MotionEvent event)
    {
        // Always returns true, so the view keeps the whole gesture even while gestures are off.
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        if (isGestureEnabled())
        {
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves count only after a press entered long press.
                    if (longPressed)
                    {
                        onTouchMove(x, y);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onTouchCancel();
                    break;
            }
        }

        return true;
    }

    private void onTouchDown()
    {
        // Clearing first means a press rejected by checkLongPress ends with 0, so its up sends
        // nothing.
        setOperation(0);
        checkLongPress();
    }

    protected void onTouchUp()
    {
        // Dispatch needs the view visible, so after dismiss the up sends nothing. A plain tap ends
        // here with operation 6 and sends -1361.
        onTouchCancel();
        if (getVisibility() == View.VISIBLE)
        {
            int operation = getOperation();
            dispatchKeyAction(operation);
        }
    }

    private void onTouchMove(float x, float y)
    {
        // 向四周扩展后的边界
        final float left = 0f - 1f * getWidth() * GridConfiguration.getSlipTopExtraPercent();
        final float top = 0f - 1f * getHeight() * GridConfiguration.getSlipTopExtraPercent();
        final float right = getWidth() + 1f * getWidth() * GridConfiguration.getSlipTopExtraPercent();
        final float bottom = getHeight() + 1f * getHeight() * GridConfiguration.getSlipTopExtraPercent();

        int operation = 0;
        int oldOperation = getOperation();
        // Past a corner, the side exceeded more wins: at x -25, y -40, left - x is 5 and top - y
        // is 30, so top (8) beats left (7).
        if (x < left)
        {
            // 在往左滑动的坐标范围
            if (y < top && left - x < top - y)    // top区域
            {
                operation  = 8;
            }
            else if(y > bottom && left - x < y - bottom)    // bottom区域
            {
                operation  = 10;
            }
            else    //left区域
            {
                operation  = 7;
            }

        }
        else if (x > right) // right区域
        {

            if (y < top && top - y > x - right)     // top的区域
            {
                operation  = 8;
            }
            else if (y > bottom && x - right < y - bottom)      // bottom区域
            {
                operation  = 10;
            }
            else
            {
                operation  = 9;
            }
        }
        else
        {
            if (y < top)    // top区域
            {
                operation  = 8;
            }
            else if (y > bottom)    // bottom区域
            {
                operation  = 10;
            }
            else
            {
                if (longPressed)    // 在当前区域
                {
                    operation  = 6;
                }
                else
                {
                    operation  = oldOperation;
                }
            }
        }
        setOperation(operation);

        // Any operation other than 0, 1 or 6 calls onTouchCancel before the move key is sent.
        if (operation != 0 &&
                operation != 1 &&
                operation != 6)
        {
            onTouchCancel();
        }

        dispatchLongPressMove( operation);

    }

    // 两次按下间隔不少于 500ms 时进入长按状态
    private void checkLongPress()
    {
        longPressed = false;
        long currPressTime = SystemClock.elapsedRealtime();

        // lastPressTime advances only on accepted presses, so quick taps are measured from the
        // last accepted one.
        if (currPressTime - lastPressTime < 500L)
        {
            return;
        }
        lastPressTime = currPressTime;

        if (getVisibility() == View.VISIBLE)
        {
            // Operation 1 goes out at once as key -1388; the press is then held as 6 for later
            // moves and the up.
            setOperation(1);
            dispatchKeyAction(1);
            //进入长按
            setOperation(6);
            longPressed = true;
        }
    }

    public void onTouchCancel()
    {

    }

    /**
     * Shows the panel when show is true, hides it otherwise.
     */
    public void updateVisibility(boolean show)
    {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Hides the panel and drops a press in progress, as when input finishes.
     */
    public void dismiss()
    {
        longPressed = false;
        setOperation(0);
        setVisibility(GONE);
    }

    public void onStartInput(EditorInfo attribute)
    {
        //每次键盘初始化时，手势可用
        gestureEnabled = true;
        // Zeroing lastPressTime lets the first press after input starts pass the 500 ms check.
        lastPressTime = 0;
        // A null EditorInfo logs an empty package name after the Z_1_ prefix.
        String packageName = attribute != null ? attribute.packageName : "";
        StringBuilder itemName = new StringBuilder();
        itemName.append("Z_1_").append(packageName);

        LogAgent.collectStatLog(itemName.toString(), 1);
    }

}
