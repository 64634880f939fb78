/*
 * Builds small key-value maps and hands them to LogAgent as new-user log entries, but only while
 * LogAgent.isCollectNewUserLog() is true at the time of the call. Each map holds an opcode plus
 * one field whose name and coded value are chosen from the caller's arguments; logFoldEvent falls
 * back to a catch-all value for unknown input, while logSettingEvent logs nothing for an unknown
 * status. collect is the exception: an instance method that adds one count to the stat log without
 * that check.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.plugin.data.PluginData;

import java.util.HashMap;

public class StatCollector {

    /**
     * Puts opcode first and then key, so a key of "opcode" replaces the opcode with detail; no map
     * is built while collection is off.
     */
    public static void logEvent(String opcode, String key, String detail) {

        boolean isNewLogOpen = LogAgent.isCollectNewUserLog();
        if (isNewLogOpen) {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("opcode", opcode);
            logMap.put(key, detail);
            LogAgent.collectNewUserLog(logMap);
        }

    }

    /**
     * enterValue picks both the opcode and the field name: true gives FT33001 with d_unfold, false
     * gives FT33002 with d_fold.
     */
    public static void logFoldEvent(int screenType, int screenSplitType, boolean enterValue) {

        boolean isNewLogOpen = LogAgent.isCollectNewUserLog();
        if (isNewLogOpen) {

            String opCode = enterValue ? "FT33001" : "FT33002";
            String logType = enterValue ? "d_unfold" : "d_fold";
            HashMap<String, String> logMap;
            // Only screenType 0 is broken down by split type; any other screen type logs the
            // catch-all value 9 whatever screenSplitType is.
            if (screenType == 0) {
                logMap = new HashMap<String, String>();
                logMap.put("opcode", opCode);
                // Several split types share a code (0 and 6 give 0, 16 and 22 give 2, 35 and 39
                // give 4), 52 gives 6 and 53 gives 5, and anything unlisted gives 9. For example
                // screenType 0, screenSplitType 22 and enterValue true log FT33001 with d_unfold
                // 2.
                switch (screenSplitType) {
                    case 0:
                    case 6: {
                        logMap.put(logType, "0");
                        break;
                    }
                    case 1: {
                        logMap.put(logType, "1");
                        break;
                    }
                    case 16:
                    case 22: {
                        logMap.put(logType, "2");
                        break;
                    }
                    case 17: {
                        logMap.put(logType, "3");
                        break;
                    }
                    case 35:
                    case 39: {
                        logMap.put(logType, "4");
                        break;
                    }
                    case 52: {
                        logMap.put(logType, "6");
                        break;
                    }
                    case 53: {
                        logMap.put(logType, "5");
                        break;
                    }
                    case 768: {
                        logMap.put(logType, "7");
                        break;
                    }
                    case 1792: {
                        logMap.put(logType, "8");
                        break;
                    }
                    default:   // other
                        logMap.put(logType, "9");
                        break;
                }
                LogAgent.collectNewUserLog(logMap);
            } else {    // other
                logMap = new HashMap<String, String>();
                logMap.put("opcode", opCode);
                logMap.put(logType, "9");
                LogAgent.collectNewUserLog(logMap);
            }
        }
    }

    /**
     * Maps a status code to one opcode and one field; a status without a case leaves logMap null,
     * so nothing is logged. obj is read only for status -45.
     */
    public static void logSettingEvent(int status, Object obj, int selectState) {
        boolean canCollectNewLog = LogAgent.isCollectNewUserLog();
        if (canCollectNewLog) {
            HashMap<String, String> logMap = null;
            switch (status) {

                // These statuses use FT34001 with d_set numbered 0 to 11 in case order; for
                // example -32 gives d_set 2.
                case -3:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "0");
                    break;
                case -7:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "1");
                    break;
                case -32:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "2");
                    break;
                case -33:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "3");
                    break;
                case -31:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "4");
                    break;
                case -21:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "5");
                    break;
                case -34:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "6");
                    break;
                case -4:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "7");
                    break;
                case -54:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "8");
                    break;
                case -36:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "9");
                    break;
                case -38:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "10");
                    break;
                case -40:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_set", "11");
                    break;

                // chinese setting
                case -1322:
                    // The FT34002 statuses share one opcode but fill different fields: d_chn 0 to
                    // 4, d_eng 0 to 1 and d_et 0 to 2.
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_chn", "0");
                    break;
                case -1324:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_chn", "1");
                    break;
                case -1325:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_chn", "2");
                    break;
                case -1326:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_chn", "3");
                    break;
                case -1327:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_chn", "4");
                    break;

                // English
                case -1328:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_eng", "0");
                    break;

                case -1330:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_eng", "1");
                    break;

                // ET
                case -1046:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_et", "0");
                    break;
                case -1302:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_et", "1");
                    break;
                case -1333:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34002");
                    logMap.put("d_et", "2");
                    break;

                // FT34003 is the one opcode that selectState 8 suppresses, so -1065, -1073 and
                // -1066 are dropped in that state; -1066 fills d_cancel instead of d_end.
                case -1065:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34003");
                    logMap.put("d_end", "0");
                    break;
                case -1073:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34003");
                    logMap.put("d_end", "1");
                    break;
                case -1066:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34003");
                    logMap.put("d_cancel", "0");
                    break;
                // Statuses -1045, -1049, -1204, -1220 and -1047 each get their own opcode, FT34004
                // through FT34008, all with d_enter 0.
                case -1045:

                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34004");
                    logMap.put("d_enter", "0");
                    break;
                case -1049:

                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34005");
                    logMap.put("d_enter", "0");
                    break;
                case -1204:

                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34006");
                    logMap.put("d_enter", "0");
                    break;
                case -1220:

                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34007");
                    logMap.put("d_enter", "0");
                    break;
                case -1047:

                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34008");
                    logMap.put("d_enter", "0");
                    break;
                // These statuses reuse FT34001 with d_common 0 to 8 in case order; for example -56
                // gives d_common 5.
                case -6:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "0");
                    break;
                case -23:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "1");
                    break;
                case -10:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "2");
                    break;
                case -20:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "3");
                    break;
                case -9:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "4");
                    break;
                case -56:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "5");
                    break;
                case -13:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "6");
                    break;
                case -59:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "7");
                    break;
                case -17:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_common", "8");
                    break;
                case -45:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    // obj must be a NotifyEvent whose data is PluginData; any other object throws
                    // ClassCastException here, and a null obj or null data throws
                    // NullPointerException.
                    String pluginId = ((PluginData) ((NotifyEvent) obj).data).getPluginId();
                    // The two listed plugin ids give d_tools 1 and 2 and any other id gives 4,
                    // while -43 and -42 below fill 0 and 3; for example the musickeyboard id logs
                    // FT34001 with d_tools 2.
                    if ("com.iflytek.inputmethod.handwriteeffect".equals(pluginId)) {
                        logMap.put("d_tools", "1");
                    } else if ("com.iflytek.inputmethod.musickeyboard".equals(pluginId)) {
                        logMap.put("d_tools", "2");
                    } else {
                        logMap.put("d_tools", "4");
                    }
                    break;
                case -43:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_tools", "0");
                    break;
                case -42:
                    logMap = new HashMap<String, String>();
                    logMap.put("opcode", "FT34001");
                    logMap.put("d_tools", "3");
                    break;

            }

            if (logMap != null) {
                // With selectState 8, entries whose opcode is FT34003 are skipped and all others
                // are logged; any other selectState logs every mapped entry.
                if (selectState != 8) {
                    LogAgent.collectNewUserLog(logMap);
                } else if (!TextUtils.equals(logMap.get("opcode"), "FT34003")) {
                    LogAgent.collectNewUserLog(logMap);
                }
            }
        }
    }

    /**
     * Counts one occurrence of the numbered statistic in the stat log.
     */
    public void collect(int code) {
        // Not gated on isCollectNewUserLog; the code goes out as its decimal string with a count
        // of 1, so 1234 becomes "1234".
        LogAgent.collectStatLog(String.valueOf(code), 1);
    }

    /**
     * Both lifecycle hooks are empty, so calling them has no effect.
     */
    public static void init() {
    }

    public static void release() {
    }
}
