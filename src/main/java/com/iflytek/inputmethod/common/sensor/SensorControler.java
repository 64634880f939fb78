package com.iflytek.inputmethod.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 注册/注销一个传感器监听
 */
public class SensorControler {

    private final SensorManager mSensorManager;
    private SensorEventListener mListener;

    /**
     * getSystemService may return null; start() then always fails and stop() does nothing.
     */
    public SensorControler(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * @param sensorType Sensor.TYPE_*（1 为加速度传感器）
     * @param delay      SensorManager.SENSOR_DELAY_*
     * @return 是否注册成功
     */
    public boolean start(int sensorType, int delay, SensorEventListener listener) {
        stop();
        // On every failure path mListener stays null, so a later stop() has nothing to unregister.
        if (mSensorManager == null || listener == null) {
            return false;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(sensorType);
        if (sensor == null) {
            return false;
        }
        mListener = listener;
        return mSensorManager.registerListener(listener, sensor, delay);
    }

    /**
     * Safe to call repeatedly; it also runs at the start of every start().
     */
    public void stop() {
        if (mSensorManager != null && mListener != null) {
            mSensorManager.unregisterListener(mListener);
        }
        mListener = null;
    }
}
