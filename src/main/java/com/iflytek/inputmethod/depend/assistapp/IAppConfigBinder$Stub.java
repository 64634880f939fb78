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
 * This is the server-side base for IAppConfigBinder. It decodes each request, calls the getter,
 * and writes the result into the reply.
 */
public abstract class IAppConfigBinder$Stub extends Binder implements IAppConfigBinder
{
    /**
     * The descriptor must match the one the proxy writes, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder";
    /**
     * These numbers are the wire protocol shared with AppConfigBinderProxy. Changing one makes
     * clients reach a different method.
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
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
    }
    
    /**
     * A null binder gives null. A local binder is cast directly. A remote binder is wrapped in an
     * AppConfigBinderProxy.
     */
    public static IAppConfigBinder asInterface(final IBinder binder) {
        IAppConfigBinder binder2;
        if (binder == null) {
            binder2 = null;
        }
        else {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            if (queryLocalInterface != null && queryLocalInterface instanceof IAppConfigBinder) {
                binder2 = (IAppConfigBinder)queryLocalInterface;
            }
            else {
                binder2 = new AppConfigBinderProxy(binder);
            }
        }
        return binder2;
    }
    
    public IBinder asBinder() {
        return this;
    }
    
    /**
     * Unknown codes are passed to Binder.onTransact. Every handled code returns true.
     */
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // This one variable is reused to hold the result of every String getter. It carries no
        // meaning tied to the APN.
        String apnType = null;
        final boolean b = true;
        switch (n) {
            default: {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            // INTERFACE_TRANSACTION is the "_NTF" code. The reply is just the
            // descriptor string.
            case INTERFACE_TRANSACTION: {
                parcel2.writeString("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                break;
            }
            case TRANSACTION_getApnType: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getApnType();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getVersion: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getVersion();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getAllApnType: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getAllApnType();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getNetSubType: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                final int netSubType = this.getNetSubType();
                parcel2.writeNoException();
                // The int getters write an int, so the proxy has to read them with readInt and not
                // readString.
                parcel2.writeInt(netSubType);
                break;
            }
            case TRANSACTION_getNetSubName: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getNetSubName();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getVersionCode: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                final int versionCode = this.getVersionCode();
                parcel2.writeNoException();
                parcel2.writeInt(versionCode);
                break;
            }
            case TRANSACTION_getIMSI: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getIMSI();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getIMEI: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getIMEI();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getUid: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUid();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserAgent: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserAgent();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getUUid: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUUid();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getCaller: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getCaller();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getSid: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getSid();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getLoginSid: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getLoginSid();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getChannelId: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getChannelId();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserName: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserName();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getUserId: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getUserId();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_getSymResolution: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                apnType = this.getSymResolution();
                parcel2.writeNoException();
                parcel2.writeString(apnType);
                break;
            }
            case TRANSACTION_setDebugLogging: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                // Any nonzero int gives true. For example 0 gives false and 1 or -1 gives true.
                // The "&& b" has no effect because b is always true.
                this.setDebugLogging(0 != parcel.readInt() && b);
                parcel2.writeNoException();
                break;
            }
            case TRANSACTION_getIpLists: {
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
                final List<ServerHostInfo> ipLists = this.getIpLists();
                parcel2.writeNoException();
                // A null list is written as a length of -1, so the reader gets null rather than an
                // empty list.
                parcel2.writeTypedList((List)ipLists);
                break;
            }
        }
        return b;
    }
}
