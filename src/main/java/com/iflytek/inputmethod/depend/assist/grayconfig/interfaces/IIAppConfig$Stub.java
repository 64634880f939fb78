/*
 * The Binder side of the IIAppConfig interface. asInterface gives a client either the object
 * living in its own process or an IIAppConfigProxy wrapping a remote binder. onTransact decodes
 * each incoming transaction code and checks the interface token. It then calls the matching
 * abstract getter, which a subclass must implement, and writes the result to the reply parcel. No
 * call reads arguments from the request. Every reply is a no-exception marker followed by one
 * String or int. The constructor must attach the object under DESCRIPTOR, or asInterface in the
 * same process cannot find it.
 */
package com.iflytek.inputmethod.depend.assist.grayconfig.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.IIAppConfigProxy;

public abstract class IIAppConfig$Stub extends Binder implements IIAppConfig {
    /**
     * The token clients write and enforceInterface checks; it is also returned for
     * INTERFACE_TRANSACTION, so changing it breaks every caller.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.IIAppConfig";
    /**
     * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and a caller must send the
     * same number for the getter it wants, so renumbering breaks existing clients.
     */
    static final int TRANSACTION_getAllApnType = 4;
    static final int TRANSACTION_getApnType = 3;
    static final int TRANSACTION_getCaller = 10;
    static final int TRANSACTION_getChannelId = 14;
    static final int TRANSACTION_getIMEI = 8;
    static final int TRANSACTION_getIMSI = 7;
    static final int TRANSACTION_getLoginSid = 13;
    static final int TRANSACTION_getNetSubName = 1;
    static final int TRANSACTION_getNetSubType = 2;
    static final int TRANSACTION_getSid = 12;
    static final int TRANSACTION_getSymResolution = 17;
    static final int TRANSACTION_getUid = 9;
    static final int TRANSACTION_getUserAgent = 11;
    static final int TRANSACTION_getUserId = 16;
    static final int TRANSACTION_getUserName = 15;
    static final int TRANSACTION_getVersion = 5;
    static final int TRANSACTION_getVersionCode = 6;

    public static IIAppConfig asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        // In the same process the binder returns this stub itself, so calls skip parceling;
        // otherwise, or if the local object is not an IIAppConfig, the binder is wrapped in a
        // proxy.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IIAppConfig)) {
            return new IIAppConfigProxy(binder);
        }
        return (IIAppConfig) queryLocalInterface;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public IIAppConfig$Stub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface can
        // return it.
        attachInterface(this, DESCRIPTOR);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals are reused by the later string cases and by the version code case instead
        // of each declaring its own.
        String result;
        int versionCode;
        switch (code) {
            case TRANSACTION_getNetSubName /* 1 */:
                // Throws SecurityException when the caller wrote a different interface token,
                // before any getter runs.
                data.enforceInterface(DESCRIPTOR);
                String netSubName = getNetSubName();
                // The marker must come before the value, because the reader checks for an
                // exception first and then reads one value in the same order.
                reply.writeNoException();
                reply.writeString(netSubName);
                return true;
            case TRANSACTION_getNetSubType /* 2 */:
                data.enforceInterface(DESCRIPTOR);
                // One of the two int results; here the reply carries writeInt, so the reader must
                // read an int, not a string.
                int netSubType = getNetSubType();
                reply.writeNoException();
                reply.writeInt(netSubType);
                return true;
            case TRANSACTION_getApnType /* 3 */:
                data.enforceInterface(DESCRIPTOR);
                String apnType = getApnType();
                reply.writeNoException();
                reply.writeString(apnType);
                return true;
            case TRANSACTION_getAllApnType /* 4 */:
                data.enforceInterface(DESCRIPTOR);
                String allApnType = getAllApnType();
                reply.writeNoException();
                reply.writeString(allApnType);
                return true;
            case TRANSACTION_getVersion /* 5 */:
                data.enforceInterface(DESCRIPTOR);
                result = getVersion();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getVersionCode /* 6 */:
                data.enforceInterface(DESCRIPTOR);
                // Like code 2, this returns an int, so a caller expecting a string would misread
                // the reply.
                versionCode = getVersionCode();
                reply.writeNoException();
                reply.writeInt(versionCode);
                return true;
            case TRANSACTION_getIMSI /* 7 */:
                data.enforceInterface(DESCRIPTOR);
                result = getIMSI();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getIMEI /* 8 */:
                data.enforceInterface(DESCRIPTOR);
                result = getIMEI();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getUid /* 9 */:
                data.enforceInterface(DESCRIPTOR);
                result = getUid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getCaller /* 10 */:
                data.enforceInterface(DESCRIPTOR);
                result = getCaller();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            // Code 11.
            case TRANSACTION_getUserAgent:
                data.enforceInterface(DESCRIPTOR);
                result = getUserAgent();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getSid /* 12 */:
                data.enforceInterface(DESCRIPTOR);
                result = getSid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getLoginSid /* 13 */:
                data.enforceInterface(DESCRIPTOR);
                result = getLoginSid();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getChannelId /* 14 */:
                data.enforceInterface(DESCRIPTOR);
                result = getChannelId();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getUserName /* 15 */:
                data.enforceInterface(DESCRIPTOR);
                result = getUserName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getUserId /* 16 */:
                data.enforceInterface(DESCRIPTOR);
                result = getUserId();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case TRANSACTION_getSymResolution /* 17 */:
                data.enforceInterface(DESCRIPTOR);
                result = getSymResolution();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            // Answers interface-name queries with DESCRIPTOR and needs no token check, since no
            // request payload is read.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Other codes go to Binder, which handles its own system transactions and returns
                // false for codes it does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
