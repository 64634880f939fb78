package com.iflytek.inputmethod.depend.ab.bz;

/**
 * 业务上的 A/B 测试分组判断。未下发实验时按对照组处理：不在实验中。
 */
public class AbTestHelper {

    /**
     * 是否在激活引导实验组中
     */
    public static boolean isInActivationGuideTest() {
        // This always returns false, so callers take the control path.
        return false;
    }

    /**
     * 是否在首次输入时展示键盘选择（隐私）引导的实验组中
     */
    public static boolean checkKeyboardSelectGuideShow() {
        // This always returns false, so the guide is never shown as an experiment group.
        return false;
    }
}
