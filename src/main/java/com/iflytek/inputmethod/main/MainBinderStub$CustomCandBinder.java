/*
 * Forwards CustomCand requests from the IPC stub to an IBinderCustomCand held in mRealize, passing
 * arguments and results through unchanged. MainBinderStub.getCustomCand creates the instance once
 * and binds its target before every hand-out.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.depend.mainapp.ICustomCandBinder$Stub;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;
import com.iflytek.inputmethod.depend.main.services.IBinderCustomCand;

/**
 * CustomCand相关Binder实现类。
 */
class MainBinderStub$CustomCandBinder extends ICustomCandBinder$Stub {

    /**
     * All six methods use it without a null check, so it must be bound through setRealize first.
     */
    private IBinderCustomCand mRealize;

    @Override
    public void regesterCustomCandFinishCallback(final ICustomCandFinishListener setListener) {

        mRealize.regesterCustomCandFinishCallback(setListener);
    }

    @Override
    public void unregesterCustomCandFinishCallback(final ICustomCandFinishListener setListener) {

        mRealize.unregesterCustomCandFinishCallback(setListener);
    }

    @Override
    public boolean isSupportCustom() {

        return mRealize.isSupportCustom();
    }

    @Override
    public void loadCustomCand() {

        mRealize.loadCustomCand();
    }

    @Override
    public boolean updateCustomCand(final CustomCandData data) {

        // The data object and the boolean result pass through as they are; nothing is validated
        // here.
        return mRealize.updateCustomCand(data);
    }

    @Override
    public float getCustomCandScale() {

        // The float scale comes straight from the service; no clamping or default is applied here.
        return mRealize.getCustomCandScale();
    }

    MainBinderStub$CustomCandBinder() {

        super();
    }

    /**
     * Set again each time MainBinderStub hands this binder out.
     */
    public void setRealize(final IBinderCustomCand realize) {

        mRealize = realize;
    }
}
