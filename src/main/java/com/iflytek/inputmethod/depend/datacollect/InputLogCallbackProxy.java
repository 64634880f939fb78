/*
 * Answers the binder stub's query methods by forwarding each one to the InputLogCallback set
 * through setInputLogCallback. While no callback is set, each query returns a fixed fallback
 * instead of calling out. The fallback is null for object results and false for booleans. It is -1
 * for every int query except getLanguageType, which returns 0.
 */
package com.iflytek.inputmethod.depend.datacollect;

import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb$Stub;

/**
 * 输入日志回调实现
 */
public class InputLogCallbackProxy extends IILCb$Stub {

    /**
     * Starts null and can be replaced or set back to null at any time; null switches all queries
     * to their fallback values.
     */
    private InputLogCallback mCallback;

    /**
     * 设置回调对象
     */
    public void setInputLogCallback(InputLogCallback callback) {
        mCallback = callback;
    }

    @Override
    public String gtt() {
        return mCallback == null ? null : mCallback.getText();
    }

    @Override
    public EditorInfo gei() {
        return mCallback == null ? null : mCallback.getEditorInfo();
    }

    @Override
    public int gcr() {
        return mCallback == null ? -1 : mCallback.getCursor();
    }

    @Override
    public int gsmd() {
        return mCallback == null ? -1 : mCallback.getSmartMethod();
    }

    @Override
    public int gsfy() {
        return mCallback == null ? -1 : mCallback.getSmartFuzzy();
    }

    @Override
    public int gslg() {
        return mCallback == null ? -1 : mCallback.getSmartLang();
    }

    @Override
    public int ghme() {
        return mCallback == null ? -1 : mCallback.getHcrMode();
    }

    @Override
    public Rect ghaa() {
        return mCallback == null ? null : mCallback.getHcrArea();
    }

    @Override
    public int ghsy() {
        return mCallback == null ? -1 : mCallback.getHcrSensitivity();
    }

    @Override
    public int gvlt() {
        return mCallback == null ? -1 : mCallback.getViewLayout();
    }

    @Override
    public String gslt() {
        return mCallback == null ? null : mCallback.getSkinLayout();
    }

    @Override
    public int gsme(String reason) {
        // The reason is passed to the callback unchanged. With no callback it is ignored and -1 is
        // returned.
        return mCallback == null ? -1 : mCallback.getSpeechMode(reason);
    }

    @Override
    public boolean glsm() {
        return mCallback == null ? false : mCallback.getLongSpeechMode();
    }
    
    @Override
    public boolean isp() {
        return mCallback == null ? false : mCallback.isSpeechProgressive();
    }

    @Override
    public int gsvd() {
        return mCallback == null ? -1 : mCallback.getSpeechVad();
    }

    @Override
    public int gcdct() {
        return mCallback == null ? -1 : mCallback.getClassifyDictCount();
    }

    @Override
    public String gnte() {
        return mCallback == null ? null : mCallback.getNetworkType();
    }

    @Override
    public int icee() {
        // The callback's isCorrectEnable yields an int here, with -1 as the no-callback value like
        // the other int queries.
        return mCallback == null ? -1 : mCallback.isCorrectEnable();

    }

    @Override
    public String gevn() {
        return mCallback == null ? null : mCallback.getEngineVersion();
    }

    @Override
    public int gethtmt() {
        return mCallback == null ? -1 : mCallback.getHcrTimeoutSetting();
    }

    @Override
    public boolean canUseUserId() {
        return mCallback == null ? false : mCallback.canUseUserId();
    }

    @Override
    public boolean isrel() {
        return mCallback == null ? false : mCallback.isRnnEngineLoaded();
    }

    @Override
    public int getLanguageType() {
        // 0 rather than -1 is the no-callback value here, so a missing callback cannot be told
        // apart from a callback that answers 0.
        return mCallback == null ? 0 : mCallback.getLanguageType();
    }
}
