package com.iflytek.inputmethod.depend.input.gamekeyboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.input.gamekeyboard.entities.GamePhraseData;
import java.util.List;

/**
 * Binder callback receiving the game keyboard's phrases once loaded.
 */
public interface IPhraseLoadListener extends IInterface {

    void onLoad(List<GamePhraseData> list)
        throws RemoteException;

    /**
     * Binder receiving side: onTransact maps each transaction code to a call.
     */
    abstract class Stub extends Binder implements IPhraseLoadListener {

        private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.gamekeyboard.IPhraseLoadListener";

        static final int TRANSACTION_onLoad = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object in the same process, otherwise a proxy.
         */
        public static IPhraseLoadListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPhraseLoadListener) {
                return (IPhraseLoadListener) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onLoad: {
                data.enforceInterface(DESCRIPTOR);
                List<GamePhraseData> arg0 = data.createTypedArrayList(GamePhraseData.CREATOR);
                onLoad(arg0);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPhraseLoadListener {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLoad(List<GamePhraseData> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.gamekeyboard.IPhraseLoadListener");
                    _data.writeTypedList(list);
                    mRemote.transact(TRANSACTION_onLoad, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
