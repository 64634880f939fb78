package com.iflytek.inputmethod.depend.recovery;

import java.util.Map;

/**
 * One way of repairing the app after repeated crashes (registered with RecoveryManager by crash
 * type): accept tells whether it applies to this crash, repair does the work.
 */
public interface CrashRepairer {

    /**
     * @param processId     the process (environment) the crash happened in
     * @param crashMsgExMap the crash's details (such as "count", the number of crashes in a row)
     */
    boolean accept(int processId, Map<String, String> crashMsgExMap);

    /**
     * @return the result code of the repair
     */
    int repair(int processId, Map<String, String> crashMsgExMap);
}
