/*
 * Turns sensor events into tilt angles. Each accelerometer event low-pass filters the
 * RotateManager's shared mGravity vector. x and y angles in degrees are then computed from that
 * vector and passed to the manager's listener, if one is set.
 */
package app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.sensor.RotateManager;

/**
 * 根据加速度传感器数据检测旋转
 */
public class RotateSensorListener implements SensorEventListener
{
    
    final RotateManager manager;
    
    public RotateSensorListener(RotateManager rotateManager)
    {
        
        manager = rotateManager;
    }
    
    /**
     * 传感器数据发生变化后的回调函数
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            // alpha is calculated as t / (t + dT)
            // with t, the low-pass filter's time-constant
            // and dT, the event delivery rate
            
            final float alpha = 0.8f;
            
            // Each axis keeps 80 percent of the old value and takes 20 percent of the new reading;
            // for example, an old value of 9.0 and a reading of 10.0 give 9.2.
            manager.mGravity[0] = alpha * manager.mGravity[0] + (1 - alpha) * event.values[0];
            manager.mGravity[1] = alpha * manager.mGravity[1] + (1 - alpha) * event.values[1];
            manager.mGravity[2] = alpha * manager.mGravity[2] + (1 - alpha) * event.values[2];
        }
        
        // Angles are recomputed even for non-accelerometer events, using the unchanged vector.
        // atan of x or y over z lies between -90 and 90 degrees, and a z of zero gives ±90, or NaN
        // when the numerator is also zero.
        double x = Math.toDegrees(Math.atan(manager.mGravity[0] / manager.mGravity[2]));
        double y = Math.toDegrees(Math.atan(manager.mGravity[1] / manager.mGravity[2]));
        
        if (Logging.isDebugLogging())
        {
            Logging.i("RotateManager", "onSensorChanged, x = " + x + ", y = " + y);
        }
        
        if (manager.mListener != null)
        {
            manager.mListener.onRotate((float) x, (float) y);
        }
        
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    
    }
}
