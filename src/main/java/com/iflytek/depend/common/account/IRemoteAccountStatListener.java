package com.iflytek.depend.common.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.RemoteAccountStatListenerProxy;

/**
 * Told when the account operation log has been uploaded.
 * Stub is its service side, app.RemoteAccountStatListenerProxy its caller side.
 */
public interface IRemoteAccountStatListener extends IInterface {
    /**
     * This is the interface's only call, carried by transaction code 1 in Stub with success sent
     * as an int.
     */
    void onUploadFinish(boolean success) throws RemoteException;

    /**
     * Service side of IRemoteAccountStatListener: turns incoming calls into calls of the implementation.
     */
    abstract class Stub extends Binder implements IRemoteAccountStatListener {
        /**
         * Must equal the token the caller side writes; enforceInterface rejects a call whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.iflytek.depend.common.account.IRemoteAccountStatListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; in the same process the local object is returned, with no
         * marshalling.
         */
        public static IRemoteAccountStatListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteAccountStatListener) {
                return (IRemoteAccountStatListener) local;
            }
            return new RemoteAccountStatListenerProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true.
                    boolean arg0 = data.readInt() != 0;
                    onUploadFinish(arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
