package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Binder stub and proxy of IImeInstallListener, in the layout the AIDL compiler gives them.
 */
public abstract class IImeInstallListener$Stub extends Binder implements IImeInstallListener {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener";
    /**
     * Wire code for install. Both processes must agree on it, so later methods take new codes
     * instead of shifting this one.
     */
    static final int TRANSACTION_install = IBinder.FIRST_CALL_TRANSACTION + 0;

    public IImeInstallListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. If the object lives in this process, it is returned as is
     * and no parceling happens. Otherwise a Proxy sends each call over the binder.
     */
    public static IImeInstallListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof IImeInstallListener) {
            return (IImeInstallListener) iin;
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
            case TRANSACTION_install: {
                // Calls whose interface token differs from DESCRIPTOR are rejected. Fields are
                // read in the order Proxy.install writes them: url, type, filePath, then a flag
                // before extra.
                data.enforceInterface(DESCRIPTOR);
                String url = data.readString();
                int type = data.readInt();
                String filePath = data.readString();
                // A flag of 0 means the sender passed null; any other value is followed by the
                // parceled bundle.
                DownloadExtraBundle extra = data.readInt() != 0 ? DownloadExtraBundle.CREATOR.createFromParcel(data) : null;
                install(url, type, filePath, extra);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static class Proxy implements IImeInstallListener {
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

        @Override
        public void install(String url, int type, String filePath, DownloadExtraBundle extra) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(url);
                data.writeInt(type);
                data.writeString(filePath);
                if (extra != null) {
                    data.writeInt(1);
                    extra.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // Flags 0 makes this a two-way call that waits for the remote install to return.
                // readException rethrows any exception the other side wrote into the reply.
                mRemote.transact(TRANSACTION_install, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
