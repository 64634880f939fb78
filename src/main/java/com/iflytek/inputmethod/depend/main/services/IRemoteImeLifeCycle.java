package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;

/**
 * Lets other processes follow the input method's life cycle (app.ImeLifeCycleBinder implements
 * it; com.iflytek.inputmethod.main.ImeLifeCycleBinder serves it across processes).
 */
public interface IRemoteImeLifeCycle {

    /**
     * Takes the IImeLifeCycleListener binder type, which
     * IRemoteIme$Wrapper$ImeLifeCycleCallbackBinder extends.
     */
    void regesterImeLifeCycleCallback(IImeLifeCycleListener callback);

    void unregesterImeLifeCycleCallback(IImeLifeCycleListener callback);
}
