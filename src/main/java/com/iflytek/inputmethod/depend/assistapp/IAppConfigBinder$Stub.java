/*
 * Serves app and device configuration values over Binder: onTransact matches the code, checks the
 * interface token, calls the abstract method a subclass implements and writes its result into the
 * reply. Most methods return a String and two return an int. setDebugLogging takes one boolean and
 * returns nothing, and getIpLists returns a list of ServerHostInfo written as typed Parcelables.
 * asInterface gives callers the local object when it is registered in this process and otherwise
 * wraps the binder in AppConfigBinderProxy.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AppConfigBinderProxy;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;

import java.util.List;

/**
 * A subclass must implement every IAppConfigBinder method; the class itself declares no instance
 * fields.
 */
public abstract class IAppConfigBinder$Stub extends Binder implements IAppConfigBinder
{
    /**
     * Every enforceInterface call and the INTERFACE_TRANSACTION reply use this same string as a
     * literal, so a caller must write exactly this string as the interface token.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder";
    /**
     * Codes 1 to 20 pick the method, and the sending side must use the same number for the same
     * method; otherwise a different method runs and returns a reply shaped for that method.
     */
    static final int TRANSACTION_getApnType = 1;
    static final int TRANSACTION_getVersion = 2;
    static final int TRANSACTION_getAllApnType = 3;
    static final int TRANSACTION_getNetSubType = 4;
    static final int TRANSACTION_getNetSubName = 5;
    static final int TRANSACTION_getVersionCode = 6;
    static final int TRANSACTION_getIMSI = 7;
    static final int TRANSACTION_getIMEI = 8;
    static final int TRANSACTION_getUid = 9;
    static final int TRANSACTION_getUserAgent = 10;
    static final int TRANSACTION_getUUid = 11;
    static final int TRANSACTION_getCaller = 12;
    static final int TRANSACTION_getSid = 13;
    static final int TRANSACTION_getLoginSid = 14;
    static final int TRANSACTION_getChannelId = 15;
    static final int TRANSACTION_getUserName = 16;
    static final int TRANSACTION_getUserId = 17;
    static final int TRANSACTION_getSymResolution = 18;
    static final int TRANSACTION_setDebugLogging = 19;
    static final int TRANSACTION_getIpLists = 20;
    
    public IAppConfigBinder$Stub()
    {
        // Registering under the descriptor lets queryLocalInterface in asInterface return this
        // object directly when it is in the same process.
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
    }
    
    public static IAppConfigBinder asInterface(final IBinder binder) {
        IAppConfigBinder binder2;
        // Null in, null out: no proxy is built around a missing binder.
        if (binder == null) {
            binder2 = null;
        }
        else {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            if (queryLocalInterface != null && queryLocalInterface instanceof IAppConfigBinder) {
                binder2 = (IAppConfigBinder)queryLocalInterface;
            }
            else {
                // A binder with no matching local interface, such as one from another process, is
                // wrapped in AppConfigBinderProxy.
                binder2 = new AppConfigBinderProxy(binder);
            }
        }
        return binder2;
    }
    
    public IBinder asBinder() {
        return this;
    }
    
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Holds the result of whichever string-returning method the code selects; the int and list
        // cases use their own locals instead.
        String apnType = null;
        // Always true: it is returned for every handled code, and it is ANDed into the
        // setDebugLogging argument, where it leaves the value unchanged.
        final boolean b = true;
        switch (code) {
            default: {
                // Unlike the other cases, this branch returns at once, so the framework's answer
                // (false for a code it does not handle) becomes the result.
                return super.onTransact(code, data, reply, flags);
            }
            // INTERFACE_TRANSACTION is the "_NTF" code. The reply is just the
            // descriptor string.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                break;
            }
            case TRANSACTION_getApnType: {
                // The token check runs before the getter, so a parcel written for another
                // interface throws SecurityException and never reaches the implementation.
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getApnType();
                // writeNoException goes first and the value after it, which is the order in which
                // the reading side unpacks the reply.
                reply.writeNoException();
                // writeString accepts null, and the reader gets null back, so a getter may return
                // null without breaking the reply.
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getVersion: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getVersion();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getAllApnType: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getAllApnType();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getNetSubType: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                // Int results are written with writeInt, so the reading side must use readInt
                // here, not readString.
                final int netSubType = this.getNetSubType();
                reply.writeNoException();
                reply.writeInt(netSubType);
                break;
            }
            case TRANSACTION_getNetSubName: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getNetSubName();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getVersionCode: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                final int versionCode = this.getVersionCode();
                reply.writeNoException();
                reply.writeInt(versionCode);
                break;
            }
            case TRANSACTION_getIMSI: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getIMSI();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getIMEI: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getIMEI();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getUid: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUid();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserAgent: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserAgent();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getUUid: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUUid();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getCaller: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getCaller();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getSid: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getSid();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getLoginSid: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getLoginSid();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getChannelId: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getChannelId();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserName: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserName();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserId: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserId();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_getSymResolution: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getSymResolution();
                reply.writeNoException();
                reply.writeString(apnType);
                break;
            }
            case TRANSACTION_setDebugLogging: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                // The boolean travels as an int: 0 gives false and any other value gives true, so
                // both 1 and -1 pass true; ANDing with b, which is always true, changes nothing.
                this.setDebugLogging(0 != data.readInt() && b);
                reply.writeNoException();
                break;
            }
            case TRANSACTION_getIpLists: {
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                final List<ServerHostInfo> ipLists = this.getIpLists();
                reply.writeNoException();
                // writeTypedList writes the element count and then each ServerHostInfo through its
                // Parcelable writeToParcel; a null list goes out as a count of -1, and a null
                // element as a 0 flag.
                reply.writeTypedList((List)ipLists);
                break;
            }
        }
        return b;
    }
}
