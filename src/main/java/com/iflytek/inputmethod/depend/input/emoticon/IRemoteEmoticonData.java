package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmoticonDataProxy;

/**
 * Cross-process view of the emoticon (kaomoji) data: counts by type.
 */
public interface IRemoteEmoticonData extends IInterface {

    int getTypeNumber()
        throws RemoteException;

    int getCountByType(int type)
        throws RemoteException;

    /**
     * Binder receiving side: onTransact maps each transaction code to a call.
     */
    abstract class Stub extends Binder implements IRemoteEmoticonData {

        /**
         * This must equal the token the proxy side writes, or enforceInterface rejects every call.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData";

        /**
         * The proxy side must send these same numbers for these calls.
         */
        static final int TRANSACTION_getTypeNumber = 1;
        static final int TRANSACTION_getCountByType = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object in the same process, otherwise a proxy.
         */
        public static IRemoteEmoticonData asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoteEmoticonData) {
                return (IRemoteEmoticonData) iin;
            }
            return new EmoticonDataProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getTypeNumber: {
                data.enforceInterface(DESCRIPTOR);
                int result = getTypeNumber();
                // The exception header goes before the result, so the caller reads it first and
                // the int after it.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getCountByType: {
                data.enforceInterface(DESCRIPTOR);
                // type is passed through unchecked, so any range handling is left to
                // getCountByType.
                int arg0 = data.readInt();
                int result = getCountByType(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
