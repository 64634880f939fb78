/*
 * Gallery that swaps fling momentum for a single-item step: each fling becomes one left or right
 * directional key press, so the gallery moves by exactly one item.
 */
package com.iflytek.inputmethod.setting.expression.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves by a single item per fling.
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
    public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {  
        // Compares end and start x; a finger moving right, for example from x=100 to x=300, counts
        // as left and sends DPAD_LEFT, with null passed as the event.
        final float xMove = e2.getX();  
        final boolean directionLeft = xMove > e1.getX();

        if(directionLeft){  
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);  
        }else{  
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);  
        }
        // Returning true without calling super keeps Gallery's own fling scroll from also running.
        return true;  
    }
}
