/*
 * Keeps the static set of log type names the SDK recognizes, plus two lookup sets that clamp an
 * integer level to an allowed value. The static initializer seeds ten built-in names, and
 * registerLogName extends the set. Because the sets are static, a name registered anywhere is
 * visible to every later isKnownLogName call in the process.
 */
package com.iflytek.statssdk.config;

import com.iflytek.common.util.data.StringUtils;

import java.util.HashSet;
import java.util.Set;

public final class LogTypeRegistry {
    private static Set<String> logNames = new HashSet();
    private static Set<Integer> smallValidValues = new HashSet(3);
    private static Set<Integer> largeValidValues = new HashSet(4);

    public static boolean isKnownLogName(String logName) {
        return logNames.contains(logName);
    }

    /**
     * Returns the input when it is 1, 2 or 3 and falls back to 2 otherwise; for example 4 becomes
     * 2 and 3 stays 3.
     */
    public static int validateLevel(int startUpCard) {
        int level = 2;
        if (!smallValidValues.contains(startUpCard)) {
            level = 2;
        } else {
            level = startUpCard;
        }
        return level;

    }

    /**
     * Same fallback as validateLevel, but the allowed set also includes 4, so 4 stays 4 while 0 or
     * 5 becomes 2.
     */
    public static int validateLevelWide(int startUpCard) {
        int level;
        if (!largeValidValues.contains(startUpCard)) {
            level = 2;
        } else {
            level = startUpCard;
        }
        return level;
    }

    public static void registerLogName(String logName) {
        // Empty names are skipped, and registering a name that is already present has no effect
        // because the store is a Set.
        if (!StringUtils.isEmpty(logName)) {
            logNames.add(logName);
        }
    }

    static {
        logNames.add("oplog");
        logNames.add("voicelog");
        logNames.add("errorlog");
        logNames.add("statlog");
        logNames.add("crashlognew");
        logNames.add("monitorlog");
        logNames.add("newuserlog");
        logNames.add("sonarlog");
        logNames.add("operationabtestlog");
        logNames.add("xmLog");
        smallValidValues.add(1);
        smallValidValues.add(2);
        smallValidValues.add(3);
        largeValidValues.add(1);
        largeValidValues.add(2);
        largeValidValues.add(3);
        largeValidValues.add(4);
    }
}
