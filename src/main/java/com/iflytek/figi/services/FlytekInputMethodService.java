/*
 * Input method service base that registers itself with the framework runtime and exposes the
 * bundle context.
 */
package com.iflytek.figi.services;

import android.inputmethodservice.InputMethodService;

import app.Framework;

import com.iflytek.figi.osgi.BundleContext;

/**
 * 插件化输入法服务基类
 */
public class FlytekInputMethodService extends InputMethodService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration follows super.onCreate, so the service is initialized first.
        Framework.getRuntime().attachInputMethodService(this);
    }

    protected BundleContext getBundleContext(){
        return Framework.getBundleContext();
    }

}
