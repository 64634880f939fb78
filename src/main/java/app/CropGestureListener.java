/*
 * Turns scroll gestures on the crop screen into image drags on the given CropActivity.
 */
package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

// 手势移动监听器
public class CropGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final CropActivity cropActivity;


    public CropGestureListener( final CropActivity cropActivity )
    {
        this.cropActivity = cropActivity;
    }


    @Override
    public boolean onScroll( final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY )
    {
        // onScroll distances are the previous position minus the current one, so negating them
        // gives the finger's own movement: a 12-pixel rightward drag arrives as -12.
        CropActivity.dragImage( cropActivity, -distanceX, -distanceY );
        return true;
    }

}
