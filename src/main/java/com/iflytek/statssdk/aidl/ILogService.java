package com.iflytek.statssdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of LogService, for apps that run the stats sdk in its own process: clients
 * hand over log messages and ask for the uid.
 */
public interface ILogService extends IInterface {

    void collectLog(Message msg) throws RemoteException;

    String getUid() throws RemoteException;

    abstract class Stub extends Binder implements ILogService {
        /**
         * Both sides must use the same token; enforceInterface rejects a transaction whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.iflytek.statssdk.aidl.ILogService";
        /**
         * Codes are positional, so both processes must agree on this order. New methods go after
         * the existing ones.
         */
        static final int TRANSACTION_collectLog = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUid = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object so queryLocalInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Stub is returned directly and calls skip parceling.
            // Otherwise a Proxy marshals each call.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILogService) {
                return (ILogService) local;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_collectLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int marks null: 0 means the client passed null, any other value
                    // means a Message follows. This must mirror Proxy.collectLog.
                    Message msg = data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null;
                    collectLog(msg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String uid = getUid();
                    reply.writeNoException();
                    // The exception header is written before the value; Proxy reads them back in
                    // the same order.
                    reply.writeString(uid);
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles its own built-in transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ILogService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void collectLog(Message msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous: it blocks until the service replies.
                    remote.transact(TRANSACTION_collectLog, data, reply, 0);
                    // Rethrows an exception that the service side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getUid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
