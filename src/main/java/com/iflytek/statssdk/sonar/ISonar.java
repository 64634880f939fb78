package com.iflytek.statssdk.sonar;

import android.content.Context;

/**
 * 可选的sonar模块（输入统计），存在时由统计sdk通过反射加载
 */
public interface ISonar {

    /**
     * The callback is the module's only route to configs and for handing data back.
     */
    void init(Context context, ISonarCallback callback);

    /**
     * 离开编辑页面时调用
     *
     * @param page      离开的页面
     * @param charCount 在该页面输入的字符数
     */
    void onEditorChange(String page, int charCount);

    /** 近线配置有更新 */
    void onConfigurationChange();
}
