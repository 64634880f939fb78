/*
 * Detects shakes from sensor events for a ShakeManager, reading and writing its fields directly.
 * Events within 5000 ms of the last shake are dropped. Otherwise the manager's data helper judges
 * the event. On a shake, the last shake time is updated, the listener is notified and a vibration
 * is forced.
 */
package app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.sensor.ShakeManager;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;

/**
 * 监听shake事件的回调类
 */
public class ShakeSensorListener implements SensorEventListener
{
    /** shake管理实例 **/
    final ShakeManager manager;
    
    public ShakeSensorListener(ShakeManager shakeManager)
    {
        
        manager = shakeManager;
    }
    
    /**
     * 传感器数据发生变化后的回调函数
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        
        if (event == null)
        {
            return;
        }
        // 先判断间隔时间
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - manager.mLastShakeTime;
        // The 0 <= check means a clock that moved backward does not count as inside the quiet
        // period; for example, a last shake at 10000 ms and an event at 12000 ms give an interval
        // of 2000, which is ignored.
        if (0 <= timeInterval && timeInterval < 5000L)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d("ShakeManager", "onSensorChanged()| do nothing in interval " + timeInterval);
            }
            return;
        }
        
        try
        {
            boolean isShake = false;
            // Without a data helper, no event is ever treated as a shake.
            if (manager.mShakeDataHelper != null)
            {
                isShake = manager.mShakeDataHelper.analyseData(event);
            }
            if (isShake == true)
            {
                // Recording the time here starts a new 5000 ms quiet period from this shake.
                manager.mLastShakeTime = currentUpdateTime;
                if (Logging.isDebugLogging())
                {
                    Logging.d("ShakeManager", "onSensorChanged() ok");
                }
                if (manager.mListener != null)
                {
                    manager.mListener.onShake();
                }
                // 强制触发震动
                VibrateHelper.forceVibrate(manager.mContext, -1);
            }
            
        }
        catch (Exception e)
        {
            // Exceptions from analysis, the listener or the vibration are logged and swallowed, so
            // they do not escape the sensor callback.
            Logging.e("ShakeManager", "onSensorChanged() error!", e);
        }
        
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    
    }
}
