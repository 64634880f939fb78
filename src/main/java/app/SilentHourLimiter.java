package app;

import java.util.Calendar;

/**
 * Hours of the day [startHour, endHour) in which silent downloads may run; set by the download
 * service's changeSilentlyLimitHour. A range with start after end wraps past midnight.
 */
public final class SilentHourLimiter {

    private static volatile int startHour = 0;
    private static volatile int endHour = 24;

    private SilentHourLimiter() {
    }

    public static void setLimitHour(int start, int end) {
        startHour = start;
        endHour = end;
    }

    public static boolean isAllowedNow() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A same-day window, e.g. 8 to 22, allows hours 8 through 21. The defaults 0 to 24 allow
        // every hour. A start equal to the end allows none.
        if (startHour <= endHour) {
            return hour >= startHour && hour < endHour;
        }
        // The window wraps past midnight, e.g. 22 to 6 allows 22, 23 and 0 through 5.
        return hour >= startHour || hour < endHour;
    }
}
