package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;

import java.util.List;

/**
 * Main-process service the main bundle offers (RemoteFont implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IRemoteFont {
    /**
     * Takes the binder-side IFontLoadCallback and IFontDataObserver types, not the local ones
     * IMainProcess uses.
     */
    void loadFonts(IFontLoadCallback callback);

    void registerObserver(IFontDataObserver observer);

    void unregisterObserver(IFontDataObserver observer);

    boolean isFontInstalled(String fontId);

    /**
     * The install result comes back through the callback, not a return value.
     */
    void installFont(String fontPath, IImeInstallResultListener callback);

    void uninstallFont(List<String> fontIds);

    void enableFont(String fontId);

    void disableCurrentFont();

    /**
     * A separate call from disableCurrentFont.
     */
    void enableSystemFont();

    LocalFontItem getCurrentEnableFont();
}
