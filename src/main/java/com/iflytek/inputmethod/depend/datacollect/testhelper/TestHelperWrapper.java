package com.iflytek.inputmethod.depend.datacollect.testhelper;

import android.content.Context;

/**
 * 测试辅助工具入口。发布包不带测试工具，不做任何事。
 */
public class TestHelperWrapper {

    /**
     * The context is ignored, so the call has no effect.
     */
    public static void init(Context context) {
    }
}
