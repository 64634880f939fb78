package com.iflytek.logcollection.interfaces;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.business.operation.entity.AppConfig;

/**
 * Read-only view of the keyboard's current state: layouts, speech and handwriting settings, text
 * and cursor. Each getter returns the value in effect at the time of the call.
 */
public interface InputLogCallback {
    
    /**
     * 获取当前输入模式
     * @return
     */
    int getViewLayout();
    
    /**
     * 获取输入模式
     * @return
     */
    int getSpeechMode();
    
    /**
     * 获取输入皮肤
     * @return
     */
    String getSkinLayout();
    
    /**
     * 获取当前输入语言模式
     * @return
     */
    int getSmartLang();

    /**
     * 获取当前输入的文字
     * @return
     */
    String getText();
    
    /**
     * 获取当前输入的文字光标位置
     * @return
     */
    int getCursor();
    
    AppConfig getAppConfig();

    Context getContext();
    
    /**
     * 获取当前手写模式
     */
    int getHcrMode();
   
    /**
     * 获取当前手写输入区域
     */
    Rect getHcrArea();

    /**
     * 获取当前智能拼音模式
     * @return
     */
    int getSmartMethod();

    /**
     * 获取智能模糊音
     * @return
     */
    int getSmartFuzzy();

    /**
     * 获取当前手写结果灵敏度
     */
    int getHcrSensitivity();
    
    /**
     * 获取是否开启云录入操作
     * @return
     */
    int getSpeechVad();
}
