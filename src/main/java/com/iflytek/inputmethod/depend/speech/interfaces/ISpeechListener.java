package com.iflytek.inputmethod.depend.speech.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;

/**
 * Remote listener of the speech service (AIDL layout: interface, Stub, Stub.Proxy).
 */
public interface ISpeechListener extends IInterface {

    void onBeginOfSpeech() throws RemoteException;

    void onEndOfSpeech() throws RemoteException;

    void onVolumeChanged(int volume) throws RemoteException;

    void onResult(SpeechResult result) throws RemoteException;

    void onError(int error) throws RemoteException;

    abstract class Stub extends Binder implements ISpeechListener {
        /**
         * The proxy writes this string as the interface token, and enforceInterface checks it on
         * the stub side. Both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.speech.interfaces.ISpeechListener";
        /**
         * These codes are the wire contract between the processes. Renumber them only together
         * with the other end.
         */
        static final int TRANSACTION_onBeginOfSpeech = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onEndOfSpeech = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onVolumeChanged = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. In the same process, the local stub is returned and calls are
         * plain Java calls with no parceling. Otherwise the binder is wrapped in a Proxy.
         */
        public static ISpeechListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISpeechListener) {
                return (ISpeechListener) iin;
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
                case TRANSACTION_onBeginOfSpeech:
                    data.enforceInterface(DESCRIPTOR);
                    onBeginOfSpeech();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onEndOfSpeech:
                    data.enforceInterface(DESCRIPTOR);
                    onEndOfSpeech();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onVolumeChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onVolumeChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // An int flag comes first. 0 means null; anything else means a parceled
                    // SpeechResult follows.
                    onResult(data.readInt() != 0 ? SpeechResult.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISpeechListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the token, then the int when intArg is not null, then, for hasResult, the
             * null flag and the result. onTransact reads in the same order, so the two must change
             * together.
             */
            private void call(int code, Integer intArg, SpeechResult result, boolean hasResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (intArg != null) {
                        data.writeInt(intArg);
                    }
                    if (hasResult) {
                        if (result != null) {
                            data.writeInt(1);
                            result.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    }
                    // Flags 0 make this a two-way call. The caller blocks until the stub returns,
                    // and readException rethrows an exception raised on the other side.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // The parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBeginOfSpeech() throws RemoteException {
                call(TRANSACTION_onBeginOfSpeech, null, null, false);
            }

            @Override
            public void onEndOfSpeech() throws RemoteException {
                call(TRANSACTION_onEndOfSpeech, null, null, false);
            }

            @Override
            public void onVolumeChanged(int volume) throws RemoteException {
                call(TRANSACTION_onVolumeChanged, volume, null, false);
            }

            @Override
            public void onResult(SpeechResult result) throws RemoteException {
                call(TRANSACTION_onResult, null, result, true);
            }

            @Override
            public void onError(int error) throws RemoteException {
                call(TRANSACTION_onError, error, null, false);
            }
        }
    }
}
