/*
 * Receives Binder calls for the speech listener interface and turns each incoming Parcel back into
 * a direct call on the abstract listener methods. The constructor registers this object under the
 * interface descriptor, and asInterface hands callers either that local object or a proxy around a
 * remote binder. onTransact dispatches on the transaction code, checks the descriptor, reads
 * arguments in the order the sender wrote them, calls the method and writes an exception-free
 * reply with any return value.
 */
package com.iflytek.inputmethod.speechengine.msc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.MscListenerAidlProxy;

public abstract class IMscListenerAidl$Stub extends Binder implements IMscListenerAidl {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl";
    /**
     * Transaction codes; each value equals the case label in onTransact that handles it, so a
     * change must be made both there and on the sending side.
     */
    static final int TRANSACTION_onCancel = 9;
    static final int TRANSACTION_onContactGrammarID = 5;
    static final int TRANSACTION_onError = 1;
    static final int TRANSACTION_onGetResultError = 3;
    static final int TRANSACTION_onGetResultMaybeTimeOut = 4;
    static final int TRANSACTION_onResult = 2;
    static final int TRANSACTION_onSessionBegin = 6;
    static final int TRANSACTION_onSessionEnd = 8;
    static final int TRANSACTION_setLastTrafficFlow = 7;

    public IMscListenerAidl$Stub() {
        // Registering here lets queryLocalInterface in asInterface return this object when caller
        // and listener share a process, so no Parcel marshalling takes place.
        this.attachInterface(this, "com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
    }

    /**
     * A null binder gives null. A local implementation is returned as is; any other binder is
     * wrapped in MscListenerAidlProxy.
     */
    public static IMscListenerAidl asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
        if (iInterface != null && iInterface instanceof IMscListenerAidl) {
            return (IMscListenerAidl) iInterface;
        }
        return new MscListenerAidlProxy(binder);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            // The reply holds only the descriptor string and no descriptor check is done, so a
            // caller can learn which interface this binder implements.
            case 1598968902: {
                reply.writeString("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                return true;
            }
            case 1: {
                // enforceInterface reads the descriptor token the sender wrote first and throws if
                // it differs, so every case below must call it before reading any argument.
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.onError(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                byte[] resultData = data.createByteArray();
                // The int after the byte array carries a boolean; the parameter code is reused as
                // a temporary, so an int of 5 gives code 1 and onResult receives true, while 0
                // gives false.
                if (data.readInt() != 0) {
                    code = 1;
                } else {
                    code = 0;
                }
                this.onResult(resultData, code != 0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.onGetResultError(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                boolean result = this.onGetResultMaybeTimeOut();
                reply.writeNoException();
                // The boolean result travels as an int written after the no-exception marker: true
                // becomes 1, false becomes 0.
                int replyValue = 0;
                if (result) {
                    replyValue = 1;
                }
                reply.writeInt(replyValue);
                return true;
            }
            case 5: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.onContactGrammarID(data.readString());
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.onSessionBegin();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.setLastTrafficFlow(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
                this.onSessionEnd(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            // Code 9 has no body and falls out of the switch, and every other case returns inside
            // it, so only onCancel requests reach the lines below.
            case 9: 
        }
        data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl");
        this.onCancel();
        reply.writeNoException();
        return true;
    }
}
