package com.iflytek.inputmethod.common.sensor;

import android.hardware.SensorEvent;

/**
 * 摇一摇判定：相邻两次加速度读数的变化速度超过阈值记一次晃动，
 * 在采样时间窗内晃动达到次数即判定为摇一摇。灵敏度越高阈值越低。
 */
public class ShakeDataHelper {

    /**
     * Default length of the shake time window, in ms.
     */
    private static final int DEFAULT_SAMPLING_RATE = 1000;
    private static final int DEFAULT_SENSITIVITY = 50;
    private static final int SHAKE_COUNT = 3;
    private static final float MIN_THRESHOLD = 800f;
    private static final float MAX_THRESHOLD = 3000f;

    private int mSamplingRate = DEFAULT_SAMPLING_RATE;
    private int mSensitivity = DEFAULT_SENSITIVITY;

    private boolean mHasLast;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private long mLastTime;
    private long mWindowStart;
    private int mCount;

    /**
     * @param samplingRate 判定时间窗（毫秒）
     */
    public void setSamplingRate(int samplingRate) {
        mSamplingRate = samplingRate > 0 ? samplingRate : DEFAULT_SAMPLING_RATE;
    }

    /**
     * @param sensitivity 0~100
     */
    public void setSensitivity(int sensitivity) {
        mSensitivity = Math.max(0, Math.min(100, sensitivity));
    }

    /**
     * Linear from 3000 at sensitivity 0 down to 800 at 100; sensitivity 50 gives 3000 - 2200 * 0.5
     * = 1900.
     */
    private float threshold() {
        return MAX_THRESHOLD - (MAX_THRESHOLD - MIN_THRESHOLD) * mSensitivity / 100f;
    }

    public boolean analyseData(SensorEvent event) {
        if (event == null || event.values == null || event.values.length < 3) {
            return false;
        }
        long now = System.currentTimeMillis();
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The first reading after a reset only seeds the previous values and can never count as a
        // shake.
        if (!mHasLast) {
            mHasLast = true;
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mLastTime = now;
            return false;
        }
        long dt = now - mLastTime;
        // Readings in the same millisecond, or with the clock going back, are dropped without
        // replacing the previous values, so the division below never sees zero.
        if (dt <= 0) {
            return false;
        }
        float delta = Math.abs(x - mLastX) + Math.abs(y - mLastY) + Math.abs(z - mLastZ);
        // Summed axis change per ms, scaled by 10000; a change of 4 over 20 ms gives 2000, above
        // the default 1900.
        float speed = delta / dt * 10000f;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        mLastTime = now;
        if (speed < threshold()) {
            return false;
        }
        // A new window starts at the first fast reading, or when the current window is older than
        // mSamplingRate. Stale counts are cleared only here.
        if (mCount == 0 || now - mWindowStart > mSamplingRate) {
            mWindowStart = now;
            mCount = 0;
        }
        mCount++;
        // The third fast reading within one window reports a shake, then clears all state so the
        // next shake starts from a fresh reading.
        if (mCount >= SHAKE_COUNT) {
            resetGlobalFlag();
            return true;
        }
        return false;
    }

    /**
     * 清除已累计的读数与次数
     */
    public void resetGlobalFlag() {
        mHasLast = false;
        mCount = 0;
        mWindowStart = 0;
    }
}
