package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AppAssistProxy;

/**
 * This is the server-side base for IAppAssitBinder. Subclasses supply the getters, and this class
 * turns incoming transactions into calls to them.
 */
public abstract class IAppAssitBinder$Stub extends Binder implements IAppAssitBinder
{
    /**
     * The descriptor must be identical on the proxy and the stub. enforceInterface rejects a
     * parcel whose token does not match it.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder";
    /**
     * Transaction codes are part of the wire contract with the proxy. Renumbering or reordering
     * them makes old clients call the wrong method.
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
        // Registering the local interface lets queryLocalInterface find this object within the
        // same process, so asInterface skips the proxy there.
        this.attachInterface(this, "com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
    }
    
    /**
     * A null binder gives null. A binder from the same process is returned directly. Any other
     * binder is wrapped in an AppAssistProxy that sends calls across processes.
     */
    public static IAppAssitBinder asInterface(final IBinder binder) {
        IAppAssitBinder binder2;
        if (binder == null) {
            binder2 = null;
        }
        else {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
            if (queryLocalInterface != null && queryLocalInterface instanceof IAppAssitBinder) {
                binder2 = (IAppAssitBinder)queryLocalInterface;
            }
            else {
                binder2 = new AppAssistProxy(binder);
            }
        }
        return binder2;
    }
    
    public IBinder asBinder() {
        return this;
    }
    
    /**
     * Code n picks the method. parcel carries the request and parcel2 the reply. The method
     * returns true when the code was handled; unknown codes go to Binder.onTransact.
     */
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        IBinder binder = null;
        boolean b = true;
        switch (n) {
            default: {
                b = super.onTransact(n, parcel, parcel2, n2);
                break;
            }


            case TRANSACTION_getBundleUpdate:
                // This step checks the interface token before doing any work. A caller that wrote
                // a different descriptor gets a SecurityException.
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBundleUpdateBinder bundleUpdate = this.getBundleUpdate();
                // The no-exception marker has to come before the result. The proxy reads the
                // exception header first and then the binder.
                parcel2.writeNoException();
                binder = null;
                // A null sub-binder is allowed. writeStrongBinder(null) sends a null, and the
                // client receives null from the getter.
                if(bundleUpdate != null) {
                    binder = bundleUpdate.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getDownload:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IDownloadBinder download = this.getDownload();
                parcel2.writeNoException();
                binder = null;
                if(download != null) {
                    binder = download.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getBlc:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBlcBinder blc = this.getBlc();
                parcel2.writeNoException();
                binder = null;
                if(blc != null) {
                    binder = blc.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getSettings:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IAssistSettingsBinder settings = this.getSettings();
                parcel2.writeNoException();
                binder = null;
                if(settings != null) {
                    binder = settings.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getNotice:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                INoticeBinder notice = this.getNotice();
                parcel2.writeNoException();
                binder = null;
                if(notice != null) {
                    binder = notice.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getAppConfig:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IAppConfigBinder appConfig = this.getAppConfig();
                parcel2.writeNoException();
                binder = null;
                if(appConfig != null) {
                    binder = appConfig.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getBizLogger:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IBizLogBinder bizLogger = this.getBizLogger();
                parcel2.writeNoException();
                binder = null;
                if(bizLogger != null) {
                    binder = bizLogger.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getChatMsgLogger:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IChatMsgLogBinder chatMsgLogger = this.getChatMsgLogger();
                parcel2.writeNoException();
                binder = null;
                if(chatMsgLogger != null) {
                    binder = chatMsgLogger.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getIILogger:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IILogBinder iiLogger = this.getIILogger();
                parcel2.writeNoException();
                binder = null;
                if(iiLogger != null) {
                    binder = iiLogger.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getGrayConfig:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IGrayConfigBinder grayConfig = this.getGrayConfig();
                parcel2.writeNoException();
                binder = null;
                if(grayConfig != null) {
                    binder = grayConfig.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_kill:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                // kill writes no result. The reply holds only the no-exception marker, so the
                // proxy must not try to read a binder.
                this.kill();
                parcel2.writeNoException();
                break;
            case TRANSACTION_getMonitorLogger:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IMonitorLogBinder monitorLogger = this.getMonitorLogger();
                parcel2.writeNoException();
                binder = null;
                if(monitorLogger != null) {
                    binder = monitorLogger.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getRemoteLogService:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IRemoteLogServiceBinder remoteLogService = this.getRemoteLogService();
                parcel2.writeNoException();
                binder = null;
                if(remoteLogService != null) {
                    binder = remoteLogService.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            case TRANSACTION_getABTest:
                parcel.enforceInterface("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                IABTestBinder abTest = this.getABTest();
                parcel2.writeNoException();
                binder = null;
                if(abTest != null) {
                    binder = abTest.asBinder();
                }

                parcel2.writeStrongBinder(binder);
                break;
            // This is the framework descriptor query. It answers with the interface name and is
            // not run through enforceInterface.
            case INTERFACE_TRANSACTION:
                parcel2.writeString("com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder");
                break;
        }
    
        return b;
    }
}
