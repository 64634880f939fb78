/*
 * Serves the custom-phrase query interface over Binder. asInterface gives callers either the
 * same-process object or a RemoteCustomPhraseProxy around the binder. onTransact answers the two
 * queries by calling the subclass's getTotalCount and isShowCustomPhrase and writing each result
 * into the reply. Neither query reads arguments beyond the descriptor token.
 */
package com.iflytek.inputmethod.depend.input.customphrase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteCustomPhraseProxy;

public abstract class IRemoteCustomPhrase$Stub extends Binder
  implements IRemoteCustomPhrase
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase";
  static final int TRANSACTION_getTotalCount = 1;
  static final int TRANSACTION_isShowCustomPhrase = 2;

  public IRemoteCustomPhrase$Stub()
  {
    // Makes queryLocalInterface in this process return the stub itself, which is what lets
    // asInterface skip the proxy.
    attachInterface(this, "com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
  }

  public static IRemoteCustomPhrase asInterface(IBinder binder)
  {
    IRemoteCustomPhrase phrase;
    if (binder == null)
      phrase = null;
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
      // Null binder gives null, a local hit is used as is, and anything else is wrapped for remote
      // calls.
      if ((localInterface != null) && (localInterface instanceof IRemoteCustomPhrase))
        phrase = (IRemoteCustomPhrase)localInterface;
      else
        phrase = new RemoteCustomPhraseProxy(binder);
    }
    return phrase;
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
    case TRANSACTION_getTotalCount:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
      int totalCount = getTotalCount();
      reply.writeNoException();
      // The count follows the no-exception marker, so the reading side consumes the marker first
      // and then this int.
      reply.writeInt(totalCount);
      break;
    case TRANSACTION_isShowCustomPhrase:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
      boolean showCustomPhrase = isShowCustomPhrase();
      reply.writeNoException();
      // The flag travels as an int, 1 for true and 0 for false, and the reader rebuilds the
      // boolean from that int.
      reply.writeInt(showCustomPhrase ? 1 : 0);
      break;
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
      break;
    default:
      // Unrecognised codes fall through to Binder's handling.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
