/*
 * Receives the result of a font load through Android Binder and passes it to the abstract
 * onLoadSuccess or onLoadFail of a subclass. asInterface returns the local object when the binder
 * lives in this process and wraps other binders in FontLoadCallbackProxy. onTransact checks the
 * token, unpacks the arguments in order and replies with an empty exception header.
 */
package com.iflytek.inputmethod.depend.input.font.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.FontLoadCallbackProxy;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

public abstract class IFontLoadCallback$Stub extends Binder implements IFontLoadCallback {
   /**
    * Interface token, repeated literally wherever the token is attached, queried, enforced or
    * reported.
    */
   private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback";
   static final int TRANSACTION_onLoadFail = 2;
   static final int TRANSACTION_onLoadSuccess = 1;

   public IFontLoadCallback$Stub() {
      this.attachInterface(this, "com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback");
   }

   public static IFontLoadCallback asInterface(IBinder binder) {
      IFontLoadCallback callback;
      if(binder == null) {
         callback = null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback");
         if(localInterface != null && localInterface instanceof IFontLoadCallback) {
            callback = (IFontLoadCallback)localInterface;
         } else {
            callback = new FontLoadCallbackProxy(binder);
         }
      }

      return callback;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = true;
      switch(code) {
      case TRANSACTION_onLoadSuccess:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback");
         // The list is read before the flag, so the sender must write them in that order; the list
         // is null if a null list was sent.
         List items = data.createTypedArrayList(LocalFontItem.CREATOR);
         boolean flag;
         // handled is still true at this point, so any nonzero int gives true and 0 gives false.
         if(data.readInt() != 0) {
            flag = handled;
         } else {
            flag = false;
         }

         this.onLoadSuccess(items, flag);
         reply.writeNoException();
         break;
      case TRANSACTION_onLoadFail:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback");
         this.onLoadFail();
         reply.writeNoException();
         break;
      case INTERFACE_TRANSACTION:
         reply.writeString("com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback");
         break;
      default:
         // Codes other than 1, 2 and the token query fall back to Binder's own handling, whose
         // result is returned.
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
