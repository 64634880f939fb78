/*
 * Receives Binder calls for the speech recognizer interface and turns each incoming Parcel into a
 * call on the abstract recognizer methods, covering setup and teardown, starting, stopping and
 * aborting recognition, audio and voice-activity notifications, configuration setters, and contact
 * and user-word uploads. asInterface gives callers the local object when one is registered in the
 * process, or otherwise a proxy around the remote binder. onTransact checks the descriptor on each
 * call, reads arguments in the exact order the sender wrote them, invokes the method and writes a
 * reply that starts with the no-exception marker and, for boolean-returning methods, a 1 or 0. The
 * initialize call also receives a listener binder, which is turned into the listener interface
 * through that interface's own stub.
 */
package com.iflytek.inputmethod.speechengine.msc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.MscRecognizerProxy;

public abstract class IMscRecognizer$Stub extends Binder implements IMscRecognizer {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer";
    /**
     * Transaction codes run from 1 to 33 and each equals the case label that handles it in
     * onTransact; the sending side must use the same numbers, so renumbering one breaks the
     * protocol.
     */
    static final int TRANSACTION_abortRecognize = 3;
    static final int TRANSACTION_beginRecognize = 2;
    static final int TRANSACTION_initialize = 1;
    static final int TRANSACTION_notifyRecordClose = 13;
    static final int TRANSACTION_notifyRecordData = 14;
    static final int TRANSACTION_notifyRecordOpen = 11;
    static final int TRANSACTION_notifyRecordReady = 12;
    static final int TRANSACTION_notifyRecordStop = 15;
    static final int TRANSACTION_notifyUiFirstShow = 16;
    static final int TRANSACTION_notifyUiLastShow = 17;
    static final int TRANSACTION_notifyVadAppend = 9;
    static final int TRANSACTION_notifyVadOut = 10;
    static final int TRANSACTION_putRecordData = 4;
    static final int TRANSACTION_setAcp = 6;
    static final int TRANSACTION_setAuthId = 31;
    static final int TRANSACTION_setDefMspAddr = 30;
    static final int TRANSACTION_setDownloadFromID = 28;
    static final int TRANSACTION_setDynamicWord = 21;
    static final int TRANSACTION_setFeatureAue = 22;
    static final int TRANSACTION_setGetResultMaybeTimeOut = 23;
    static final int TRANSACTION_setGrayMspAddr = 29;
    static final int TRANSACTION_setInputPackageName = 33;
    static final int TRANSACTION_setInputType = 32;
    static final int TRANSACTION_setIsPersonal = 27;
    static final int TRANSACTION_setLanguage = 5;
    static final int TRANSACTION_setSpeechMultiCand = 24;
    static final int TRANSACTION_setUid = 26;
    static final int TRANSACTION_setVadEos = 25;
    static final int TRANSACTION_setVadSpeechParam = 18;
    static final int TRANSACTION_stopRecognize = 7;
    static final int TRANSACTION_uninitialize = 8;
    static final int TRANSACTION_uploadContact = 19;
    static final int TRANSACTION_uploadUserWord = 20;

    public IMscRecognizer$Stub() {
        // Registering the descriptor lets queryLocalInterface return this object in the same
        // process, so asInterface skips the proxy and calls go straight to the implementation.
        this.attachInterface(this, "com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
    }

    /**
     * A null binder gives null. A local implementation is returned directly; any other binder is
     * wrapped in MscRecognizerProxy.
     */
    public static IMscRecognizer asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
        // The instanceof test keeps a local object registered under the same descriptor but of
        // another type from being cast; such a binder falls through to the proxy.
        if (iInterface != null && iInterface instanceof IMscRecognizer) {
            return (IMscRecognizer) iInterface;
        }
        return new MscRecognizerProxy(binder);
    }

    public IBinder asBinder() {
        return this;
    }

