package com.iflytek.inputmethod.depend.datacollect.offlinewrapper;

import android.content.Context;

/**
 * 离线日志工具入口。本包未集成离线日志工具，不做任何事。
 */
public class OfflineWrapperHelper {

    /**
     * Both arguments are ignored, so the call has no effect.
     */
    public static void init(Context context, boolean isAssistProcess) {
    }
}
