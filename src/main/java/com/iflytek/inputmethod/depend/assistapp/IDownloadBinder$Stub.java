package com.iflytek.inputmethod.depend.assistapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.DownloadBinderProxy;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener$Stub;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener$Stub;

import java.util.List;

/**
 * Stub for IDownloadBinder with codes 1 to 21; the proxy writes arguments in exactly the order
 * each case reads them.
 */
public abstract class IDownloadBinder$Stub extends Binder implements IDownloadBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IDownloadBinder";
    static final int TRANSACTION_addTaskNotDownload = 4;
    static final int TRANSACTION_changeAllVisibility = 6;
    static final int TRANSACTION_changeVisibility = 5;
    static final int TRANSACTION_getAllObserverInfos = 16;
    static final int TRANSACTION_getObserverInfoByType = 17;
    static final int TRANSACTION_getObserverInfoByUrl = 18;
    static final int TRANSACTION_onInstallFinish = 20;
    static final int TRANSACTION_onStartInput = 21;
    static final int TRANSACTION_registerDownloadTaskObserver = 1;
    static final int TRANSACTION_removeAll = 15;
    static final int TRANSACTION_removeByType = 14;
    static final int TRANSACTION_removeByUrl = 13;
    static final int TRANSACTION_restart = 9;
    static final int TRANSACTION_restartAll = 10;
    static final int TRANSACTION_resume = 7;
    static final int TRANSACTION_resumeAll = 8;
    static final int TRANSACTION_setImeInstallListener = 19;
    static final int TRANSACTION_startDownload = 3;
    static final int TRANSACTION_stop = 11;
    static final int TRANSACTION_stopAll = 12;
    static final int TRANSACTION_unregisterDownloadTaskObserver = 2;

    public static IDownloadBinder asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadBinder)) ? new DownloadBinderProxy(iBinder) : (IDownloadBinder) queryLocalInterface;
    }

    public IDownloadBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel p, int i2) throws RemoteException {
        List allObserverInfos;
        List observerInfoByType;
        boolean onTransact;
        // Shared by changeVisibility and changeAllVisibility; only one case runs per call, so the
        // false default always holds on entry.
        boolean z = false;
        // Stays null when the presence flag before the bundle is zero.
        DownloadExtraBundle downloadExtraBundle = null;
        switch (i) {
            case TRANSACTION_registerDownloadTaskObserver:
                parcel.enforceInterface(DESCRIPTOR);
                registerDownloadTaskObserver(IDownloadTaskListener$Stub.asInterface(parcel.readStrongBinder()));
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_unregisterDownloadTaskObserver:
                parcel.enforceInterface(DESCRIPTOR);
                unregisterDownloadTaskObserver(IDownloadTaskListener$Stub.asInterface(parcel.readStrongBinder()));
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_startDownload:
                parcel.enforceInterface(DESCRIPTOR);
                // Arguments are read left to right: int, four strings, a present flag with an
                // optional DownloadExtraBundle, then a final int. Swapping any read desynchronises
                // every later field.
                startDownload(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? DownloadExtraBundle.CREATOR.createFromParcel(parcel) : null, parcel.readInt());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_addTaskNotDownload:
                parcel.enforceInterface(DESCRIPTOR);
                // Same layout as startDownload, read into locals first so the optional bundle is
                // parsed before the trailing int.
                int readInt = parcel.readInt();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                // A nonzero flag means a bundle follows; with zero, no bundle bytes are in the
                // parcel.
                if (parcel.readInt() != 0) {
                    downloadExtraBundle = DownloadExtraBundle.CREATOR.createFromParcel(parcel);
                }
                addTaskNotDownload(readInt, readString, readString2, readString3, readString4, downloadExtraBundle, parcel.readInt());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_changeVisibility:
                parcel.enforceInterface(DESCRIPTOR);
                String readString5 = parcel.readString();
                if (parcel.readInt() != 0) {
                    z = true;
                }
                // The string is read before the flag, matching the order the proxy writes them.
                changeVisibility(readString5, z);
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_changeAllVisibility:
                parcel.enforceInterface(DESCRIPTOR);
                if (parcel.readInt() != 0) {
                    z = true;
                }
                changeAllVisibility(z);
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_resume:
                parcel.enforceInterface(DESCRIPTOR);
                resume(parcel.readString());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_resumeAll:
                parcel.enforceInterface(DESCRIPTOR);
                resumeAll();
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_restart:
                parcel.enforceInterface(DESCRIPTOR);
                restart(parcel.readString());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_restartAll:
                parcel.enforceInterface(DESCRIPTOR);
                restartAll();
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_stop:
                parcel.enforceInterface(DESCRIPTOR);
                stop(parcel.readString());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_stopAll:
                parcel.enforceInterface(DESCRIPTOR);
                stopAll();
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeByUrl:
                parcel.enforceInterface(DESCRIPTOR);
                removeByUrl(parcel.readString());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeByType:
                parcel.enforceInterface(DESCRIPTOR);
                removeByType(parcel.readInt());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeAll:
                parcel.enforceInterface(DESCRIPTOR);
                removeAll();
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_getAllObserverInfos:
                parcel.enforceInterface(DESCRIPTOR);
                allObserverInfos = getAllObserverInfos();
                p.writeNoException();
                // The list follows the no-exception header; a null list is written as a null
                // marker.
                p.writeTypedList(allObserverInfos);
                onTransact = true;
                break;
            case TRANSACTION_getObserverInfoByType:
                parcel.enforceInterface(DESCRIPTOR);
                observerInfoByType = getObserverInfoByType(parcel.readInt());
                p.writeNoException();
                p.writeTypedList(observerInfoByType);
                onTransact = true;
                break;
            case TRANSACTION_getObserverInfoByUrl:
                parcel.enforceInterface(DESCRIPTOR);
                DownloadObserverInfo observerInfoByUrl = getObserverInfoByUrl(parcel.readString());
                p.writeNoException();
                // Reply is a 1 or 0 presence flag and then, only when 1, the object's parcel form;
                // a null result writes only the 0.
                if (observerInfoByUrl != null) {
                    p.writeInt(1);
                    // Flag 1 is the return-value write flag, letting writeToParcel release
                    // resources meant only for a return value.
                    observerInfoByUrl.writeToParcel(p, 1);
                } else {
                    p.writeInt(0);
                }
                onTransact = true;
                break;
            case TRANSACTION_setImeInstallListener:
                parcel.enforceInterface(DESCRIPTOR);
                setImeInstallListener(IImeInstallListener$Stub.asInterface(parcel.readStrongBinder()));
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onInstallFinish:
                parcel.enforceInterface(DESCRIPTOR);
                // Reads int, string, string, int in that order.
                onInstallFinish(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt());
                p.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onStartInput:
                parcel.enforceInterface(DESCRIPTOR);
                onStartInput();
                p.writeNoException();
                onTransact = true;
                break;
            // INTERFACE_TRANSACTION answers with DESCRIPTOR.
            case INTERFACE_TRANSACTION:
                p.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                // Codes outside 1 to 21 go to Binder and come back unhandled.
                onTransact = super.onTransact(i, parcel, p, i2);
                break;
        }
        return onTransact;
    }
}
