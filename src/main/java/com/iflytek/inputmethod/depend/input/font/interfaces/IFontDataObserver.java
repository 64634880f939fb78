package com.iflytek.inputmethod.depend.input.font.interfaces;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import java.util.List;

/**
 * Binder observer of font changes: installed, uninstalled, enabled, disabled.
 */
public interface IFontDataObserver extends IInterface {

    void onFontInstalled(LocalFontItem font)
        throws RemoteException;

    /**
     * Uninstalls come as one list, so several fonts can be reported in a single call.
     */
    void onFontUninstalled(List<LocalFontItem> fontList)
        throws RemoteException;

    void onFontEnabled(LocalFontItem font)
        throws RemoteException;

    void onFontDisabled(LocalFontItem font)
        throws RemoteException;

    /**
     * Every method here can throw RemoteException when the observer's process has gone away.
     */
    void onSystemFontEnabled()
        throws RemoteException;
}

