/*
 * Forwards pinch-zoom gestures on the crop screen to CropActivity.zoomImage.
 */
package app;

import android.view.ScaleGestureDetector;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

// 手势缩放监听器
public class CropScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    final CropActivity cropActivity;


    public CropScaleListener2( final CropActivity cropActivity )
    {
        this.cropActivity = cropActivity;
    }


    @Override
    public boolean onScale( final ScaleGestureDetector detector )
    {
        // Passes the factor relative to the previous scale event, not to the start of the gesture,
        // together with the pinch focus point.
        CropActivity.zoomImage( cropActivity, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY() );
        return true;
    }

}
