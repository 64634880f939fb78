package app;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.util.TreeMap;

/**
 * Parameters of the search suggestion shown last, and op-log entries built from them; a value
 * not given to buildLog is taken from the last show.
 */
public class LogParamsBuilder {

    private static String sPlanId;
    private static String sPkgName;
    private static String sKeyword;
    private static String sPartner;
    private static EditorInfo sEditorInfo;

    /**
     * Synchronized with buildLog, so one entry never mixes values from two shows.
     */
    public static synchronized void setShowParams(String planId, String pkgName, String keyword,
            String partner, EditorInfo editorInfo) {
        sPlanId = planId;
        sPkgName = pkgName;
        sKeyword = keyword;
        sPartner = partner;
        sEditorInfo = editorInfo;
    }

    public static synchronized EditorInfo getShowEditorInfo() {
        return sEditorInfo;
    }

    public static synchronized TreeMap<String, String> buildLog(String opcode, String planId,
            String pkgName, String inputText, String sugWord, String sugType, String ret) {
        // TreeMap keeps the keys in sorted order.
        TreeMap<String, String> log = new TreeMap<String, String>();
        // opcode is always put, even when empty; every other key appears only when it has a value.
        log.put("opcode", opcode);
        put(log, "d_planid", TextUtils.isEmpty(planId) ? sPlanId : planId);
        put(log, "d_pkg", TextUtils.isEmpty(pkgName) ? sPkgName : pkgName);
        put(log, "d_keyword", TextUtils.isEmpty(inputText) ? sKeyword : inputText);
        // The partner always comes from the last show; callers cannot override it.
        put(log, "d_partner", sPartner);
        put(log, "d_sugword", sugWord);
        put(log, "d_sugtype", sugType);
        put(log, "d_ret", ret);
        return log;
    }

    private static void put(TreeMap<String, String> log, String key, String value) {
        // Empty values are left out, so a missing key stands for "no value" rather than an empty
        // string.
        if (!TextUtils.isEmpty(value)) {
            log.put(key, value);
        }
    }
}
