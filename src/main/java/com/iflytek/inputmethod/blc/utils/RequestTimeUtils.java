package com.iflytek.inputmethod.blc.utils;

import java.util.Calendar;
import java.util.Random;

/**
 * Timing of the periodic server requests: each client waits a random share of the configured
 * interval (so clients do not all ask at once), and no periodic request starts in the evening
 * rush hours.
 */
public final class RequestTimeUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long HOUR_MILLIS = 60L * 60 * 1000;

    /** Rush hours, local time: from RUSH_START_HOUR until RUSH_END_HOUR. */
    private static final int RUSH_START_HOUR = 20;
    private static final int RUSH_END_HOUR = 22;

    private RequestTimeUtils() {
    }

    /**
     * A wait in milliseconds between half and all of intervalDays days. The draw is seeded by
     * lastRequestTime, so it stays the same until the next request is made.
     */
    public static long generateRandomInterval(int intervalDays, long lastRequestTime) {
        // DAY_MILLIS is a long, so the product is a long. Two days give max 172,800,000 and half
        // 86,400,000.
        long max = intervalDays * DAY_MILLIS;
        // Zero or negative days mean no wait.
        if (max <= 0) {
            return 0;
        }
        long half = max / 2;
        // Same seed, same draw: the result only changes once lastRequestTime does.
        Random random = new Random(lastRequestTime);
        // nextDouble is in [0, 1), so the result is in [half, max).
        return half + (long) (random.nextDouble() * (max - half));
    }

    /**
     * Whether a wait drawn earlier still fits intervalDays, i.e. lies between half and all of it.
     */
    public static boolean isAppropriateInterval(int intervalDays, long interval) {
        long max = intervalDays * DAY_MILLIS;
        // Uses the same rounding of max / 2 as generateRandomInterval, so any value it drew
        // passes.
        return interval >= max / 2 && interval <= max;
    }

    /**
     * -1 when now is outside the rush hours; otherwise the time, in milliseconds, from which a
     * request may be made: the end of the rush hours plus a random part of an hour.
     */
    public static long isRushTime(long now) {
        // Hours are read in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 20 and 21 are rush hours; 22:00 is already outside them.
        if (hour < RUSH_START_HOUR || hour >= RUSH_END_HOUR) {
            return -1;
        }
        // At 20:30 the result lies between 22:00 and 23:00 on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, RUSH_END_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + (long) (new Random().nextDouble() * HOUR_MILLIS);
    }
}
