package com.iflytek.inputmethod.depend.main.services;

/**
 * Main-process service the main bundle offers (RemoteCustomSymbolImpl implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IRemoteCustomSymbol {
    /**
     * Same name as IMainProcess.saveCustomSymbolData, but with different parameters.
     */
    void saveCustomSymbolData(String data, String device, String md5);

    void recoverCustomSymbolData();
}
