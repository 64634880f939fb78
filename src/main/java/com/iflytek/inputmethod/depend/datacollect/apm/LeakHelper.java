package com.iflytek.inputmethod.depend.datacollect.apm;

import android.app.Application;

/**
 * 内存泄漏检测入口。本包未集成泄漏检测库，不做任何事。
 */
public class LeakHelper {

    /**
     * Empty body; calling it has no effect on the application.
     */
    public static void initLeakCanary(Application application) {
    }
}
