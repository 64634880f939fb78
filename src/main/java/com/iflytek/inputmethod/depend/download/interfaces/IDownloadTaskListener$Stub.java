package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * Binder stub and proxy of IDownloadTaskListener, in the layout the AIDL compiler gives them. All
 * calls are one-way notifications carrying an optional DownloadObserverInfo.
 */
public abstract class IDownloadTaskListener$Stub extends Binder implements IDownloadTaskListener {
    /**
     * Both ends must use this token. enforceInterface rejects a parcel written with another.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener";
    /**
     * Codes follow their order here. Reordering them breaks a peer built with the old order.
     */
    static final int TRANSACTION_onAdded = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_onRemoved = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 3;

    public IDownloadTaskListener$Stub() {
        // Lets asInterface in this process hand back this object without a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static IDownloadTaskListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Same process gives the local object. Any other binder is wrapped in a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IDownloadTaskListener) {
            return (IDownloadTaskListener) iin;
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
            // Answers the framework's query for the interface descriptor.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onAdded:
            case TRANSACTION_onRemoved:
            case TRANSACTION_onStatusChanged:
            case TRANSACTION_onProgress: {
                data.enforceInterface(DESCRIPTOR);
                // A leading int tells whether an info follows: 0 means null.
                DownloadObserverInfo info = data.readInt() != 0 ? DownloadObserverInfo.CREATOR.createFromParcel(data) : null;
                if (code == TRANSACTION_onAdded) {
                    onAdded(info);
                } else if (code == TRANSACTION_onRemoved) {
                    onRemoved(info);
                } else if (code == TRANSACTION_onStatusChanged) {
                    onStatusChanged(info);
                } else {
                    onProgress(info);
                }
                // Pairs with reply.readException in Proxy.call.
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IDownloadTaskListener {
        private final IBinder mRemote;

        Proxy(IBinder remote) {
            mRemote = remote;
        }

        @Override
        public IBinder asBinder() {
            return mRemote;
        }

        public String getInterfaceDescriptor() {
            return DESCRIPTOR;
        }

        /**
         * Both parcels are recycled in finally, also when transact throws.
         */
        private void call(int code, DownloadObserverInfo info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (info != null) {
                    data.writeInt(1);
                    info.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Flag 0 makes this a synchronous transaction: it returns after the remote
                // onTransact does.
                mRemote.transact(code, data, reply, 0);
                // Rethrows an exception the remote side wrote into the reply.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onAdded(DownloadObserverInfo info) throws RemoteException {
            call(TRANSACTION_onAdded, info);
        }

        @Override
        public void onRemoved(DownloadObserverInfo info) throws RemoteException {
            call(TRANSACTION_onRemoved, info);
        }

        @Override
        public void onStatusChanged(DownloadObserverInfo info) throws RemoteException {
            call(TRANSACTION_onStatusChanged, info);
        }

        @Override
        public void onProgress(DownloadObserverInfo info) throws RemoteException {
            call(TRANSACTION_onProgress, info);
        }
    }
}
