package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;

import java.util.List;

/**
 * Binder interface of the main process's fonts (AIDL).
 * IFontBinder$Stub is its service side, FontBinderProxy its caller side.
 */
public interface IFontBinder extends IInterface {
    /**
     * Stub codes 1 to 10 follow this order; a new method goes last.
     */
    void loadFonts(IFontLoadCallback callback) throws RemoteException;

    void registerObserver(IFontDataObserver callback) throws RemoteException;

    void unregisterObserver(IFontDataObserver callback) throws RemoteException;

    boolean isFontInstalled(String name) throws RemoteException;

    void installFont(String downloadData, IImeInstallResultListener listener) throws RemoteException;

    /**
     * dataIds may arrive as null when the caller sent a null list.
     */
    void uninstallFont(List<String> dataIds) throws RemoteException;

    void enableFont(String dataId) throws RemoteException;

    void disableCurrentFont() throws RemoteException;

    void enableSystemFont() throws RemoteException;

    /**
     * May return null; the stub then writes only a 0 flag.
     */
    LocalFontItem getCurrentEnableFont() throws RemoteException;
}
