/*
 * Forwards CustomSymbol save and recover requests from the IPC stub to an IRemoteCustomSymbol.
 * MainBinderStub.getCustomSymbol binds that service before it returns the binder.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.ICustomSymbolBinder;
import com.iflytek.depend.mainapp.ICustomSymbolBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IRemoteCustomSymbol;

/**
 * CustomSymbol相关Binder实现类。
 */
class MainBinderStub$CustomSymbolBinder extends ICustomSymbolBinder$Stub {

    private IRemoteCustomSymbol mRealize;

    @Override
    public void saveCustomSymbolData(final String symbolData, final String uploadUrl, final String phoneNumber) {

        // All three strings reach the service as received, including null or empty values.
        mRealize.saveCustomSymbolData(symbolData, uploadUrl, phoneNumber);
    }

    @Override
    public void recoverCustomSymbolData() {

        mRealize.recoverCustomSymbolData();
    }

    MainBinderStub$CustomSymbolBinder() {

        super();
    }

    public void setRealize(final IRemoteCustomSymbol realize) {

        mRealize = realize;
    }
}
