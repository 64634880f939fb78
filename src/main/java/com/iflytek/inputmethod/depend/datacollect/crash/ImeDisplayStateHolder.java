package com.iflytek.inputmethod.depend.datacollect.crash;

/**
 * 键盘是否正在显示，崩溃时据此判断是否为前台崩溃。由输入法服务在显示、隐藏键盘时设置。
 */
public class ImeDisplayStateHolder {

    /**
     * volatile so that readers on other threads see the latest display state.
     */
    private static volatile boolean sImeDisplay;

    public static boolean isImeDisplay() {
        return sImeDisplay;
    }

    public static void setImeDisplay(boolean display) {
        sImeDisplay = display;
    }
}
