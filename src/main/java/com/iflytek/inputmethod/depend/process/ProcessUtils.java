/*
 * Tells which process the code runs in: the current process name is fetched through PackageUtils
 * and compared with fixed name strings, with no state kept between calls.
 */
package com.iflytek.inputmethod.depend.process;

import android.content.Context;

import com.iflytek.common.util.system.PackageUtils;

public class ProcessUtils {
    public static final String MAIN_PROCESS_NAME = "com.iflytek.inputmethod.oppo";
    public static final String AITALK_PROCESS_NAME = "com.iflytek.inputmethod.aitalk";
    public static final String SETTING_PROCESS_NAME = "com.iflytek.inputmethod.settings";
    public static final String MMP_PROCESS_NAME = "com.iflytek.inputmethod.mmp";
    public static final String PLUGIN_PROCESS_NAME = "com.iflytek.inputmethod.plugin";
    /**
     * This is the same string as MAIN_PROCESS_NAME, so a match here also matches the main process.
     */
    public static final String ASSIST_PROCESS_NAME = "com.iflytek.inputmethod.oppo";
    public static final String GP_PLUGIN_APP_PROCESS_NAME = "GreenPlugin.P";
    public static final String GP_SERVICE_PROCESS_NAME = "GreenPlugin.Manager";

    /**
     * Calls equals on the constant, so a null process name gives false rather than an exception.
     */
    public static boolean isAssistProcess(Context context) {
        String processName = PackageUtils.getProcessName(context);
        return ASSIST_PROCESS_NAME.equals(processName);
    }

    public static boolean isGreenPluginProcess(Context context) {
        return false;
    }
}
