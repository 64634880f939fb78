/*
 * Forwards font requests from the IPC stub to an IRemoteFont held in mRealize, passing arguments
 * and results through unchanged. Callbacks, observers and install listeners given by the caller
 * are handed to the service rather than kept here. MainBinderStub.getFont binds the target through
 * setRealize before it returns the instance.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IFontBinder;
import com.iflytek.depend.mainapp.IFontBinder$Stub;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;
import com.iflytek.inputmethod.depend.main.services.IRemoteFont;

import java.util.List;

/**
 * Font相关Binder实现类。
 */
class MainBinderStub$FontBinder extends IFontBinder$Stub {
    /**
     * Font实现类
     */
    private IRemoteFont mRealize;

    /**
     * Package-private, unlike the other binders' setters. MainBinderStub.getFont calls it on each
     * fetch, and it must come before any other call because no method checks for null.
     */
    void setRealize(final IRemoteFont realize) {
        mRealize = realize;
    }

    @Override
    public void loadFonts(IFontLoadCallback callback) {
        mRealize.loadFonts(callback);
    }

    @Override
    public void registerObserver(IFontDataObserver callback) {
        mRealize.registerObserver(callback);
    }

    @Override
    public void unregisterObserver(IFontDataObserver callback) {
        mRealize.unregisterObserver(callback);
    }

    @Override
    public boolean isFontInstalled(String name) {
        return mRealize.isFontInstalled(name);
    }

    @Override
    public void installFont(String downloadData, IImeInstallResultListener listener) {
        // The install outcome reaches the caller only through the listener the service receives;
        // this method returns nothing itself.
        mRealize.installFont(downloadData, listener);
    }

    @Override
    public void uninstallFont(List<String> dataIds) {
        mRealize.uninstallFont(dataIds);
    }

    @Override
    public void enableFont(String dataId) {
        // Takes a single id, while uninstallFont takes a list; both go to the service unchanged.
        mRealize.enableFont(dataId);
    }

    @Override
    public void disableCurrentFont() {
        mRealize.disableCurrentFont();
    }

    @Override
    public void enableSystemFont() {
        mRealize.enableSystemFont();
    }

    @Override
    public LocalFontItem getCurrentEnableFont() {
        return mRealize.getCurrentEnableFont();
    }

    MainBinderStub$FontBinder() {
        super();
    }
}
