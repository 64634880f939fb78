package com.iflytek.inputmethod.depend.assist.pb.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.PbRequestCallbackProxy;

/**
 * Server side of the IPbRequestCallback binder interface: subclasses supply getPbRequestParms and
 * onPbRequestResult, and remote calls reach them through onTransact.
 */
public abstract class IPbRequestCallback$Stub extends Binder implements IPbRequestCallback {

  private static final java.lang.String DESCRIPTOR = "com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback";
  static final int TRANSACTION_getPbRequestParms = 1;
  static final int TRANSACTION_onPbRequestResult = 2;


  public IPbRequestCallback$Stub() {
    this.attachInterface(this, "com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback");
  }

  /**
   * Returns null for a null binder, the local object itself when the binder lives in this process,
   * and otherwise a PbRequestCallbackProxy that marshals calls across processes.
   */
  public static IPbRequestCallback asInterface(IBinder binder) {
    Object callback;
    if(binder == null) {
      callback = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback");
      if(localInterface != null && localInterface instanceof IPbRequestCallback) {
        callback = (IPbRequestCallback)localInterface;
      } else {
        callback = new PbRequestCallbackProxy(binder);
      }
    }

    return (IPbRequestCallback)callback;
  }

  public IBinder asBinder() {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    boolean handled = true;
    switch(code) {
    case TRANSACTION_getPbRequestParms:
      // Rejects a parcel whose interface token does not match, so a caller bound to a different
      // interface cannot invoke this method.
      data.enforceInterface("com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback");
      byte[] pbRequestParms = this.getPbRequestParms();
      reply.writeNoException();
      reply.writeByteArray(pbRequestParms);
      break;
    case TRANSACTION_onPbRequestResult:
      data.enforceInterface("com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback");
      this.onPbRequestResult(data.createByteArray());
      reply.writeNoException();
      break;
    // This code is the binder interface-descriptor query ('_NTF'); the reply carries only the
    // descriptor string, with no exception header.
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.depend.assist.pb.interfaces.IPbRequestCallback");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
    }

    return handled;
  }
}
