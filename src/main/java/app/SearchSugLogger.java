package app;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

/**
 * Op logs of search suggestions: shown, clicked and closed candidates and smart cards, and clicked
 * suggestion words. Empty values are left out.
 */
public class SearchSugLogger {

    private static final String OP_CANDIDATE_SHOW = "FT21001";
    private static final String OP_CANDIDATE_CLICK = "FT21002";
    private static final String OP_CANDIDATE_CLOSE = "FT21003";
    private static final String OP_SMART_CARD_SHOW = "FT21011";
    private static final String OP_SUG_WORD_CLICK = "FT89003";
    private static final String LOG_TYPE = "oplog_settle";

    /**
     * Shows counted since the input view started.
     */
    private static int sShowCount;

    public static synchronized void onInputViewStart() {
        sShowCount = 0;
    }

    public static synchronized void collectCandidateShowLog(String planId, String pkgName, String keyword,
            String planType, EditorInfo editorInfo) {
        // Incremented before logging, so the first show after a start logs a count of 1.
        sShowCount++;
        TreeMap<String, String> log = build(OP_CANDIDATE_SHOW, planId, pkgName, keyword, null);
        put(log, "d_plantype", planType);
        if (editorInfo != null) {
            // The input type is logged as its decimal number.
            put(log, "d_inputtype", String.valueOf(editorInfo.inputType));
        }
        put(log, "d_count", String.valueOf(sShowCount));
        LogAgent.collectOpLog(log, LOG_TYPE);
    }

    /**
     * Not synchronized; it does not touch the show count.
     */
    public static void collectCandidateClickLog(String planId, SearchSugProtos.Item item, String pkgName,
            String keyword, String partnerId) {
        TreeMap<String, String> log = build(OP_CANDIDATE_CLICK, planId, pkgName, keyword, partnerId);
        if (item != null) {
            put(log, "d_sugword", item.sugword);
            put(log, "d_action", item.action);
        }
        LogAgent.collectOpLog(log, LOG_TYPE);
    }

    public static void collectCandidateCloseLog(String planId, String pkgName, String keyword, String partnerId) {
        LogAgent.collectOpLog(build(OP_CANDIDATE_CLOSE, planId, pkgName, keyword, partnerId), LOG_TYPE);
    }

    public static void collectSmartCardShowLog(String planId, String showText, String pkgName, String keyword,
            String partnerId) {
        TreeMap<String, String> log = build(OP_SMART_CARD_SHOW, planId, pkgName, keyword, partnerId);
        put(log, "d_showtext", showText);
        LogAgent.collectOpLog(log, LOG_TYPE);
    }

    public static void collectSugWordClickLog(String pkgName, String word) {
        // This log has no plan, keyword or partner fields.
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", OP_SUG_WORD_CLICK);
        put(log, "d_pkg", pkgName);
        put(log, "d_word", word);
        LogAgent.collectOpLog(log, LOG_TYPE);
    }

    private static TreeMap<String, String> build(String opcode, String planId, String pkgName, String keyword,
            String partnerId) {
        // A TreeMap keeps the keys in sorted order.
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", opcode);
        put(log, "d_planid", planId);
        put(log, "d_pkg", pkgName);
        put(log, "d_keyword", keyword);
        put(log, "d_partner", partnerId);
        return log;
    }

    private static void put(TreeMap<String, String> log, String key, String value) {
        // TextUtils.isEmpty covers null too, so a missing value never reaches the map.
        if (!TextUtils.isEmpty(value)) {
            log.put(key, value);
        }
    }
}
