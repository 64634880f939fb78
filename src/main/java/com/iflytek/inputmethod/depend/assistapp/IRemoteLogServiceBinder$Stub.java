/*
 * Receives log-collection calls from other processes over Binder and dispatches them to logging
 * methods that a subclass implements. onTransact checks the interface token and unpacks each
 * call's strings, ints, maps or ImeLog list in the order the client wrote them. It then calls the
 * matching method and replies with only an exception-free header, since none of these calls write
 * a result. asInterface returns the local object for same-process binders and wraps all others in
 * RemoteLogServiceBinderProxy.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteLogServiceBinderProxy;

import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;

public abstract class IRemoteLogServiceBinder$Stub extends Binder
  implements IRemoteLogServiceBinder
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder";
  /**
   * Codes 1 through 8, each used once. They must agree with the numbers the sending side writes.
   */
  static final int TRANSACTION_collectBatchLog = 7;
  static final int TRANSACTION_collectBatchStatLog = 4;
  static final int TRANSACTION_collectBinLog = 5;
  static final int TRANSACTION_collectJsonLog = 2;
  static final int TRANSACTION_collectLog = 1;
  static final int TRANSACTION_collectNewUserLog = 8;
  static final int TRANSACTION_collectStatLog = 3;
  static final int TRANSACTION_execLogCmd = 6;

  public IRemoteLogServiceBinder$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
  }

  /**
   * A null binder gives null. A same-process object implementing IRemoteLogServiceBinder is
   * returned directly; otherwise a new RemoteLogServiceBinderProxy wraps the binder.
   */
  public static IRemoteLogServiceBinder asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
    if ((localInterface != null) && ((localInterface instanceof IRemoteLogServiceBinder)))
      return (IRemoteLogServiceBinder)localInterface;
    return new RemoteLogServiceBinderProxy(binder);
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
    switch (code)
    {
    case TRANSACTION_collectLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      // Three strings then a map. readHashMap uses the runtime class's loader to rebuild
      // custom-typed values, and left-to-right argument evaluation keeps the reads in parameter
      // order.
      collectLog(data.readString(), data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case TRANSACTION_collectJsonLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      collectJsonLog(data.readString(), data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case TRANSACTION_collectStatLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      collectStatLog(data.readString(), data.readString(), data.readString(), data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_collectBatchStatLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      collectBatchStatLog(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    case TRANSACTION_collectBinLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      collectBinLog(data.readString(), data.readString(), data.readString());
      reply.writeNoException();
      return true;
    case TRANSACTION_execLogCmd:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      // Here the int comes before the string, the reverse of collectStatLog, so the client must
      // write them in that order.
      execLogCmd(data.readInt(), data.readString());
      reply.writeNoException();
      return true;
    case TRANSACTION_collectBatchLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      // createTypedArrayList rebuilds each ImeLog through its CREATOR and yields null when the
      // client wrote a null list.
      collectBatchLog(data.createTypedArrayList(ImeLog.CREATOR));
      reply.writeNoException();
      return true;
    case TRANSACTION_collectNewUserLog:
      data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      collectNewUserLog(data.readHashMap(getClass().getClassLoader()));
      reply.writeNoException();
      return true;
    // interface descriptor query
    case INTERFACE_TRANSACTION:
      // Returns only the descriptor string for Binder's interface query, with no token check and
      // no exception header.
      reply.writeString("com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder");
      return true;
    default:
      // Unlisted codes fall through to Binder.onTransact.
      return super.onTransact(code, data, reply, flags);
    }
  }

}
