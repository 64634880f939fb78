/*
 * Binder interface told when clipboard data is ready, and handed an IRemoteClipBoard to query it.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IRemoteClipBoardDataObserver extends IInterface
{
  public abstract void onDataFinish(IRemoteClipBoard clipBoard)
    throws RemoteException;
}
