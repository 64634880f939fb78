/*
 * Runs shake detection while the screen is on. ShakeSensorListener handles sensor events and
 * reaches the listener, the helper and the last-shake time through public fields.
 * startSensorService skips starting when the screen is already off. Otherwise it registers a
 * screen-off receiver and starts the sensor controller. stopSensorService, called directly or by
 * that receiver, stops the controller, resets the helper's flag and unregisters. The update
 * methods tune the helper only after it exists.
 */
package com.iflytek.inputmethod.common.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import app.ShakeSensorListener;

import com.iflytek.common.util.log.Logging;

/**
 * 手机摇一摇管理类，包括启动、停止和注册等方法的封装
 * 
 */
public class ShakeManager {
    /**
     * 回调
     */
    public interface OnShakeListener {
        void onShake();
    }

    /**
     * 灭屏时停止传感器监听
     */
    private static class ScreenReceiver extends BroadcastReceiver {
        private final ShakeManager mManager;

        ScreenReceiver(ShakeManager manager) {
            mManager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mManager.stopSensorService();
            }
        }
    }

    private static final String TAG = "ShakeManager";

    /** 上下文 */
    public Context mContext;

    /** 传感器控制者 */
    private SensorControler mSensorControler;

    /** 是否已经注册广播 */
    private boolean mReceiverRegistered;

    /** 灭屏广播接收器 */
    private ScreenReceiver mScreenReceiver;

    private IntentFilter mScreenFilter;

    /** 两次有效的摇动之间最小的间隔时间 */
    private static final long MIN_SHAKE_INTERVAL = 5000L;

    /** 上次有效摇动的时间 */
    public long mLastShakeTime;

    /** 摇一摇监听器 */
    public OnShakeListener mListener;

    /** 摇一摇工具类 */
    public ShakeDataHelper mShakeDataHelper;

    /** 摇一摇监听器,当有效摇动后执行该监听 */
    private SensorEventListener mSensorAccelerometerListener = new ShakeSensorListener(this);

    public void setOnShakeListener(OnShakeListener listener) {
        mListener = listener;
    }

    public ShakeManager(Context context) {
        mContext = context;
    }

    public void startSensorService() {
        boolean isScreenOff = isScreenOff(mContext);
        if (isScreenOff) {
            Logging.d(TAG, "screen off, donot start sensor service for shake");
            // 如果是锁屏或则息屏状态则不再启用摇一摇功能
            return;
        }

        // 注册灭屏广播
        registerReceiver();

        // The helper and controller are created together on first start, so this null check on the
        // helper also guards the controller.
        if (null == mShakeDataHelper) {
            mShakeDataHelper = new ShakeDataHelper();
            mSensorControler = new SensorControler(mContext);
        }

        // 启动传感监听器
        mSensorControler.start(1,
                SensorManager.SENSOR_DELAY_GAME, mSensorAccelerometerListener);
    }

    private void registerReceiver() {
        if (null == mScreenReceiver) {
            mScreenReceiver = new ScreenReceiver(this);
            mScreenFilter = new IntentFilter();
            mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        }

        if (!mReceiverRegistered && mScreenReceiver != null) {
            // The flag is set before registering, and repeated starts register only once.
            mReceiverRegistered = true;
            mContext.registerReceiver(mScreenReceiver, mScreenFilter);
        }
    }

    private void unregisterReceiver() {
        if (mReceiverRegistered && mScreenReceiver != null) {
            mReceiverRegistered = false;
            // The IllegalArgumentException thrown for an unregistered receiver is ignored. The
            // flag is already cleared either way.
            try {
                mContext.unregisterReceiver(mScreenReceiver);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public void stopSensorService() {
        if (null != mSensorControler) {
            mSensorControler.stop();
        }

        if (null != mShakeDataHelper) {
            // Reset on every stop, whether a caller or the screen-off receiver triggered it.
            mShakeDataHelper.resetGlobalFlag();
        }

        // 反注册灭屏广播
        unregisterReceiver();
    }

    public static boolean isScreenOff(Context context) {
        // Defaults to false. If the power service lookup or call throws, the screen is treated as
        // on, and starts go ahead.
        boolean isScreenOff = false;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isScreenOff = !pm.isScreenOn();
        } catch (Exception e2) {
        }

        return isScreenOff;
    }

    public void updateSamplingRate(int samplingRate) {
        Logging.d(TAG, "updateSamplingRate() | " + samplingRate + "");

        // Ignored until the first startSensorService creates the helper. The value is not kept for
        // later.
        if (null != mShakeDataHelper) {
            mShakeDataHelper.setSamplingRate(samplingRate);
        }
    }

    public void updateSensitivity(int sensitivity) {
        Logging.d(TAG, "updateSensitivity() | " + sensitivity + "");

        // 恢复默认值
        if (sensitivity < 0 || sensitivity > 100) {
            // Values outside 0 to 100 fall back to 50: 120 becomes 50, while 0 and 100 are kept.
            sensitivity = 50;
        }

        if (null != mShakeDataHelper) {
            mShakeDataHelper.setSensitivity(sensitivity);
        }
    }
}
