/*
 * Serves the assist-app entry interface over Android Binder. onTransact matches each incoming
 * transaction by code, checks the interface token, calls the abstract method that a subclass
 * implements and writes the result into the reply parcel. Every method except kill returns another
 * binder object, so a client holding this one connection can reach each sub-service through it.
 * asInterface is the client-side entry point: it returns the local object when one is registered
 * under the descriptor, and otherwise wraps the raw binder in AppAssistProxy.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AppAssistProxy;

/**
 * The class supplies only the transport, so a subclass must implement every IAppAssitBinder
 * method; for a remote call those methods run on a Binder thread of this process.
 */
public abstract class IAppAssitBinder$Stub extends Binder implements IAppAssitBinder
{
    /**
     * Same descriptor that the literal strings below repeat; a caller must write exactly this
     * string as the interface token, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder";
    /**
     * Codes 1 to 14 pick the method, so a caller must send the number listed here for the method
     * it wants; any other value except INTERFACE_TRANSACTION goes to Binder.onTransact.
     */
    static final int TRANSACTION_getBundleUpdate = 1;
    static final int TRANSACTION_getDownload = 2;
    static final int TRANSACTION_getBlc = 3;
    static final int TRANSACTION_getSettings = 4;
    static final int TRANSACTION_getNotice = 5;
    static final int TRANSACTION_getAppConfig = 6;
    static final int TRANSACTION_getBizLogger = 7;
    static final int TRANSACTION_getChatMsgLogger = 8;
    static final int TRANSACTION_getIILogger = 9;
    static final int TRANSACTION_getGrayConfig = 10;
    static final int TRANSACTION_kill = 11;
    static final int TRANSACTION_getMonitorLogger = 12;
    static final int TRANSACTION_getRemoteLogService = 13;
    static final int TRANSACTION_getABTest = 14;
    
    public IAppAssitBinder$Stub()
    {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // find it and skip the proxy.
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
    }
    
    public static IAppAssitBinder asInterface(final IBinder binder) {
        IAppAssitBinder binder2;
        // A null binder yields null instead of a proxy, so callers must check the result.
        if (binder == null) {
            binder2 = null;
        }
        else {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
            // A local hit means calls go straight to the Java object with no parceling; the
            // instanceof check keeps an object of another type registered under the same
            // descriptor from being cast.
            if (queryLocalInterface != null && queryLocalInterface instanceof IAppAssitBinder) {
                binder2 = (IAppAssitBinder)queryLocalInterface;
            }
            else {
                // A binder with no matching local interface, such as one from another process, is
                // wrapped in AppAssistProxy.
                binder2 = new AppAssistProxy(binder);
            }
        }
        return binder2;
    }
    
    public IBinder asBinder() {
        return this;
    }
    
    /**
     * code picks the method. data carries the request and reply the reply. The method
     * returns true when the code was handled; unknown codes go to Binder.onTransact.
     */
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        IBinder binder = null;
        // Only the default branch changes b; every known code leaves it true, which tells the
        // Binder framework that the call was handled.
        boolean b = true;
        switch (code) {
            default: {
                // Whatever Binder.onTransact returns, false for a code it does not handle, becomes
                // this method's result.
                b = super.onTransact(code, data, reply, flags);
                break;
            }


            case TRANSACTION_getBundleUpdate:
                // Each case checks the caller's interface token first; a mismatch makes
                // enforceInterface throw SecurityException before the getter runs.
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBundleUpdateBinder bundleUpdate = this.getBundleUpdate();
                // The no-exception header must come before the payload, because the reading side
                // checks that header before it reads the binder.
                reply.writeNoException();
                binder = null;
                // A null result is sent as a null binder, so the caller receives null rather than
                // an error.
                if(bundleUpdate != null) {
                    binder = bundleUpdate.asBinder();
                }

                // writeStrongBinder passes a reference to the object, not a copy, so the caller
                // can invoke it across processes.
                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getDownload:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IDownloadBinder download = this.getDownload();
                reply.writeNoException();
                binder = null;
                if(download != null) {
                    binder = download.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getBlc:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBlcBinder blc = this.getBlc();
                reply.writeNoException();
                binder = null;
                if(blc != null) {
                    binder = blc.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getSettings:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IAssistSettingsBinder settings = this.getSettings();
                reply.writeNoException();
                binder = null;
                if(settings != null) {
                    binder = settings.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getNotice:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                INoticeBinder notice = this.getNotice();
                reply.writeNoException();
                binder = null;
                if(notice != null) {
                    binder = notice.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getAppConfig:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IAppConfigBinder appConfig = this.getAppConfig();
                reply.writeNoException();
                binder = null;
                if(appConfig != null) {
                    binder = appConfig.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getBizLogger:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBizLogBinder bizLogger = this.getBizLogger();
                reply.writeNoException();
                binder = null;
                if(bizLogger != null) {
                    binder = bizLogger.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getChatMsgLogger:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IChatMsgLogBinder chatMsgLogger = this.getChatMsgLogger();
                reply.writeNoException();
                binder = null;
                if(chatMsgLogger != null) {
                    binder = chatMsgLogger.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getIILogger:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IILogBinder iiLogger = this.getIILogger();
                reply.writeNoException();
                binder = null;
                if(iiLogger != null) {
                    binder = iiLogger.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getGrayConfig:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IGrayConfigBinder grayConfig = this.getGrayConfig();
                reply.writeNoException();
                binder = null;
                if(grayConfig != null) {
                    binder = grayConfig.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_kill:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                // kill returns nothing, so the reply carries only the no-exception header and no
                // binder.
                this.kill();
                reply.writeNoException();
                break;
            case TRANSACTION_getMonitorLogger:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IMonitorLogBinder monitorLogger = this.getMonitorLogger();
                reply.writeNoException();
                binder = null;
                if(monitorLogger != null) {
                    binder = monitorLogger.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getRemoteLogService:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IRemoteLogServiceBinder remoteLogService = this.getRemoteLogService();
                reply.writeNoException();
                binder = null;
                if(remoteLogService != null) {
                    binder = remoteLogService.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case TRANSACTION_getABTest:
                data.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IABTestBinder abTest = this.getABTest();
                reply.writeNoException();
                binder = null;
                if(abTest != null) {
                    binder = abTest.asBinder();
                }

                reply.writeStrongBinder(binder);
                break;
            case INTERFACE_TRANSACTION:
                // No interface token is checked for this code; the reply holds only the descriptor
                // string, which lets any holder of the binder ask which interface it serves.
                reply.writeString("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                break;
        }
    
        return b;
    }
}
