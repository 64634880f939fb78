/*
 * Decides whether new-user logs may be collected from two checks whose results are kept in static
 * fields for the life of the process. One is a new-user flag with an expiry date. The other is a
 * trial window that a config value opens and that closes seven days after the first record. A
 * check that turns false stays false until the process restarts.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

public class NewUserLogChecker {
    /**
     * Null means not read yet; once it is false, checkNewUser stops reading settings.
     */
    private static Boolean newUserCache = null;
    private static Long newUserExpireDate;
    /**
     * Starts as true, and checkTrialWindow can only turn it false.
     */
    private static boolean collectAllowed = true;


    /**
     * When isNewUser is true the answer comes from cached state alone and is true unless both
     * caches are already false. Otherwise the new-user flag is checked, and the trial window is
     * tried only when that flag is false.
     */
    public static boolean shouldCollect(boolean isNewUser) {
        boolean result = false;
        if (isNewUser) {
            if (newUserCache == null || newUserCache || collectAllowed) {
                result = true;
            }
        } else if (checkNewUser() || checkTrialWindow()) {
            result = true;
        }
        return result;
    }

    private static boolean checkTrialWindow() {
        if (collectAllowed) {
            if (BlcConfig.getConfigValue("110095") == 2) {
                collectAllowed = true;
                final long firstRecordTime = AssistSettings.getNewUserLogFirstReocdeTime();
                final long currentTime = System.currentTimeMillis();
                if (firstRecordTime > 0) {
                    // collection stops seven days after the first record
                    if (Math.abs(currentTime - firstRecordTime) > 604800000L) {
                        collectAllowed = false;
                    }
                } else {
                    // With no stored time, the first call starts the window now.
                    AssistSettings.setNewUserLogFirstReocdeTime(currentTime);
                }
            } else {
                collectAllowed = false;
            }
        }
        return collectAllowed;
    }

    private static boolean checkNewUser() {
        boolean result = false;
        if (newUserCache == null || newUserCache) {
            newUserCache = AssistSettings.isTerminalNewUser();
            if (newUserCache) {
                if (newUserExpireDate == null) {
                    // The expiry date string is parsed once and cached, and later calls reuse it.
                    newUserExpireDate = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd", AssistSettings.getNewUserLogExpireTime());
                }
                if (System.currentTimeMillis() > newUserExpireDate) {
                    newUserCache = false;
                }
                if (Logging.isDebugLogging()) {
                    Logging.d("NewUserLogCollectChecker", "isNewUser : " + newUserCache);
                }
            }
            result = newUserCache;
        }
        return result;
    }
}