    /**
     * Each case except the descriptor query reads its arguments only after enforceInterface has
     * consumed the descriptor token; reading in another order than the sender wrote would shift
     * every value.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            // Answers a descriptor query with the descriptor string alone, without an interface
            // check or the no-exception marker.
            case 1598968902: {
                reply.writeString("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                return true;
            }
            case 1: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // The listener arrives as a binder and is wrapped by the listener stub's
                // asInterface, which gives a local object, a proxy, or null when the sender passed
                // no binder; a string and an int follow it in the Parcel.
                this.initialize(IMscListenerAidl$Stub.asInterface(data.readStrongBinder()), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Two strings and an int are read in that order; the boolean answer is written
                // after writeNoException as 1 for true and 0 for false.
                boolean result = this.beginRecognize(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                int replyValue = 0;
                if (result) {
                    replyValue = 1;
                }
                reply.writeInt(replyValue);
                return true;
            }
            case 3: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Abort, stop and uninitialize take no arguments and return nothing, so the sender
                // writes only the descriptor token for them.
                this.abortRecognize();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // The byte array is read before the int; createByteArray gives null when the
                // sender wrote a null array.
                this.putRecordData(data.createByteArray(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.setLanguage(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Booleans travel as ints: any non-zero value such as 1 or 7 becomes true and only
                // 0 becomes false; the boolean setters below decode their values the same way.
                boolean enabled = data.readInt() != 0;
                this.setAcp(enabled);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.stopRecognize();
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.uninitialize();
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Notification calls from here through code 17 carry at most one int argument and
                // return nothing beyond the no-exception marker.
                this.notifyVadAppend(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyVadOut(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyRecordOpen();
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyRecordReady();
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyRecordClose();
                reply.writeNoException();
                return true;
            }
            case 14: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // No argument is read for this notification, so the sender must write only the
                // descriptor token.
                this.notifyRecordData();
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyRecordStop(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 16: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyUiFirstShow();
                reply.writeNoException();
                return true;
            }
            case 17: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.notifyUiLastShow();
                reply.writeNoException();
                return true;
            }
            case 18: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Four ints are passed in the order read, so the sender must write them in the
                // same parameter order.
                this.setVadSpeechParam(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 19: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // A string array sent as null arrives as null from createStringArray; the boolean
                // result is written as 1 or 0 after the no-exception marker.
                boolean result = this.uploadContact(data.createStringArray());
                reply.writeNoException();
                int replyValue = 0;
                if (result) {
                    replyValue = 1;
                }
                reply.writeInt(replyValue);
                return true;
            }
            case 20: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // The string is read before the array, matching the parameter order of
                // uploadUserWord.
                boolean result = this.uploadUserWord(data.readString(), data.createStringArray());
                reply.writeNoException();
                int replyValue = 0;
                if (result) {
                    replyValue = 1;
                }
                reply.writeInt(replyValue);
                return true;
            }
            case 21: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                boolean enabled = data.readInt() != 0;
                this.setDynamicWord(enabled);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                boolean enabled = data.readInt() != 0;
                this.setFeatureAue(enabled);
                reply.writeNoException();
                return true;
            }
            case 23: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Unlike the boolean setters, this one passes the raw int through without
                // converting it.
                this.setGetResultMaybeTimeOut(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 24: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                boolean enabled = data.readInt() != 0;
                this.setSpeechMultiCand(enabled);
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.setVadEos(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 26: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // String setters from here on pass the value they read directly, so a null string
                // sent by the caller reaches the method as null.
                this.setUid(data.readString());
                reply.writeNoException();
                return true;
            }
            case 27: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                boolean enabled = data.readInt() != 0;
                this.setIsPersonal(enabled);
                reply.writeNoException();
                return true;
            }
            case 28: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.setDownloadFromID(data.readString());
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.setGrayMspAddr(data.readString());
                reply.writeNoException();
                return true;
            }
            case 30: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // The string is read before the int, in parameter order.
                this.setDefMspAddr(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 31: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                this.setAuthId(data.readString());
                reply.writeNoException();
                return true;
            }
            case 32: {
                data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
                // Two ints are read in parameter order before setInputType is called.
                this.setInputType(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            // Code 33 has no body and leaves the switch; since every other case returns inside it,
            // only setInputPackageName requests run the lines below.
            case 33: 
        }
        data.enforceInterface("com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer");
        // The string is read after the descriptor check and passed on unchanged.
        this.setInputPackageName(data.readString());
        reply.writeNoException();
        return true;
    }
}
