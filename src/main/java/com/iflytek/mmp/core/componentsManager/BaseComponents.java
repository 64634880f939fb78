/*
 * Abstract component base: init stores the context and wraps the manager object in a
 * ComponentsCallBack, and onDestroy only logs the concrete subclass's simple name.
 */
package com.iflytek.mmp.core.componentsManager;

import android.content.Context;

import app.MmpLogger;

/**
 * 组件基类
 *
 */
public abstract class BaseComponents implements Components {

    protected ComponentsCallBack componentsCallback;
    protected Context context;

    public void init(Context context, Object manager) {
        this.context = context;
        this.componentsCallback = new ComponentsCallBack(manager);

    }

    public void onDestroy() {
        MmpLogger.debug(getClass().getSimpleName(), "onDestroy");
    }
}
