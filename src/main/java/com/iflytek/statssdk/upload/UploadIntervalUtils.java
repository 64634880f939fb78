package com.iflytek.statssdk.upload;

import com.iflytek.statssdk.config.LogConfigurationController;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 上传时间间隔工具。高峰时段（按请求类型配置的整点小时）内的请求随机推迟到该小时之内，以分散请求。
 */
public final class UploadIntervalUtils {

    private static final long HOUR_MILLIS = 60L * 60L * 1000L;
    private static final Random RANDOM = new Random();

    private UploadIntervalUtils() {
    }

    /**
     * 距lastTime是否已超过interval（时钟回拨也按已过计算）
     */
    public static boolean isIntervalPassed(long lastTime, long interval) {
        // lastTime 10:00 with now 09:30 counts as 30 minutes, which passes any interval of 30
        // minutes or less.
        return Math.abs(System.currentTimeMillis() - lastTime) >= interval;
    }

    /**
     * 某类型请求在now时刻需推迟的毫秒数：不在高峰时段为0，否则为该小时内剩余时间里的一个随机值。
     */
    public static long getUploadDelay(String urlName, long now) {
        List<Integer> rushHours = LogConfigurationController.getRushHours(urlName);
        if (rushHours == null || rushHours.isEmpty()) {
            return 0L;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Hour in the device's default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (!rushHours.contains(hour)) {
            return 0L;
        }
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 14:40 inside a rush hour, remaining is 20 minutes; with a rush interval of
        // 10 minutes the delay falls in [0, 10 min).
        long remaining = calendar.getTimeInMillis() + HOUR_MILLIS - now;
        long window = Math.min(remaining, LogConfigurationController.getRushHourInterval());
        // A rush interval of zero or less means no delay.
        if (window <= 0) {
            return 0L;
        }
        return (long) (RANDOM.nextDouble() * window);
    }

    /**
     * 实时日志上传（1002）在now时刻需推迟的毫秒数
     */
    public static long computeInterval(long now) {
        return getUploadDelay("1002", now);
    }
}
