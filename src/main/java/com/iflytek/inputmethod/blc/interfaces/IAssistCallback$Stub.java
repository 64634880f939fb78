/*
 * Receives Binder calls for IAssistCallback and hands each transaction code to the matching
 * abstract method, which a subclass implements. A caller in another process gets an
 * AssistCallbackProxy from asInterface, and that proxy sends parcels carrying the interface
 * descriptor. onTransact checks that descriptor, reads any boolean argument as an int, calls the
 * method, then writes a no-exception header and the returned string. A caller in the same process
 * gets the local object back from asInterface, so no parceling happens.
 */
package com.iflytek.inputmethod.blc.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AssistCallbackProxy;

public abstract class IAssistCallback$Stub extends Binder
  implements IAssistCallback
{
  /**
   * The same descriptor text is registered by the constructor, looked up by asInterface and
   * checked by enforceInterface, so all three must stay identical.
   */
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.blc.interfaces.IAssistCallback";
  /**
   * These codes are not in declaration order (getThemeId is 2, getSearchConfigTimeStamp is 3), and
   * they must equal the codes the sending side writes, so renumbering one breaks remote callers.
   */
  static final int TRANSACTION_getHotwordTimeStamp = 1;
  static final int TRANSACTION_getOnlineEmoticonTimeStamp = 5;
  static final int TRANSACTION_getOnlineFastReplyTimeStamp = 6;
  static final int TRANSACTION_getSearchConfigTimeStamp = 3;
  static final int TRANSACTION_getThemeId = 2;
  static final int TRANSACTION_setRequestingSearchConfigYuYinCaiDan = 4;

  public IAssistCallback$Stub()
  {
    // Registering this object under the descriptor is what lets queryLocalInterface find it when
    // the binder is used in the same process.
    attachInterface(this, "com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
  }

  public static IAssistCallback asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
    // A local object registered under this descriptor but of another type fails the instanceof
    // check and falls through to a proxy.
    if ((localInterface != null) && ((localInterface instanceof IAssistCallback)))
      return (IAssistCallback)localInterface;
    return new AssistCallbackProxy(binder);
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
    case TRANSACTION_getHotwordTimeStamp:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      String hotwordTimeStamp = getHotwordTimeStamp();
      // The no-exception header must be written before the string, because the reading side
      // expects the header first.
      reply.writeNoException();
      reply.writeString(hotwordTimeStamp);
      break;
    }
    case TRANSACTION_getThemeId:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      String themeId = getThemeId();
      reply.writeNoException();
      reply.writeString(themeId);
      break;
    }
    case TRANSACTION_getSearchConfigTimeStamp:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      // The boolean is sent as an int, and any nonzero value counts as true, so both 1 and -1
      // become true.
      String searchConfigTimeStamp = getSearchConfigTimeStamp(data.readInt() != 0);
      reply.writeNoException();
      reply.writeString(searchConfigTimeStamp);
      break;
    }
    case TRANSACTION_setRequestingSearchConfigYuYinCaiDan:
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      setRequestingSearchConfigYuYinCaiDan(data.readInt() != 0);
      // This call returns nothing, so the reply holds only the header.
      reply.writeNoException();
      break;
    case TRANSACTION_getOnlineEmoticonTimeStamp:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      String onlineEmoticonTimeStamp = getOnlineEmoticonTimeStamp();
      reply.writeNoException();
      reply.writeString(onlineEmoticonTimeStamp);
      break;
    }
    case TRANSACTION_getOnlineFastReplyTimeStamp:
    {
      data.enforceInterface("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      String onlineFastReplyTimeStamp = getOnlineFastReplyTimeStamp();
      reply.writeNoException();
      reply.writeString(onlineFastReplyTimeStamp);
      break;
    }
    // IBinder.INTERFACE_TRANSACTION
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.blc.interfaces.IAssistCallback");
      break;
    default:
      // Codes not handled here, such as the framework's own ones, go to Binder.onTransact, and its
      // result becomes the return value.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
