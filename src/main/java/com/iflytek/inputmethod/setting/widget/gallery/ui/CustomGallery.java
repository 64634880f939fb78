package com.iflytek.inputmethod.setting.widget.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery whose fling moves by a single item, like a left/right key press.
 */
public class CustomGallery extends Gallery {
    public CustomGallery(Context context) {
        super(context);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode;
        // a fling toward the right moves to the item on the left
        if (e2.getX() > e1.getX()) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        // A null KeyEvent is passed; this relies on Gallery's onKeyDown handling the d-pad codes
        // without reading the event.
        onKeyDown(keyCode, null);
        return true;
    }
}
