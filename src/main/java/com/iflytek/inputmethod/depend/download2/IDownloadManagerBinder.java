package com.iflytek.inputmethod.depend.download2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

/**
 * Binder interface of the download process's download manager (AIDL layout: nested Stub is the service side, served by the download2 bundle's DownloadManagerStub; its Proxy the client side used by IRemoteDownloadManager.Wrapper).
 */
public interface IDownloadManagerBinder extends IInterface {

    /**
     * Arguments cross the process in exactly this order. dataType and priority go as plain ints,
     * and extra is optional and may be null.
     */
    void start(String url, String savePath, String dataName, int dataType, int priority, DownloadExtraBundle extra) throws RemoteException;

    void stop(String url) throws RemoteException;

    void stopAll() throws RemoteException;

    void remove(String url, boolean removeFile) throws RemoteException;

    void removeByType(int type, boolean removeFile) throws RemoteException;

    void removeAll(boolean removeFile) throws RemoteException;

    void resume(String url) throws RemoteException;

    void resumeAll() throws RemoteException;

    void restart(String url) throws RemoteException;

    DownloadInfo[] getAllDownloadInfos() throws RemoteException;

    DownloadInfo[] getDownloadInfosByType(int type) throws RemoteException;

    DownloadInfo getDownloadInfoByUrl(String url) throws RemoteException;

    DownloadInfo[] getDownloadingOrWaitingDownloadInfos() throws RemoteException;

    void registerEventListener(DownloadEventListenerBinder listener) throws RemoteException;

    void unregisterEventListener(DownloadEventListenerBinder listener) throws RemoteException;

    void changeNotificationVisibility(String url, boolean visible) throws RemoteException;

    void changeAllNotificationsVisibility(boolean visible) throws RemoteException;

    void onInstallFinish(String packageName, int versionCode, String filePath, int result) throws RemoteException;

    void registerSilentlyEventListener(SilentlyEventListenerBinder listener) throws RemoteException;

    void unregisterSilentlyEventListener(SilentlyEventListenerBinder listener) throws RemoteException;

    boolean isWaitingSilentlyDownload(String url) throws RemoteException;

    /**
     * Both hours cross the process as two plain ints, and nothing on either side of this binder
     * checks their range or order.
     */
    void changeSilentlyLimitHour(int startHour, int endHour) throws RemoteException;

