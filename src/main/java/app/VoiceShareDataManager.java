/*
 * Counts speech uses per day and picks which voice share guide to show from the recent daily
 * average. Counts live in a SparseIntArray keyed by day number, loaded lazily from the
 * voice_share_calendar setting as comma-separated day:count pairs. persistUsage writes them back,
 * trimmed to the last week with gaps filled by zeros. checkForGuideShow returns 27, 28 or 29 when
 * the average falls in a band whose remote switch is on, otherwise 26, and caches the answer for
 * the rest of the day.
 */
package app;

import android.text.format.DateUtils;
import android.util.SparseIntArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/*
 * Tracks daily speech usage and decides which voice share guide to show.
 */
public final class VoiceShareDataManager {
    private static final String TAG = "VoiceShareDataManager";

    private String lastSavedSummary;

    private SparseIntArray dailyUsage;

    private String[] prefKeys;

    private String[] configKeys;

    private int[] thresholds;

    private int cachedGuideType;

    private int lastDayIndex;

    // day number, counted with an eight hour offset
    private int today() {
        // Hours since the epoch plus 8, divided by 24, so the day number changes when the UTC hour
        // reaches 16; e.g. hour 39 gives 47 / 24 = 1 and hour 40 gives 48 / 24 = 2.
        return (int) (System.currentTimeMillis() / (DateUtils.HOUR_IN_MILLIS) + 8) / 24;
    }

    public void recordSpeechUsage() {
        int dayIndex = today();
        // Loads the saved calendar on first use.
        ensureUsageLoaded();
        // The count changes only in memory; it reaches storage only when persistUsage runs.
        int usage = dailyUsage.get(dayIndex, 0) + 1;
        dailyUsage.put(dayIndex, usage);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "recordSpeech speech usage");
        }
    }

    private void ensureUsageLoaded() {
        if (dailyUsage != null) {
            return;
        }
        dailyUsage = new SparseIntArray();
        String saved = RunConfig.getString("voice_share_calendar", null);
        if (saved == null || saved.length() == 0) {
            return;
        }
        // Remembering the loaded text lets persistUsage skip writing when nothing changed.
        lastSavedSummary = saved;
        for (String pair : saved.split(",")) {
            String[] parts = pair.split(":");
            // Pairs without exactly one colon, or with non-numeric parts, are dropped.
            if (parts.length == 2) {
                try {
                    dailyUsage.put(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
                } catch (NumberFormatException e) {
                    // skip malformed entry
                }
            }
        }
    }

    public int checkForGuideShow() {
        ensureUsageLoaded();
        int guideType = computeGuideType();
        if (Logging.isDebugLogging()) {
            // Logs 1, 2 or 3 for types 27 to 29, and 0 for type 26.
            Logging.d(TAG, "checkForGuideShow-type:" + (guideType - 27 + 1));
        }
        return guideType;
    }

    private int computeGuideType() {
        int result;
        int dayIndex = today();
        // lastDayIndex starts at 0, so the first call on any current day computes; later calls
        // that day return the cached type even if usage or config change.
        if (lastDayIndex == dayIndex) {
            result = cachedGuideType;
        } else {
            lastDayIndex = dayIndex;
            // An entry for exactly seven days ago, even a zero one, is required; persistUsage's
            // zero filling creates such entries once the history spans a week.
            if (dailyUsage == null || dailyUsage.get(dayIndex - 7, -1) == -1) {
                cachedGuideType = 26;
                result = 26;
            } else {
                int sumUsage = 0;
                int activeDays = 0;
                for (int i = 0; i < dailyUsage.size(); i++) {
                    int day = dailyUsage.keyAt(i);
                    int usage = dailyUsage.valueAt(i);
                    // Counts days one to seven back with positive usage; today and zero days are
                    // left out. E.g. counts 6, 0 and 9 give sum 15 over 2 days, an average of 7
                    // after integer division.
                    if (dayIndex - day <= 7 && dayIndex != day && usage > 0) {
                        activeDays++;
                        sumUsage += usage;
                    }
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "sum:" + sumUsage + ",daycount:" + activeDays);
                }
                if (activeDays == 0) {
                    cachedGuideType = 26;
                    result = 26;
                } else {
                    int average = sumUsage / activeDays;
                    // Bands are tried in order 0, 1, 2 and the first match wins.
                    if (matchesGuideType(0, average)) {
                        cachedGuideType = 27;
                    } else if (matchesGuideType(1, average)) {
                        cachedGuideType = 28;
                    } else if (matchesGuideType(2, average)) {
                        cachedGuideType = 29;
                    } else {
                        cachedGuideType = 26;
                    }
                    result = cachedGuideType;
                }
            }
        }
        return result;
    }

    private boolean matchesGuideType(int index, int average) {
        if (index < 0 || index > 2) {
            return false;
        }
        String configKey = configKeys[index];
        String prefKey = prefKeys[index];
        int minTimes = thresholds[index];
        // Band index covers thresholds[index] inclusive up to thresholds[index + 1] exclusive, and
        // band 2 has no upper bound; e.g. with thresholds 3, 10 and 20, an average of 7 matches
        // band 0 and 25 matches band 2.
        int maxTimes = index == 2 ? -1 : thresholds[index + 1];
        boolean matches = false;
        if (BlcConfig.getConfigValue(configKey) != 0) {
            // The first time a band's remote switch is seen on, its preference flag is set and an
            // exposure is logged, whether or not the average falls in the band.
            if (!RunConfig.getBoolean(prefKey, false)) {
                RunConfig.setBoolean(prefKey, true);
                new VoiceGuideLogger(index + 27).logExposure();
            }
            matches = average >= minTimes && (maxTimes == -1 || average < maxTimes);
        }
        return matches;
    }

    public void persistUsage() {
        if (dailyUsage != null && dailyUsage.size() != 0) {
            int todayIndex = today();
            int startIndex = todayIndex;
            // Walks backwards so removeAt does not shift entries not yet visited. Days in the
            // future or more than seven days back are removed, and startIndex ends at the oldest
            // kept day.
            for (int i = dailyUsage.size() - 1; i >= 0; i--) {
                int day = dailyUsage.keyAt(i);
                if (todayIndex - day <= 7 && day <= todayIndex) {
                    if (day < startIndex) {
                        startIndex = day;
                    }
                } else {
                    dailyUsage.removeAt(i);
                }
            }

            if (startIndex < todayIndex) {
                // Fills missing days before today with 0; e.g. kept days 100 and 103 with today
                // 105 add 101, 102 and 104.
                for (int day = startIndex; day < todayIndex; day++) {
                    if (dailyUsage.get(day, -1) == -1) {
                        dailyUsage.put(day, 0);
                    }
                }
            }

            StringBuilder builder = new StringBuilder();
            // SparseIntArray keeps keys ascending, so the text lists days in order.
            for (int i = 0; i < dailyUsage.size(); i++) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(dailyUsage.keyAt(i)).append(":").append(dailyUsage.valueAt(i));
            }

            // Writes only when the text differs from the last one loaded or written.
            if (!builder.toString().equals(lastSavedSummary)) {
                lastSavedSummary = builder.toString();
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "write:" + builder.toString());
                }
                RunConfig.setString("voice_share_calendar", builder.toString());
            }
        }
    }
}
