/*
 * A ScrollView that reports, on every touch event, whether the user is scrolling down and the
 * current scroll position to a listener. On finger-up it also posts message 0 to a
 * ScrollStateHandler after 10 ms. The static accessors let that handler read the view's handler,
 * last scroll position and listener, and update the position.
 */
package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.ScrollStateHandler;
import app.OnScrollChangedListener;

public class ScrollViewEx extends ScrollView {

    private float downY;
    private int lastScrollY;
    private OnScrollChangedListener scrollListener;
    private Handler handler = new ScrollStateHandler(this);

    public ScrollViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false for actions other than down, up and move, such as cancel.
        boolean scrollingDown = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // True when the finger lifted above where it went down; e.g. down at y=500 and up
                // at y=300 gives true.
                scrollingDown = ev.getY() < downY;
                handler.sendMessageDelayed(handler.obtainMessage(0), 10);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares with the position stored at the previous event; e.g. 120 now against
                // 100 before gives true.
                scrollingDown = getScrollY() - lastScrollY > 0;
                break;
        }

        // Stored after the direction checks so that the next move event compares against this
        // event's position.
        lastScrollY = getScrollY();
        if (scrollListener != null) {
            scrollListener.onScrollChanged(scrollingDown, lastScrollY);
        }
        return super.onTouchEvent(ev);
    }

    // Accessors used by ScrollStateHandler.
    public static Handler getScrollHandler(ScrollViewEx view) {
        return view.handler;
    }

    public static int getLastScrollY(ScrollViewEx view) {
        return view.lastScrollY;
    }

    public static void setLastScrollY(ScrollViewEx view, int scrollY) {
        view.lastScrollY = scrollY;
    }

    public static OnScrollChangedListener getScrollChangedListener(ScrollViewEx view) {
        return view.scrollListener;
    }
}
