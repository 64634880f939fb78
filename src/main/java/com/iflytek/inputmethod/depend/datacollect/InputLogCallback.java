package com.iflytek.inputmethod.depend.datacollect;

import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;

/**
 * 输入日志回调：向日志收集方提供当前输入状态
 */
public interface InputLogCallback {

    String getText();

    EditorInfo getEditorInfo();

    int getCursor();

    int getSmartMethod();

    int getSmartFuzzy();

    int getSmartLang();

    int getHcrMode();

    Rect getHcrArea();

    int getHcrSensitivity();

    int getViewLayout();

    String getSkinLayout();

    /**
     * The mode depends on the given command, so callers pass it on each query.
     */
    int getSpeechMode(String command);

    boolean getLongSpeechMode();

    boolean isSpeechProgressive();

    int getSpeechVad();

    int getClassifyDictCount();

    String getNetworkType();

    /**
     * Returns an int, not a boolean; the wrapper reports -1 when the remote call fails.
     */
    int isCorrectEnable();

    String getEngineVersion();

    int getHcrTimeoutSetting();

    boolean canUseUserId();

    boolean isRnnEngineLoaded();

    int getLanguageType();
}
