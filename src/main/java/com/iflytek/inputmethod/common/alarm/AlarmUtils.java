package com.iflytek.inputmethod.common.alarm;

/**
 * Time checks for periodic work.
 */
public final class AlarmUtils {

    private AlarmUtils() {
    }

    /**
     * Whether at least interval ms have passed since lastTime; a lastTime in the future (the clock
     * was set back) also counts as passed.
     */
    public static boolean checkOverIntervalTime(long lastTime, long interval) {
        return checkOverIntervalTime(lastTime, System.currentTimeMillis(), interval);
    }

    public static boolean checkOverIntervalTime(long lastTime, long now, long interval) {
        return now < lastTime || now - lastTime >= interval;
    }
}
