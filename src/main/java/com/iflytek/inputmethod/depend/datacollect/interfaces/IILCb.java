package com.iflytek.inputmethod.depend.datacollect.interfaces;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

/**
 * Binder interface of the input-log callback; IILCb$Stub is its server side and
 * app.LogCallbackProxy its client side.
 */
public interface IILCb extends IInterface {

    /**
     * Each method is a cross-process call and throws RemoteException when the remote side cannot
     * be reached. Callers must handle it on every call.
     */
    String gtt() throws RemoteException;

    EditorInfo gei() throws RemoteException;

    int gcr() throws RemoteException;

    int gsmd() throws RemoteException;

    int gsfy() throws RemoteException;

    int gslg() throws RemoteException;

    int ghme() throws RemoteException;

    Rect ghaa() throws RemoteException;

    int ghsy() throws RemoteException;

    int gvlt() throws RemoteException;

    String gslt() throws RemoteException;

    int gsme(String reason) throws RemoteException;

    boolean glsm() throws RemoteException;

    boolean isp() throws RemoteException;

    int gsvd() throws RemoteException;

    int gcdct() throws RemoteException;

    String gnte() throws RemoteException;

    int icee() throws RemoteException;

    String gevn() throws RemoteException;

    int gethtmt() throws RemoteException;

    boolean canUseUserId() throws RemoteException;

    boolean isrel() throws RemoteException;

    int getLanguageType() throws RemoteException;
}
