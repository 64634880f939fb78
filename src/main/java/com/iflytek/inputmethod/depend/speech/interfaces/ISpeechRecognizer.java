package com.iflytek.inputmethod.depend.speech.interfaces;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The speech service's recognizer (AIDL layout: interface, Stub, Stub.Proxy).
 */
public interface ISpeechRecognizer extends IInterface {

    void startListening(Intent recognizerIntent, ISpeechListener listener) throws RemoteException;

    void stopListening() throws RemoteException;

    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements ISpeechRecognizer {
        /**
         * Must match the descriptor the other process uses; enforceInterface rejects any other
         * token.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.speech.interfaces.ISpeechRecognizer";
        /**
         * Wire codes shared with the service process. Keep their order on both ends.
         */
        static final int TRANSACTION_startListening = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_stopListening = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. In the same process, the local object is returned; otherwise a
         * Proxy wraps the binder.
         */
        public static ISpeechRecognizer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISpeechRecognizer) {
                return (ISpeechRecognizer) iin;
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
                case TRANSACTION_startListening: {
                    data.enforceInterface(DESCRIPTOR);
                    // A 0 flag means no intent was sent, and startListening gets null.
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    // The listener comes as a strong binder. It is the local stub in the same
                    // process, a proxy across processes, or null if none was sent.
                    startListening(intent, ISpeechListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopListening:
                    data.enforceInterface(DESCRIPTOR);
                    stopListening();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_cancel:
                    data.enforceInterface(DESCRIPTOR);
                    cancel();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISpeechRecognizer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void startListening(Intent recognizerIntent, ISpeechListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The order here (flag, intent, listener binder) must match what onTransact
                    // reads.
                    if (recognizerIntent != null) {
                        data.writeInt(1);
                        recognizerIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_startListening, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * stopListening and cancel carry only the interface token, no arguments.
             */
            private void call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopListening() throws RemoteException {
                call(TRANSACTION_stopListening);
            }

            @Override
            public void cancel() throws RemoteException {
                call(TRANSACTION_cancel);
            }
        }
    }
}
