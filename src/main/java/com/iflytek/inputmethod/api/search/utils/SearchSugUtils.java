package com.iflytek.inputmethod.api.search.utils;

import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.constants.BlcConfigConstants;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the search suggestion code: the daily show limit, plan dates and emoji codes
 * written as hex after a marker.
 */
public class SearchSugUtils
{
    /**
     * True while fewer suggestions than the daily maximum (server config, 3 by default) were
     * shown today; a last show on an earlier day always allows a show.
     */
    public static boolean canSearchSugShowTimesMatch()
    {
        long lastShowTime = RunConfig.getLastSearchSugTriggerShowTime();
        // A last show on another day means today's count is stale, so it is not read.
        if (!TimeUtils.isOneDay(lastShowTime, System.currentTimeMillis()))
        {
            return true;
        }
        int maxTimes = BlcConfig.getConfigValue(BlcConfigConstants.C_SEARCH_SUG_TRIGGER_MAX_TIMES_ONE_DAY);
        // Zero or negative means unset, and the default is used.
        if (maxTimes <= 0)
        {
            maxTimes = BlcConfigConstants.C_SEARCH_SUG_TRIGGER_MAX_TIMES_ONE_DAY_DEFAULT;
        }
        // With a maximum of 3, two shows today gives true and three gives false.
        return RunConfig.getSearchSugTriggerShowTimesThisDay() < maxTimes;
    }

    /**
     * Parses a date string with the given pattern; 0 when it is empty or cannot be parsed.
     */
    public static long getTimeFromFormattedDate(String date, String pattern)
    {
        return TimeUtils.getSimpleDateFormatTime(pattern, date);
    }

    /**
     * Replaces every marker followed by 4 or 5 hex digits with that code point, for example
     * "hi$1F600" with marker "$" gives "hi" and a grinning face. Other text, and codes that are
     * not valid code points, stay as they are.
     */
    public static String convertToEmoj(String content, String marker)
    {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(marker) || !content.contains(marker))
        {
            return content;
        }
        // Pattern.quote makes a marker such as "$" match literally; at most 5 digits are taken, so
        // "$1F6000" converts "1F600" and leaves "0".
        Matcher matcher = Pattern.compile(Pattern.quote(marker) + "([0-9A-Fa-f]{4,5})").matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find())
        {
            int codePoint = Integer.parseInt(matcher.group(1), 16);
            String replacement = Character.isValidCodePoint(codePoint)
                    ? new String(Character.toChars(codePoint)) : matcher.group();
            // quoteReplacement keeps a "$" or backslash in the replacement from being read as a
            // group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
