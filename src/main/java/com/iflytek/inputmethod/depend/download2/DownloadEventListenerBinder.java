package com.iflytek.inputmethod.depend.download2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

/**
 * Binder interface of the download events the download process sends to a client (AIDL layout: nested Stub is the receiving side, its Proxy the sending side).
 */
public interface DownloadEventListenerBinder extends IInterface {

    void onDownloadRepeated(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadAccepted(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadWaiting(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadSubmitted(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadStarted(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadRunning(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadProgressChanged(DownloadRequestInfo requestInfo, long bytesWritten, long totalSize, float speed) throws RemoteException;

    void onDownloadStopped(DownloadRequestInfo requestInfo) throws RemoteException;

    void onDownloadSuccess(DownloadRequestInfo requestInfo, String savePath) throws RemoteException;

    void onDownloadFailed(DownloadRequestInfo requestInfo, int errorCode) throws RemoteException;

    void onDownloadRemoved(DownloadRequestInfo requestInfo, String url) throws RemoteException;

    /**
     * Reports every removed request of one type in a single call. requestInfos can be null, since
     * a null array survives the parcel.
     */
    void onDownloadTypeRemoved(DownloadRequestInfo[] requestInfos, int type) throws RemoteException;

    /**
     * Takes no arguments; only the interface token crosses the binder.
     */
    void onDownloadAllRemoved() throws RemoteException;

    void onInstallStart(DownloadRequestInfo requestInfo, String apkPath) throws RemoteException;

    void onInstallCompleted(DownloadRequestInfo requestInfo, String apkPath, int resultCode) throws RemoteException;

    /**
     * Extend this on the receiving side. The constructor registers the object under DESCRIPTOR, so
     * asInterface in the same process finds it without parceling.
     */
    abstract class Stub extends Binder implements DownloadEventListenerBinder {
        /**
         * Serves both as the token checked by enforceInterface and as the key for
         * queryLocalInterface. Both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download2.DownloadEventListenerBinder";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position; for example,
         * onDownloadFailed is 1 + 9 = 10. Appending a method keeps older codes valid. Inserting or
         * reordering shifts every later code, and an older peer would then dispatch to the wrong
         * method.
         */
        static final int TRANSACTION_onDownloadRepeated = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onDownloadAccepted = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onDownloadWaiting = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onDownloadSubmitted = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onDownloadStarted = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onDownloadRunning = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onDownloadProgressChanged = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onDownloadStopped = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onDownloadSuccess = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onDownloadFailed = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onDownloadRemoved = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onDownloadTypeRemoved = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onDownloadAllRemoved = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onInstallStart = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onInstallCompleted = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub when it lives in this process. In that
         * case calls reach it directly and objects are not parceled. Any other binder is wrapped
         * in a Proxy.
         */
        public static DownloadEventListenerBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DownloadEventListenerBinder) {
                return (DownloadEventListenerBinder) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets a caller ask which interface this binder implements; no token is checked
                // for it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDownloadRepeated: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 means the sender passed null. Any other value is followed
                    // by the parceled DownloadRequestInfo, so implementations must accept a null
                    // request.
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadRepeated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadAccepted: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadAccepted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadWaiting: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadWaiting(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadSubmitted: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadSubmitted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadStarted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadRunning(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    // bytesWritten, totalSize and speed follow the request in this order. Swapping
                    // the two long reads would silently swap written and total sizes.
                    long _arg1 = data.readLong();
                    long _arg2 = data.readLong();
                    float _arg3 = data.readFloat();
                    this.onDownloadProgressChanged(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    this.onDownloadStopped(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    this.onDownloadSuccess(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    this.onDownloadFailed(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadRemoved: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    this.onDownloadRemoved(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadTypeRemoved: {
                    data.enforceInterface(DESCRIPTOR);
                    // No separate null flag here. createTypedArray reads a length and returns null
                    // when the sender wrote a null array.
                    DownloadRequestInfo[] _arg0 = data.createTypedArray(DownloadRequestInfo.CREATOR);
                    int _arg1 = data.readInt();
                    this.onDownloadTypeRemoved(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadAllRemoved: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDownloadAllRemoved();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInstallStart: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    this.onInstallStart(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInstallCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadRequestInfo _arg0 = (0 != data.readInt()) ? DownloadRequestInfo.CREATOR.createFromParcel(data) : null;
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.onInstallCompleted(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed fall to Binder, which handles the framework's own codes and returns
            // false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sending side: each method packs its arguments into a pooled parcel and makes a blocking
         * call on mRemote.
         */
        private static class Proxy implements DownloadEventListenerBinder {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDownloadRepeated(DownloadRequestInfo requestInfo) throws RemoteException {
                // Both parcels come from the pool. They are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because the Stub's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 then the object, or 0 alone for null. The Stub reads this flag to
                    // decide whether to unparcel a request.
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, not oneway. It waits until the listener
                    // method returns, so a slow listener stalls the thread that reports the event.
                    mRemote.transact(Stub.TRANSACTION_onDownloadRepeated, _data, _reply, 0);
                    // Rethrows an exception the other side wrote into the reply; otherwise
                    // consumes its no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadAccepted(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadAccepted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadWaiting(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadWaiting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadSubmitted(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadSubmitted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadStarted(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadRunning(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadRunning, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadProgressChanged(DownloadRequestInfo requestInfo, long bytesWritten, long totalSize, float speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The wire order after the request is bytesWritten, totalSize, speed. The Stub
                    // reads them back in exactly this order.
                    _data.writeLong(bytesWritten);
                    _data.writeLong(totalSize);
                    _data.writeFloat(speed);
                    mRemote.transact(Stub.TRANSACTION_onDownloadProgressChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadStopped(DownloadRequestInfo requestInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onDownloadStopped, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadSuccess(DownloadRequestInfo requestInfo, String savePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // writeString accepts null, and the Stub then reads savePath back as null.
                    _data.writeString(savePath);
                    mRemote.transact(Stub.TRANSACTION_onDownloadSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadFailed(DownloadRequestInfo requestInfo, int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // errorCode goes after the request, matching the Stub's readInt once the
                    // request is read.
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onDownloadFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadRemoved(DownloadRequestInfo requestInfo, String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // url is a separate string after the request. It reaches the listener even
                    // when requestInfo is null.
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_onDownloadRemoved, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadTypeRemoved(DownloadRequestInfo[] requestInfos, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedArray writes the length, or -1 for a null array, then each element
                    // with its own presence flag. That is why no extra null marker precedes it.
                    _data.writeTypedArray(requestInfos, 0);
                    // type follows the whole array. The Stub reads it only after createTypedArray
                    // has consumed every element.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_onDownloadTypeRemoved, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadAllRemoved() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the Stub reads nothing more for this code.
                    mRemote.transact(Stub.TRANSACTION_onDownloadAllRemoved, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallStart(DownloadRequestInfo requestInfo, String apkPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // apkPath follows the request and may be null.
                    _data.writeString(apkPath);
                    mRemote.transact(Stub.TRANSACTION_onInstallStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallCompleted(DownloadRequestInfo requestInfo, String apkPath, int resultCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (requestInfo != null) {
                        _data.writeInt(1);
                        requestInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // apkPath then resultCode, matching the Stub's readString followed by readInt.
                    _data.writeString(apkPath);
                    _data.writeInt(resultCode);
                    mRemote.transact(Stub.TRANSACTION_onInstallCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
