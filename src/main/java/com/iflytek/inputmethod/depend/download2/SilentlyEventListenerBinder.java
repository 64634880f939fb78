/*
 * Defines a cross-process listener for silent-download events and the Binder code that carries its
 * seven callbacks between processes. A caller holding an IBinder passes it to Stub.asInterface.
 * That returns the listener object itself when it lives in the same process, and a Proxy
 * otherwise. Each Proxy method writes its arguments into a Parcel and sends it with that method's
 * transaction code. The receiving Stub.onTransact reads the arguments back in the same order and
 * calls the matching method on its concrete subclass. Every call is two-way, so the caller waits
 * for the listener to return, and any exception the remote side writes into the reply is rethrown
 * to the caller.
 */
package com.iflytek.inputmethod.depend.download2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Every callback declares RemoteException because a Proxy implementation forwards it over Binder,
 * and the call fails that way if the remote process is gone.
 */
public interface SilentlyEventListenerBinder extends IInterface {
    void onSilentlyDownloadCountExceed(DownloadRequestInfo info) throws RemoteException;

    /**
     * limit and currNetType travel as two consecutive ints after the info record, with limit
     * first; onTransact depends on that order.
     */
    void onSilentlyDownloadNetworkLimited(DownloadRequestInfo info, int limit, int currNetType) throws RemoteException;

    void onSilentlyDownloadBatteryLimited(DownloadRequestInfo info, int batteryLimit) throws RemoteException;

    void onSilentlyDownloadCDNLimited(DownloadRequestInfo info, int cdnLimit) throws RemoteException;

    /**
     * The start, success and failed callbacks share one wire layout: the optional info record
     * followed by a single port int.
     */
    void onSilentlyDownloadStart(DownloadRequestInfo info, int port) throws RemoteException;

    void onSilentlyDownloadSuccess(DownloadRequestInfo info, int port) throws RemoteException;

    void onSilentlyDownloadFailed(DownloadRequestInfo info, int port) throws RemoteException;

    /**
     * Receiving side: a concrete subclass implements the seven callbacks, and incoming
     * transactions reach onTransact, which unpacks them. Because it is a Binder, an instance can
     * be handed to another process to serve as the listener there.
     */
    abstract class Stub extends Binder implements SilentlyEventListenerBinder {
        /**
         * Interface token written at the head of every request and checked on receipt; both
         * processes must use the identical string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download2.SilentlyEventListenerBinder";
        /**
         * One transaction code per callback. Proxy sends these values and onTransact switches on
         * them, so a change to any number must be made on both sides at once. The codes start at
         * 1, which is IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onSilentlyDownloadBatteryLimited = 3;
        static final int TRANSACTION_onSilentlyDownloadCDNLimited = 4;
        static final int TRANSACTION_onSilentlyDownloadCountExceed = 1;
        static final int TRANSACTION_onSilentlyDownloadFailed = 7;
        static final int TRANSACTION_onSilentlyDownloadNetworkLimited = 2;
        static final int TRANSACTION_onSilentlyDownloadStart = 5;
        static final int TRANSACTION_onSilentlyDownloadSuccess = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this
            // instance; that is what lets asInterface skip the Proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A Stub created in this process answers queryLocalInterface
         * with itself and is returned cast, so calls become plain method calls. A binder from
         * another process answers null, and each call here wraps it in a new Proxy.
         */
        public static SilentlyEventListenerBinder asInterface(IBinder binder) {
            if (binder == null)
                return null;

            IInterface intf = binder.queryLocalInterface(DESCRIPTOR);
            // An object registered under this descriptor but of some other type is not cast; it is
            // wrapped like a remote binder.
            if (intf == null || (!(intf instanceof SilentlyEventListenerBinder))) {
                return new Proxy(binder);
            }
            else {
                return (SilentlyEventListenerBinder) intf;
            }
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            // Stays true for every handled code; only the default branch can change it.
            boolean result = true;
            switch (code) {
                // Answers the framework's interface-descriptor query, so a client can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;

                case TRANSACTION_onSilentlyDownloadCountExceed:
                    // Must run first in each case: it consumes and checks the token written by
                    // writeInterfaceToken, so the next read starts at the null flag.
                    data.enforceInterface(DESCRIPTOR);

                    // Declared once in the first case; the later cases reuse it because all cases
                    // of a switch share one block scope.
                    DownloadRequestInfo info;
                    // A flag of 0 means the Proxy sent a null info. Any non-zero flag means the
                    // record follows and is rebuilt through CREATOR.
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    this.onSilentlyDownloadCountExceed(info);
                    // Reached only if the callback returns normally; it writes the marker that the
                    // Proxy's readException consumes.
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadNetworkLimited:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }

                    // Java evaluates arguments left to right, so the first readInt gives limit and
                    // the second gives currNetType, matching the Proxy's write order. For example,
                    // writes of 3 then 1 arrive as limit=3 and currNetType=1.
                    this.onSilentlyDownloadNetworkLimited(info, data.readInt(),
                        data.readInt());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadBatteryLimited:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    // The single int after the record is batteryLimit.
                    this.onSilentlyDownloadBatteryLimited(info, data.readInt());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadCDNLimited:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    this.onSilentlyDownloadCDNLimited(info, data.readInt());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadStart:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    this.onSilentlyDownloadStart(info, data.readInt());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    this.onSilentlyDownloadSuccess(info, data.readInt());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onSilentlyDownloadFailed:
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        info = DownloadRequestInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        info = null;
                    }
                    this.onSilentlyDownloadFailed(info, data.readInt());
                    reply.writeNoException();
                    break;
                default:
                    // Codes not listed above go to Binder's own handling, and its result replaces
                    // the default true.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        /**
         * Sending side, used in the caller's process. Its only state is the remote binder it
         * forwards to.
         */
        static class Proxy implements SilentlyEventListenerBinder {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this wrapper, so the binder can be
                // passed on or compared.
                return this.remote;
            }

