package com.iflytek.inputmethod.depend.ad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Whether third-party ads may be shown at an ad position (AIDL layout: interface, Stub, Stub.Proxy).
 */
public interface IThirdAdSupportBinder extends IInterface {

    boolean isThirdAdSupported(int adPosition) throws RemoteException;

    abstract class Stub extends Binder implements IThirdAdSupportBinder {
        /**
         * Both processes must use this exact string, because enforceInterface rejects a differing
         * interface token.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.ad.IThirdAdSupportBinder";
        /**
         * The same code must be used by Proxy.transact and onTransact.
         */
        static final int TRANSACTION_isThirdAdSupported = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // attachInterface lets queryLocalInterface find this object in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IThirdAdSupportBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Stub itself is returned and calls are direct, with no
            // parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IThirdAdSupportBinder) {
                return (IThirdAdSupportBinder) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers the binder's descriptor query.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isThirdAdSupported: {
                    // This throws SecurityException when the caller wrote a different interface
                    // token.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isThirdAdSupported(data.readInt());
                    // The order must match the Proxy. It reads the exception header first, then
                    // the result.
                    reply.writeNoException();
                    // A boolean travels as 1 or 0, and the Proxy reads any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IThirdAdSupportBinder {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isThirdAdSupported(int adPosition) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(adPosition);
                    // Flags 0 make the call synchronous, so it waits for the reply.
                    mRemote.transact(TRANSACTION_isThirdAdSupported, data, reply, 0);
                    // This rethrows an exception that the remote side wrote before its result.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
