package app;

import android.content.Context;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.constants.BlcConfigConstants;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.io.File;
import java.util.List;

/**
 * Switches and file places of the search suggestion plans: which kinds of plan are off (server
 * switch or user setting), where plan config files live, and the daily show counter.
 */
public class ConfigFileUtils {

    private static final String CONFIG_DIR = "searchsug";

    /**
     * Search suggestions are off unless the server switch is on and the user setting is open.
     */
    public static boolean isSearchSugDisabled() {
        // The server value must be exactly 1. Any other value turns suggestions off whatever the
        // user setting is.
        return BlcConfig.getConfigValue(BlcConfigConstants.C_SEARCH_SUG) != 1
                || !Settings.isSearchSmartSugSettingsOpen();
    }

    /**
     * Smart cards are off unless the server switch is on and the user setting is on.
     */
    public static boolean isSmartCardDisabled() {
        return BlcConfig.getConfigValue(BlcConfigConstants.C_SEARCH_SMART_CARD) != 1
                || !Settings.isSearchSmartCardEnable();
    }

    /**
     * Speech easter eggs follow the server's search suggestion switch.
     */
    public static boolean isSpeechCaidanDisabled() {
        // Only the server switch is checked; there is no user setting for this.
        return BlcConfig.getConfigValue(BlcConfigConstants.C_SEARCH_SUG) != 1;
    }

    /**
     * True when plans of business type "1" (search suggestions) need not be kept, because the
     * feature is off.
     */
    public static boolean hasShowType() {
        return isSearchSugDisabled();
    }

    /**
     * True when plans of business type "4" (speech easter eggs) need not be kept, because the
     * feature is off.
     */
    public static boolean hasHeadlineShowType() {
        return isSpeechCaidanDisabled();
    }

    /**
     * Whether plans shown in this way are off: smart cards ("18", "19", "21") with the smart card
     * switch, the candidate image ("3") with the search suggestion switch.
     */
    public static boolean isPlanDisabled(AssistProcessService assistService, String showType) {
        // Show types are compared as strings, so a null type matches none and gives false.
        if ("18".equals(showType) || "19".equals(showType) || "21".equals(showType)) {
            return isSmartCardDisabled();
        }
        if ("3".equals(showType)) {
            return isSearchSugDisabled();
        }
        // All other show types are never turned off here.
        return false;
    }

    /**
     * The same check as isPlanDisabled, with susMode read as a show type.
     */
    public static boolean isSusModeUnsupported(AssistProcessService assistService, String susMode) {
        return isPlanDisabled(assistService, susMode);
    }

    /**
     * Directory of the plan config files, ending with a separator.
     */
    public static String getConfigDir(Context context) {
        // Example: <files dir>/searchsug/, so callers append the file name directly.
        return context.getFilesDir().getAbsolutePath() + File.separator + CONFIG_DIR + File.separator;
    }

    /**
     * "('a','b')" for the ids, quotes doubled inside each id.
     */
    public static String toInClause(List<String> ids) {
        // An empty list gives "()".
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            // A null id becomes ''.
            String id = ids.get(i) == null ? "" : ids.get(i);
            // Doubling quotes keeps an id as one SQL literal, e.g. o'k becomes 'o''k'.
            sb.append('\'').append(id.replace("'", "''")).append('\'');
        }
        return sb.append(')').toString();
    }

    /**
     * The dialect of a full-screen page from the speech language id; the default language (0)
     * is 1, as for typed plans.
     */
    public static int toDialect(int speechLanguage) {
        // Example: 0 or -1 gives 1, and 3 stays 3.
        return speechLanguage <= 0 ? 1 : speechLanguage;
    }

    /**
     * Counts one more search suggestion shown today; the first show of a day starts at 1.
     */
    public static void updateShowTimeAndTimes() {
        long now = System.currentTimeMillis();
        // If the last show was not on the same day, the count restarts at 1, e.g. four shows
        // yesterday and one today gives 1.
        int times = TimeUtils.isOneDay(RunConfig.getLastSearchSugTriggerShowTime(), now)
                ? RunConfig.getSearchSugTriggerShowTimesThisDay() + 1 : 1;
        RunConfig.setSearchSugTriggerShowTimesThisDay(times);
        // The time is saved after the count, so the next call compares against this show.
        RunConfig.setLastSearchSugTriggerShowTime(now);
    }
}
