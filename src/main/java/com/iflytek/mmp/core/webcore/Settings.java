package com.iflytek.mmp.core.webcore;

/**
 * 浏览器容器的全局开关：日志输出，以及网页是否监听返回键.
 */
public final class Settings {

    /**
     * Logging is off and back-key listening is on until the setters change them.
     */
    private static boolean sLogEnabled;

    private static boolean sListenBackKeyEvent = true;

    private Settings() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void setListenBackKeyEvent(boolean listen) {
        sListenBackKeyEvent = listen;
    }
}
