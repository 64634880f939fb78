package com.iflytek.inputmethod.common.view.event;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

/**
 * View 的点击/长按连发：按下超过长按时间后开始连发，每次的间隔由 onRepeatClickForLongPress 返回（<=0 停止）；
 * 没到长按时间就抬起算一次点击；手指移出 View 取消。
 */
public class ViewLongPressDelegate implements View.OnTouchListener {

    /**
     * 点击与长按回调
     */
    public interface OnPressListener {

        void onLongPressStart(View v);

        /**
         * @param triggered 是否已经触发过长按
         */
        void onLongPressEnd(View v, boolean triggered);

        /**
         * @param count 已连发的次数
         * @return 到下一次连发的间隔（毫秒），<=0 停止
         */
        int onRepeatClickForLongPress(View v, int count);

        void onClick(View v);
    }

    /**
     * 触摸过程回调
     */
    public interface OnTouchEventListener {

        void onTouchDown(View v);

        void onMove(View v, int x, int y, boolean inside);

        void onTouchUp(View v);
    }

    private final OnPressListener mListener;
    private OnTouchEventListener mTouchEventListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private View mView;
    private boolean mLongPressed;
    private boolean mCanceled;
    private int mRepeatCount;

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // A press that was cancelled or already finished must not start a long press.
            if (mView == null || mCanceled) {
                return;
            }
            mLongPressed = true;
            mListener.onLongPressStart(mView);
            // The first repeat runs right away, with count 0.
            mRepeatRunnable.run();
        }
    };

    private final Runnable mRepeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView == null || mCanceled) {
                return;
            }
            // The count passed is the value before the increment: 0, 1, 2, ...
            int delay = mListener.onRepeatClickForLongPress(mView, mRepeatCount++);
            if (delay > 0) {
                // A non-positive interval ends the repeats for this press.
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public ViewLongPressDelegate(OnPressListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.getTouchSlop();
    }

    public void setTouchEventListener(OnTouchEventListener listener) {
        mTouchEventListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new press resets all state, so nothing from an earlier press carries over.
                mView = v;
                mLongPressed = false;
                mCanceled = false;
                mRepeatCount = 0;
                if (mTouchEventListener != null) {
                    mTouchEventListener.onTouchDown(v);
                }
                // The long press fires after this delay unless the press ends or leaves the view
                // first. Returning true keeps the rest of this gesture coming here.
                mHandler.postDelayed(mLongPressRunnable, GridConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The view's bounds are widened by the touch slop on every side, so a small drift
                // at the edge doesn't cancel.
                boolean inside = x >= -mTouchSlop && y >= -mTouchSlop
                        && x < v.getWidth() + mTouchSlop && y < v.getHeight() + mTouchSlop;
                if (mTouchEventListener != null) {
                    mTouchEventListener.onMove(v, x, y, inside);
                }
                // Leaving the view cancels only once. After that the press can't click, and any
                // repeats stop.
                if (!inside && !mCanceled) {
                    cancel(v);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A click counts only for a short press that never left the view.
                finish(v, !mCanceled && !mLongPressed);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel never clicks, but a long press that already started still gets
                // its end callback.
                cancel(v);
                finish(v, false);
                return true;
            default:
                return false;
        }
    }

    private void cancel(View v) {
        mCanceled = true;
        mHandler.removeCallbacks(mLongPressRunnable);
        mHandler.removeCallbacks(mRepeatRunnable);
    }

    private void finish(View v, boolean click) {
        mHandler.removeCallbacks(mLongPressRunnable);
        mHandler.removeCallbacks(mRepeatRunnable);
        if (mTouchEventListener != null) {
            mTouchEventListener.onTouchUp(v);
        }
        // A triggered long press always reports its end, even after a cancel, and then gives no
        // click.
        if (mLongPressed) {
            mListener.onLongPressEnd(v, true);
        } else if (click) {
            mListener.onClick(v);
        }
        // Cleared so that any runnable already taken off the queue does nothing.
        mView = null;
    }
}
