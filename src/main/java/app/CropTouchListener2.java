/*
 * Routes each touch on the crop picture through the activity's scroll and scale detectors, then
 * applies the resulting matrix to the picture view.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

// 裁剪界面触屏事件监听器
public class CropTouchListener2 implements View.OnTouchListener
{
    final CropActivity cropActivity;


    public CropTouchListener2( final CropActivity cropActivity )
    {
        this.cropActivity = cropActivity;
    }


    @Override
    public boolean onTouch( final View view, final MotionEvent motionEvent )
    {
        CropActivity.getGestureDetector( cropActivity ).onTouchEvent( motionEvent );
        CropActivity.getScaleDetector( cropActivity ).onTouchEvent( motionEvent );

        // The matrix is pushed after both detectors have run, so any drag or zoom they applied
        // during this event becomes visible.
        CropActivity.getPictureView( cropActivity ).setImageMatrix( CropActivity.getImageMatrix( cropActivity ) );

        return true;
    }
}