    /**
     * Service side. A subclass in the download process implements the methods, and onTransact
     * unpacks each call in exactly the order the Proxy packed it.
     */
    abstract class Stub extends Binder implements IDownloadManagerBinder {
        /**
         * Written as the first token of every call and checked by enforceInterface. Both processes
         * must use the identical string, or every call fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.download2.IDownloadManagerBinder";
        /**
         * Codes are positional and must match in both processes. New methods go after the last
         * code, and existing numbers are never shifted or reused. A process holding a different
         * mapping would run the wrong method on misread arguments.
         */
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopAll = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_remove = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_removeByType = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_removeAll = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_resumeAll = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_restart = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getAllDownloadInfos = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getDownloadInfosByType = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getDownloadInfoByUrl = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getDownloadingOrWaitingDownloadInfos = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_registerEventListener = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_unregisterEventListener = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_changeNotificationVisibility = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_changeAllNotificationsVisibility = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onInstallFinish = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_registerSilentlyEventListener = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_unregisterSilentlyEventListener = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_isWaitingSilentlyDownload = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_changeSilentlyLimitHour = IBinder.FIRST_CALL_TRANSACTION + 21;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface can find it. That lets
            // in-process callers skip the parcel round trip.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. Inside the download process the Stub itself comes back and
         * calls are plain Java calls, so arguments are shared rather than copied. Any other binder
         * is wrapped in a Proxy that marshals every call.
         */
        public static IDownloadManagerBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDownloadManagerBinder) {
                return (IDownloadManagerBinder) iin;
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
                case INTERFACE_TRANSACTION:
                    // Interface queries are answered with the descriptor alone, without a token
                    // check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_start: {
                    // Reads must mirror Proxy.start field for field. One missing or extra read
                    // shifts every value after it.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    // A leading int marks presence: 0 means null, and any other value means a
                    // DownloadExtraBundle follows in the parcel.
                    DownloadExtraBundle _arg5 = (0 != data.readInt()) ? DownloadExtraBundle.CREATOR.createFromParcel(data) : null;
                    this.start(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // The status goes in before any result, because the Proxy calls readException
                    // before reading anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.stop(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_remove: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Booleans travel as ints, and any nonzero value reads as true.
                    boolean _arg1 = (0 != data.readInt());
                    this.remove(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeByType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _arg1 = (0 != data.readInt());
                    this.removeByType(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAll: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.removeAll(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.resume(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.restart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAllDownloadInfos: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo[] _result = this.getAllDownloadInfos();
                    reply.writeNoException();
                    // A null array is written as length -1 and arrives as null, while an empty
                    // array arrives empty. The flag marks the elements as return values.
                    reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getDownloadInfosByType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    DownloadInfo[] _result = this.getDownloadInfosByType(_arg0);
                    reply.writeNoException();
                    reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getDownloadInfoByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    DownloadInfo _result = this.getDownloadInfoByUrl(_arg0);
                    reply.writeNoException();
                    // Same presence int as in start: 1 followed by the info, or 0 for a null
                    // result.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDownloadingOrWaitingDownloadInfos: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadInfo[] _result = this.getDownloadingOrWaitingDownloadInfos();
                    reply.writeNoException();
                    reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_registerEventListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // When the Proxy sent a null listener, readStrongBinder yields null, and that
                    // null is what asInterface receives.
                    DownloadEventListenerBinder _arg0 = DownloadEventListenerBinder.Stub.asInterface(data.readStrongBinder());
                    this.registerEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterEventListener: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadEventListenerBinder _arg0 = DownloadEventListenerBinder.Stub.asInterface(data.readStrongBinder());
                    this.unregisterEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeNotificationVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = (0 != data.readInt());
                    this.changeNotificationVisibility(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeAllNotificationsVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.changeAllNotificationsVisibility(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInstallFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.onInstallFinish(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSilentlyEventListener: {
                    data.enforceInterface(DESCRIPTOR);
                    SilentlyEventListenerBinder _arg0 = SilentlyEventListenerBinder.Stub.asInterface(data.readStrongBinder());
                    this.registerSilentlyEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSilentlyEventListener: {
                    data.enforceInterface(DESCRIPTOR);
                    SilentlyEventListenerBinder _arg0 = SilentlyEventListenerBinder.Stub.asInterface(data.readStrongBinder());
                    this.unregisterSilentlyEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWaitingSilentlyDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.isWaitingSilentlyDownload(_arg0);
                    reply.writeNoException();
                    // The result travels as 1 or 0, and the Proxy reads any nonzero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_changeSilentlyLimitHour: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.changeSilentlyLimitHour(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unhandled codes fall through to Binder, which serves its own system codes and
            // returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side. Each method packs its arguments in the order the Stub reads them and sends
         * them with flags 0, then blocks until the download process has run the method. Keep calls
         * off threads that must not wait. If the download process has died, transact throws a
         * RemoteException.
         */
        private static class Proxy implements IDownloadManagerBinder {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void start(String url, String savePath, String dataName, int dataType, int priority, DownloadExtraBundle extra) throws RemoteException {
                // Both parcels come from a shared pool and go back in finally, including when
                // transact or readException throws. After recycling, they must not be touched.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because the Stub's enforceInterface reads it
                    // before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(savePath);
                    _data.writeString(dataName);
                    _data.writeInt(dataType);
                    _data.writeInt(priority);
                    if (extra != null) {
                        _data.writeInt(1);
                        // Flags 0 here, since this is an argument, not a return value.
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    // Rethrows an exception the service side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void remove(String url, boolean removeFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeInt(removeFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_remove, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeByType(int type, boolean removeFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(removeFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_removeByType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeAll(boolean removeFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(removeFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_removeAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restart(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_restart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadInfo[] getAllDownloadInfos() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DownloadInfo[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAllDownloadInfos, _data, _reply, 0);
                    _reply.readException();
                    // The result must be read before finally recycles the reply.
                    _result = _reply.createTypedArray(DownloadInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Null when the service returned a null array.
                return _result;
            }

            @Override
            public DownloadInfo[] getDownloadInfosByType(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DownloadInfo[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_getDownloadInfosByType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(DownloadInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public DownloadInfo getDownloadInfoByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DownloadInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_getDownloadInfoByUrl, _data, _reply, 0);
                    _reply.readException();
                    // Zero means the service returned null.
                    _result = (0 != _reply.readInt()) ? DownloadInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public DownloadInfo[] getDownloadingOrWaitingDownloadInfos() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DownloadInfo[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDownloadingOrWaitingDownloadInfos, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(DownloadInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerEventListener(DownloadEventListenerBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // What crosses the process is the listener's binder, not the listener object.
                    // A null listener is sent as a null binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterEventListener(DownloadEventListenerBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeNotificationVisibility(String url, boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeInt(visible ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_changeNotificationVisibility, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeAllNotificationsVisibility(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_changeAllNotificationsVisibility, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallFinish(String packageName, int versionCode, String filePath, int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Order is packageName, versionCode, filePath, result, matching the Stub's
                    // reads.
                    _data.writeString(packageName);
                    _data.writeInt(versionCode);
                    _data.writeString(filePath);
                    _data.writeInt(result);
                    mRemote.transact(Stub.TRANSACTION_onInstallFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSilentlyEventListener(SilentlyEventListenerBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerSilentlyEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSilentlyEventListener(SilentlyEventListenerBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unregisterSilentlyEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isWaitingSilentlyDownload(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_isWaitingSilentlyDownload, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void changeSilentlyLimitHour(int startHour, int endHour) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // startHour goes first and endHour second, matching the Stub's read order.
                    _data.writeInt(startHour);
                    _data.writeInt(endHour);
                    mRemote.transact(Stub.TRANSACTION_changeSilentlyLimitHour, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
