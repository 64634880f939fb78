/*
 * Receives result callbacks over Binder and passes them to the subclass's onResult or onResult2.
 * The two differ only in the payload: code 1 carries a string and code 2 a byte array. Each call
 * reads type, result, id and errorCode in that fixed order, which must match the order the sender
 * writes. asInterface returns the local object in the same process, or otherwise wraps the binder
 * in a BlcOperationResultListenerProxy.
 */
package com.iflytek.inputmethod.blc.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.BlcOperationResultListenerProxy;

public abstract class IBlcOperationResultListener$Stub extends Binder
  implements IBlcOperationResultListener
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener";
  static final int TRANSACTION_onResult = 1;
  static final int TRANSACTION_onResult2 = 2;

  public IBlcOperationResultListener$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
  }

  public static IBlcOperationResultListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
    // A non-null local object of the wrong type still gets a proxy instead of a failed cast.
    if ((localInterface != null) && ((localInterface instanceof IBlcOperationResultListener)))
      return (IBlcOperationResultListener)localInterface;
    return new BlcOperationResultListenerProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled = true;
    switch (code)
    {
    case TRANSACTION_onResult:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
      // The fields must be read in exactly the written order, int, string, long, int, or the
      // following values are misread.
      int type = data.readInt();
      String result = data.readString();
      long id = data.readLong();
      int errorCode = data.readInt();
      onResult(type, result, id, errorCode);
      reply.writeNoException();
      break;
    }
    case TRANSACTION_onResult2:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
      int type = data.readInt();
      // createByteArray reads a length prefix and then that many bytes, so a null array sent by
      // the caller arrives as null.
      byte[] result = data.createByteArray();
      long id = data.readLong();
      int errorCode = data.readInt();
      onResult2(type, result, id, errorCode);
      // Neither callback returns a value, so the reply carries only the no-exception header.
      reply.writeNoException();
      break;
    }
    // IBinder.INTERFACE_TRANSACTION
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
