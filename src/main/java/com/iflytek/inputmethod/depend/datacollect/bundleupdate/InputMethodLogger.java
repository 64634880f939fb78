package com.iflytek.inputmethod.depend.datacollect.bundleupdate;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * 键盘进程中插件更新日志使用的辅助进程服务，在服务连上时设置
 */
public class InputMethodLogger {

    private static volatile AssistProcessService sAssistService;

    public static void onAssistServiceConnected(AssistProcessService service) {
        sAssistService = service;
    }

    public static AssistProcessService getAssistService() {
        // Null until onAssistServiceConnected runs; callers must check it before use.
        return sAssistService;
    }
}
