package com.iflytek.inputmethod.main;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.depend.mainapp.IImeLifeCycleBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IRemoteImeLifeCycle;

/**
 * Serves the IME process's life-cycle callbacks to other processes: registrations go to the
 * IRemoteImeLifeCycle it is given.
 */
class ImeLifeCycleBinder extends IImeLifeCycleBinder$Stub {
    private final ImeBinderStub owner;
    private IRemoteImeLifeCycle mRealize;

    ImeLifeCycleBinder(ImeBinderStub owner) {
        super();
        this.owner = owner;
    }

    public void setRealize(final IRemoteImeLifeCycle realize) {
        // Until this is set, registrations and removals are dropped, not queued; null stops
        // forwarding again.
        mRealize = realize;
    }

    @Override
    public void regesterImeLifeCycleCallback(IImeLifeCycleListener callback) {
        if (mRealize != null) {
            mRealize.regesterImeLifeCycleCallback(callback);
        }
    }

    @Override
    public void unregesterImeLifeCycleCallback(IImeLifeCycleListener callback) {
        if (mRealize != null) {
            mRealize.unregesterImeLifeCycleCallback(callback);
        }
    }
}
