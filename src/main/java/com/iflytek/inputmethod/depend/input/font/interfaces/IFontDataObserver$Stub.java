/*
 * Receives font-change notifications through Android Binder and passes each one to the abstract
 * IFontDataObserver methods that a subclass implements. asInterface gives a caller in the same
 * process the local object directly and wraps any other binder in FontDataObserverProxy.
 * onTransact checks the interface token, rebuilds the LocalFontItem argument or list from the
 * parcel, calls the matching method, then writes an empty exception header into the reply.
 */
package com.iflytek.inputmethod.depend.input.font.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import app.FontDataObserverProxy;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

public abstract class IFontDataObserver$Stub extends Binder implements IFontDataObserver {
   /**
    * Interface token; the same text is repeated literally in attachInterface, queryLocalInterface,
    * enforceInterface and the INTERFACE_TRANSACTION reply, so renaming it means changing every
    * copy.
    */
   private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
   /**
    * Codes run from 1 to 5 and are not declared in numeric order; each number is part of the wire
    * contract with the sending side.
    */
   static final int TRANSACTION_onFontDisabled = 4;
   static final int TRANSACTION_onFontEnabled = 3;
   static final int TRANSACTION_onFontInstalled = 1;
   static final int TRANSACTION_onFontUninstalled = 2;
   static final int TRANSACTION_onSystemFontEnabled = 5;

   public IFontDataObserver$Stub() {
      // Registering this object under the token is what makes queryLocalInterface in asInterface
      // return it instead of a proxy.
      this.attachInterface(this, "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
   }

   public static IFontDataObserver asInterface(IBinder binder) {
      IFontDataObserver observer;
      if(binder == null) {
         observer = null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         // A local object registered under this token but of another type still falls through to
         // the proxy.
         if(localInterface != null && localInterface instanceof IFontDataObserver) {
            observer = (IFontDataObserver)localInterface;
         } else {
            observer = new FontDataObserverProxy(binder);
         }
      }

      return observer;
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = true;
      LocalFontItem item;
      switch(code) {
      case TRANSACTION_onFontInstalled:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         // A leading 0 marks a null item, so the callback may receive null; any other value means
         // a LocalFontItem parcel follows.
         if(data.readInt() != 0) {
            item = LocalFontItem.CREATOR.createFromParcel(data);
         } else {
            item = null;
         }

         this.onFontInstalled(item);
         reply.writeNoException();
         break;
      case TRANSACTION_onFontUninstalled:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         // The list comes back null if the sender wrote a null list.
         List items = data.createTypedArrayList(LocalFontItem.CREATOR);
         this.onFontUninstalled(items);
         reply.writeNoException();
         break;
      case TRANSACTION_onFontEnabled:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         if(data.readInt() != 0) {
            item = LocalFontItem.CREATOR.createFromParcel(data);
         } else {
            item = null;
         }

         this.onFontEnabled(item);
         reply.writeNoException();
         break;
      case TRANSACTION_onFontDisabled:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         if(data.readInt() != 0) {
            item = LocalFontItem.CREATOR.createFromParcel(data);
         } else {
            item = null;
         }

         this.onFontDisabled(item);
         reply.writeNoException();
         break;
      case TRANSACTION_onSystemFontEnabled:
         data.enforceInterface("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         this.onSystemFontEnabled();
         reply.writeNoException();
         break;
      // Answers the token query without enforceInterface, so any client can learn which interface
      // this binder serves.
      case INTERFACE_TRANSACTION:
         reply.writeString("com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver");
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
