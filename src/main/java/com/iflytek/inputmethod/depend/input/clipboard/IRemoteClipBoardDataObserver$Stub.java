/*
 * Receives the single onDataFinish binder call and passes the subclass a clipboard handle rebuilt
 * from the binder in the parcel. The constructor registers this object under the descriptor, so
 * asInterface returns it directly in the same process and wraps any other binder in a
 * RemoteClipBoardDataObserverProxy.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteClipBoardDataObserverProxy;

public abstract class IRemoteClipBoardDataObserver$Stub extends Binder
  implements IRemoteClipBoardDataObserver
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver";
  static final int TRANSACTION_onDataFinish = 1;

  public IRemoteClipBoardDataObserver$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver");
  }

  public static IRemoteClipBoardDataObserver asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver");
    if ((iin != null) && ((iin instanceof IRemoteClipBoardDataObserver)))
      return (IRemoteClipBoardDataObserver)iin;
    return new RemoteClipBoardDataObserverProxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver");
      return true;
    case TRANSACTION_onDataFinish:
    }
    // Reached only for TRANSACTION_onDataFinish, the one code the switch lets fall out.
    data.enforceInterface("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver");
    // The argument arrives as a binder and goes through IRemoteClipBoard$Stub.asInterface, so a
    // null binder becomes null and a same-process binder comes back as the local object.
    onDataFinish(IRemoteClipBoard$Stub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
