/*
 * Receives binder calls for the aitalk listener callbacks and turns them into calls on the
 * IAitalkListener methods a subclass supplies. The constructor registers this object under the
 * descriptor, so asInterface in the same process hands back the object itself, and any other
 * binder gets wrapped in an AitalkListenerProxy. onTransact checks the descriptor at the head of
 * each incoming parcel, reads the arguments in the order they were written, calls the matching
 * method and writes an empty exception header, followed by the returned mark for onGetMark.
 */
package com.iflytek.inputmethod.depend.input.aitalk.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AitalkListenerProxy;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

public abstract class IAitalkListener$Stub extends Binder implements IAitalkListener
{
  private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener";
  /**
   * Transaction codes number the callbacks 1 to 10, and any sender must use the same numbers, so
   * renumbering one breaks senders built with the old values.
   */
  static final int TRANSACTION_onAddLexiconFinish = 4;
  static final int TRANSACTION_onBeginOfSpeech = 7;
  static final int TRANSACTION_onBind = 1;
  static final int TRANSACTION_onBuildFinish = 5;
  static final int TRANSACTION_onDestroyFinish = 6;
  static final int TRANSACTION_onError = 8;
  static final int TRANSACTION_onGetMark = 10;
  static final int TRANSACTION_onInitFinish = 3;
  static final int TRANSACTION_onResults = 9;
  static final int TRANSACTION_onUnBind = 2;

  public IAitalkListener$Stub()
  {
    attachInterface(this, "com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
  }

  /**
   * Returns null for a null binder, the local object when the binder was registered in this
   * process under this descriptor, and otherwise a new AitalkListenerProxy around the binder.
   */
  public static IAitalkListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
    if ((iin != null) && ((iin instanceof IAitalkListener)))
      return (IAitalkListener)iin;
    return new AitalkListenerProxy(binder);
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
      // Codes not handled here go to Binder's own handling, which returns false for codes it does
      // not know.
      return super.onTransact(code, data, reply, flags);
    // The binder interface-descriptor query answers with the descriptor so
    // callers can check which interface they reached.
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      return true;
    case TRANSACTION_onBind:
      // enforceInterface throws if the parcel's descriptor differs, so a call meant for another
      // interface is rejected before any argument is read.
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onBind();
      reply.writeNoException();
      return true;
    case TRANSACTION_onUnBind:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onUnBind();
      reply.writeNoException();
      return true;
    case TRANSACTION_onInitFinish:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onInitFinish(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_onAddLexiconFinish:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      // The two ints are read in parameter order, so the sender must write them in that same
      // order.
      onAddLexiconFinish(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_onBuildFinish:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onBuildFinish(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_onDestroyFinish:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onDestroyFinish();
      reply.writeNoException();
      return true;
    case TRANSACTION_onBeginOfSpeech:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onBeginOfSpeech();
      reply.writeNoException();
      return true;
    case TRANSACTION_onError:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      onError(data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_onResults:
      data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
      // The result list is rebuilt with AitalkResult.CREATOR, and the int that follows it is read
      // only after the whole list.
      onResults(data.createTypedArrayList(AitalkResult.CREATOR), data.readInt());
      reply.writeNoException();
      return true;
    case TRANSACTION_onGetMark:
    }
    // Only TRANSACTION_onGetMark reaches here, since every other case returns inside the switch.
    data.enforceInterface("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
    String mark = onGetMark();
    reply.writeNoException();
    // The no-exception header has to come before the mark, because the caller reads the reply in
    // that order.
    reply.writeString(mark);
    return true;
  }
}
