/*
 * Feeds sensor events through RotateSensorListener toward an OnRotateListener while the screen is
 * on. startSensorService refuses to start when the screen is already off. Otherwise it registers a
 * screen-off receiver, zeroes mGravity and starts a reused SensorControler. On screen off, the
 * receiver calls stopSensorService, which stops the controller and unregisters the receiver.
 */
package com.iflytek.inputmethod.common.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.RotateSensorListener;

import com.iflytek.common.util.log.Logging;

public class RotateManager {
    /**
     * 回调
     */
    public interface OnRotateListener {
        void onRotate(float x, float y);
    }

    /**
     * 灭屏时停止传感器监听
     */
    private static class ScreenReceiver extends BroadcastReceiver {
        /**
         * Static nested class, so it reaches the manager only through this explicit reference.
         */
        private final RotateManager mManager;

        ScreenReceiver(RotateManager manager) {
            mManager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mManager.stopSensorService();
            }
        }
    }

    private static final String TAG = "RotateManager";

    private Context mContext;

    private SensorControler mSensorControler;

    /**
     * 存放三轴加速度的数组
     */
    public float mGravity[] = new float[3];

    /**
     * 定义传感器监听器
     */
    private SensorEventListener mSensorEventListener = new RotateSensorListener(this);

    public OnRotateListener mListener;

    public void setOnRotateListener(OnRotateListener listener) {
        mListener = listener;
    }

    // 灭屏广播接收器
    private ScreenReceiver mScreenReceiver;

    private IntentFilter mScreenFilter;

    private boolean mIsReceiverStarted;

    public RotateManager(Context context) {
        mContext = context;
    }

    public void startSensorService() {
        boolean isScreenOff = ShakeManager.isScreenOff(mContext);
        if (isScreenOff) {
            Logging.d(TAG, "screen off, donot start sensor service for shake");
            // 如果是锁屏或则息屏状态则不再启用重力感应
            return;
        }

        registerReceiver();

        if (null == mSensorControler) {
            mSensorControler = new SensorControler(mContext);
        }

        // init gravity data
        mGravity[0] = 0.0f;
        // Zeroed on every start, so a new session begins from zero rather than from the last
        // session's readings.
        mGravity[1] = 0.0f;
        mGravity[2] = 0.0f;

        // Sensor type 1 at the game delay rate. The controller is created once and reused across
        // start calls.
        mSensorControler.start(1,
                SensorManager.SENSOR_DELAY_GAME, mSensorEventListener);
    }

    public void stopSensorService() {
        if (null != mSensorControler) {
            mSensorControler.stop();
        }

        unregisterReceiver();
    }

    private void registerReceiver() {
        // The flag blocks a second registration when start runs twice. unregisterReceiver checks
        // the same flag, so stopping twice or before any start never unregisters an unregistered
        // receiver.
        if (!mIsReceiverStarted) {
            if (null == mScreenReceiver) {
                mScreenReceiver = new ScreenReceiver(this);
                mScreenFilter = new IntentFilter();
                mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            }

            mContext.registerReceiver(mScreenReceiver, mScreenFilter);
            mIsReceiverStarted = true;
        }
    }

    private void unregisterReceiver() {
        if (mIsReceiverStarted) {
            mContext.unregisterReceiver(mScreenReceiver);
            mIsReceiverStarted = false;
        }
    }
}
