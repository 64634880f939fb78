/*
 * Receives binder calls for the two remote clipboard queries and runs them on the subclass's
 * getTotalCount and isShowClipBoard. Because the constructor registers this object under the
 * descriptor, asInterface returns it directly when the binder lives in this process and otherwise
 * wraps the binder in a RemoteClipBoardProxy.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteClipBoardProxy;

public abstract class IRemoteClipBoard$Stub extends Binder
  implements IRemoteClipBoard
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard";
  static final int TRANSACTION_getTotalCount = 1;
  static final int TRANSACTION_isShowClipBoard = 2;

  public IRemoteClipBoard$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
  }

  public static IRemoteClipBoard asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
    if ((iin != null) && ((iin instanceof IRemoteClipBoard)))
      return (IRemoteClipBoard)iin;
    return new RemoteClipBoardProxy(binder);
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
      reply.writeString("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
      return true;
    case TRANSACTION_getTotalCount:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
      int totalCount = getTotalCount();
      reply.writeNoException();
      reply.writeInt(totalCount);
      return true;
    case TRANSACTION_isShowClipBoard:
    }
    // Only TRANSACTION_isShowClipBoard reaches this point, because the other cases return inside
    // the switch.
    data.enforceInterface("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
    boolean showClipBoard = isShowClipBoard();
    reply.writeNoException();
    // The parcel carries the boolean as an int, 1 for true and 0 for false, so the reading side
    // must decode it the same way.
    reply.writeInt(showClipBoard ? 1 : 0);
    return true;
  }
}
