package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The host side of the weak-network checker: records it reports are collected as logs.
 */
public class WeakNetCallback {

    /** Collects one weak-network record under the given log name. */
    public void onLog(String logName, Map<String, String> record) {
        // LogAgent gets a copy, so later changes to the caller's map do not reach it. A null
        // record throws.
        LogAgent.collectLog(logName, new HashMap<String, String>(record));
    }
}
