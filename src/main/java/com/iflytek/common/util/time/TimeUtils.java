package com.iflytek.common.util.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private static final String[] PARSE_PATTERNS = {DEFAULT_PATTERN, "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyyMMdd"};

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimeUtils() {
    }

    /**
     * A new instance per call, because SimpleDateFormat keeps mutable state and can't be shared
     * across threads.
     */
    public static SimpleDateFormat obtainSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String getSimpleDateFormatTime(long time) {
        return getSimpleDateFormatTime(DEFAULT_PATTERN, time);
    }

    public static String getSimpleDateFormatTime(String pattern, long time) {
        return obtainSimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 按格式输出当前时间
     */
    public static String getSimpleDateFormatTime(String pattern) {
        return getSimpleDateFormatTime(pattern, System.currentTimeMillis());
    }

    /**
     * 按格式解析时间字符串为毫秒数，无法解析返回0
     */
    public static long getSimpleDateFormatTime(String pattern, String time) {
        // Parsing here is lenient, unlike getDateTime, so out-of-range fields roll over instead of
        // failing.
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            Date date = obtainSimpleDateFormat(pattern).parse(time);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String getSimpleDateMillisFormatTime(long time) {
        return getSimpleDateFormatTime(MILLIS_PATTERN, time);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getDate() {
        return getSimpleDateFormatTime(System.currentTimeMillis());
    }

    /**
     * 时间字符串转毫秒数，可为毫秒数本身或 yyyy-MM-dd HH:mm:ss 等格式；无法解析返回0
     */
    public static long getDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        String value = time.trim();
        // A digit string longer than 8 is taken as millis, except 14 digits, which is left for
        // yyyyMMddHHmmss. Strings of 8 digits or fewer go to the patterns.
        if (value.length() > 8 && TextUtils.isDigitsOnly(value) && value.length() != 14) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        // Longest pattern first. parse may stop before the end of the text, so yyyy-MM-dd tried
        // first would also accept a full date-time and drop its time.
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = obtainSimpleDateFormat(pattern);
                // Strict parsing makes a string that doesn't fit fail, so the next pattern is
                // tried.
                format.setLenient(false);
                Date date = format.parse(value);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                // try next pattern
            }
        }
        return 0L;
    }

    public static Locale getAvailableLocale() {
        Locale locale = Locale.getDefault();
        // Falls back to Locale.CHINA when no default is returned.
        return locale != null ? locale : Locale.CHINA;
    }

    /**
     * 两个时间是否在同一天
     */
    public static boolean isOneDay(long time1, long time2) {
        return getDayInterval(time1, time2) == 0;
    }

    /**
     * 从 start 到 end 相隔的自然天数（end 在前为负）
     */
    public static int getDayInterval(long start, long end) {
        // Both ends become a local day number, so this counts calendar days, not 24-hour spans:
        // 23:00 to 01:00 the next day gives 1.
        return (int) (dayStart(end) / DAY_MILLIS - dayStart(start) / DAY_MILLIS);
    }

    /**
     * 当前时间是否在 [start, end] 内；为0的一端不限
     */
    public static boolean checkTime(long start, long end) {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive, and a bound of 0 or less is open.
        return (start <= 0 || now >= start) && (end <= 0 || now <= end);
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding the zone and DST offsets turns local midnight into a multiple of DAY_MILLIS. In
        // UTC+8, local midnight is 16:00 UTC of the day before, and adding 8 hours lands on an
        // exact day boundary.
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