            @Override
            public void onSilentlyDownloadCountExceed(DownloadRequestInfo info)
                throws RemoteException {
                // Both parcels come from Android's pool and go back to it in finally, even when
                // transact throws RemoteException.
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    // Null convention shared with onTransact: flag 1 followed by the record, or a
                    // lone 0 for null.
                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call: the thread blocks until the remote
                    // onTransact finishes.
                    this.remote.transact(TRANSACTION_onSilentlyDownloadCountExceed, parcel, reply,
                        0);
                    // Rethrows an exception that the remote side recorded in the reply; on success
                    // it consumes the no-exception marker.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadNetworkLimited(DownloadRequestInfo info, int limit,
                int currNetType) throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // This sequence defines the wire layout the Stub reads: token, flag, info
                    // record, limit, currNetType.
                    parcel.writeInt(limit);
                    parcel.writeInt(currNetType);
                    this.remote.transact(TRANSACTION_onSilentlyDownloadNetworkLimited, parcel,
                        reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadBatteryLimited(DownloadRequestInfo info, int batteryLimit)
                throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // batteryLimit follows the optional record, as onTransact expects.
                    parcel.writeInt(batteryLimit);

                    this.remote.transact(TRANSACTION_onSilentlyDownloadBatteryLimited, parcel,
                        reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadCDNLimited(DownloadRequestInfo info, int cdnLimit)
                throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // cdnLimit is the only int after the record.
                    parcel.writeInt(cdnLimit);
                    this.remote.transact(TRANSACTION_onSilentlyDownloadCDNLimited, parcel, reply,
                        0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadStart(DownloadRequestInfo info, int port)
                throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    // port goes last, after the optional record; the success and failed methods
                    // below use the same layout.
                    parcel.writeInt(port);
                    this.remote.transact(TRANSACTION_onSilentlyDownloadStart, parcel, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadSuccess(DownloadRequestInfo info, int port)
                throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    parcel.writeInt(port);
                    this.remote.transact(TRANSACTION_onSilentlyDownloadSuccess, parcel, reply, 0);
                    // Blocks like the other callbacks; a failure recorded by the listener surfaces
                    // here as an exception.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSilentlyDownloadFailed(DownloadRequestInfo info, int port)
                throws RemoteException {
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);

                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    parcel.writeInt(port);
                    this.remote.transact(TRANSACTION_onSilentlyDownloadFailed, parcel, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
