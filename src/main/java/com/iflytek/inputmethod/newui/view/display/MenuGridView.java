/*
 * GridView that gives an OnTouchListener first look at each touch before normal dispatch.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

// Menu grid view with touch dispatch support
public class MenuGridView extends GridView {

    private View.OnTouchListener touchListener;

    public MenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuGridView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A null event is rejected with false.
        if (event == null) {
            return false;
        }

        // A listener returning true consumes the event and the grid's own handling is skipped.
        if (touchListener != null && touchListener.onTouch(this, event)) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
