package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;

/**
 * Main-process service the main bundle offers (CustomCandBinder implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IBinderCustomCand {
    /**
     * Unregister must get the same listener object; the wrapper hands back the stub it registered.
     */
    void regesterCustomCandFinishCallback(ICustomCandFinishListener listener);

    void unregesterCustomCandFinishCallback(ICustomCandFinishListener listener);

    boolean isSupportCustom();

    void loadCustomCand();

    boolean updateCustomCand(CustomCandData customCandData);

    /**
     * Through IMainProcess$Wrapper a failed call yields 0 here.
     */
    float getCustomCandScale();
}
