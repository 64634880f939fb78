/*
 * Receives the single onDataFinish callback over Binder. The caller sends an IRemoteCustomPhrase
 * as a binder. onTransact turns that binder back into an interface through
 * IRemoteCustomPhrase$Stub.asInterface before handing it to the subclass, so the observer can then
 * query that phrase source directly.
 */
package com.iflytek.inputmethod.depend.input.customphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteCustomPhraseDataObserverProxy;

public abstract class IRemoteCustomPhraseDataObserver$Stub extends Binder
  implements IRemoteCustomPhraseDataObserver
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver";
  static final int TRANSACTION_onDataFinish = 1;

  public IRemoteCustomPhraseDataObserver$Stub()
  {
    // Registers this stub so a same-process asInterface call gets the object itself.
    attachInterface(this, "com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver");
  }

  public static IRemoteCustomPhraseDataObserver asInterface(IBinder binder)
  {
    IRemoteCustomPhraseDataObserver observer;
    if (binder == null)
      observer = null;
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver");
      // Null maps to null, a local object is returned directly, and any other binder is wrapped in
      // RemoteCustomPhraseDataObserverProxy.
      if ((localInterface != null) && (localInterface instanceof IRemoteCustomPhraseDataObserver))
        observer = (IRemoteCustomPhraseDataObserver)localInterface;
      else
        observer = new RemoteCustomPhraseDataObserverProxy(binder);
    }
    return observer;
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
    case TRANSACTION_onDataFinish:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver");
      // readStrongBinder yields the sender's binder or null. asInterface then maps null to null, a
      // same-process binder to its object, and any other binder to a RemoteCustomPhraseProxy, so
      // onDataFinish may receive null.
      IRemoteCustomPhrase phrase = IRemoteCustomPhrase$Stub.asInterface(data.readStrongBinder());
      onDataFinish(phrase);
      reply.writeNoException();
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver");
      break;
    default:
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
