package com.iflytek.inputmethod.codescan.encoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EncodeServiceProxy;

/**
 * QR code encoder bound by ShareHelper: writes a QR image of content (with an optional logo) and
 * returns its path. Remote callers go through EncodeServiceProxy (transaction 1).
 */
public interface IEncodeService extends IInterface {

    String createQRCode(String content, String logoPath, String outputPath, int size) throws RemoteException;

    abstract class Stub extends Binder implements IEncodeService {
        /**
         * Must be identical in the Stub and EncodeServiceProxy; enforceInterface rejects a
         * mismatch.
         */
        private static final String DESCRIPTOR = "com.iflytek.inputmethod.codescan.encoding.IEncodeService";
        /**
         * Must match the code EncodeServiceProxy sends.
         */
        static final int TRANSACTION_createQRCode = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEncodeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the Stub itself is returned and calls skip the parcel.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEncodeService) {
                return (IEncodeService) local;
            }
            return new EncodeServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the binder's interface query with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createQRCode: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read left to right: content, logoPath, outputPath, size. The
                    // proxy must write them in that order.
                    String result = createQRCode(data.readString(), data.readString(), data.readString(), data.readInt());
                    // The exception header goes first; the proxy reads it before the result
                    // string.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
