package com.iflytek.figi.servicebus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a process's BaseBinderService: call("getService", name) gives the binder
 * of the service published under that name in the process.
 */
public interface IServiceCall extends IInterface {

    IBinder call(String method, String arg) throws RemoteException;

    abstract class Stub extends Binder implements IServiceCall {
        /**
         * Both sides must use the same string. The proxy writes it as the interface token and
         * onTransact enforces it, so changing it breaks calls between processes.
         */
        private static final String DESCRIPTOR = "com.iflytek.figi.servicebus.IServiceCall";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within the same process, queryLocalInterface finds the Stub itself and calls skip Parcel
         * marshalling. Otherwise a Proxy wraps the remote binder. A null binder gives null.
         */
        public static IServiceCall asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IServiceCall) {
                return (IServiceCall) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_call) {
                // Arguments are read in the order the Proxy writes them: method first, then arg.
                data.enforceInterface(DESCRIPTOR);
                IBinder result = call(data.readString(), data.readString());
                // This must come before the result, because the Proxy calls readException before
                // readStrongBinder.
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IServiceCall {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder call(String method, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeString(arg);
                    // Flags 0 makes the call synchronous, so transact waits for the reply.
                    remote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
