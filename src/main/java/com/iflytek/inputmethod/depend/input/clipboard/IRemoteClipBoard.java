/*
 * Binder interface with two remote queries, an entry count and whether the clipboard shows; either
 * may throw RemoteException.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IRemoteClipBoard extends IInterface
{
  public abstract int getTotalCount()
    throws RemoteException;

  public abstract boolean isShowClipBoard()
    throws RemoteException;
}
