/*
 * Declares the two calls the assist settings stub dispatches; each can fail with RemoteException
 * across processes.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAssistSettingsBinder extends IInterface {
    void setUserId(String userId) throws RemoteException;

    void syncSettingsComplete() throws RemoteException;
}
