/*
 * Receives Binder transactions for the download service and turns each into a call on an abstract
 * method covering listeners, task creation, task control and observer queries. Each case first
 * checks the interface token, then reads arguments in the exact order the caller wrote them,
 * because the parcel is a flat stream with no field names. Void methods reply with only the
 * no-exception header; the query methods then append a typed list or a presence-flagged object.
 * asInterface returns the local object when the descriptor query finds an IDownloadBinder and
 * otherwise wraps the binder in DownloadBinderProxy.
 */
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

public abstract class IDownloadBinder$Stub extends Binder implements IDownloadBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IDownloadBinder";
    /**
     * Codes 1 to 21 are each used once; callers and this switch must agree on every number, since
     * a shifted code would run a different method that reads the arguments wrongly.
     */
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
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These raw lists hold the query results and are each written with writeTypedList after
        // the header.
        List allObserverInfos;
        List observerInfoByType;
        boolean onTransact;
        // Shared by changeVisibility and changeAllVisibility; only one case runs per call, so the
        // false default always holds on entry.
        boolean visible = false;
        // Stays null unless addTaskNotDownload reads a nonzero presence flag, in which case the
        // bundle is built from the following bytes.
        DownloadExtraBundle downloadExtraBundle = null;
        switch (code) {
            case TRANSACTION_registerDownloadTaskObserver:
                data.enforceInterface(DESCRIPTOR);
                registerDownloadTaskObserver(IDownloadTaskListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_unregisterDownloadTaskObserver:
                data.enforceInterface(DESCRIPTOR);
                unregisterDownloadTaskObserver(IDownloadTaskListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_startDownload:
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read left to right: an int, four strings, an int flag, the bundle
                // only when the flag is nonzero, and a final int. Example: flag 0 gives null and
                // consumes no bundle fields, so the next readInt yields the final int directly.
                startDownload(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readInt() != 0 ? DownloadExtraBundle.CREATOR.createFromParcel(data) : null, data.readInt());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_addTaskNotDownload:
                data.enforceInterface(DESCRIPTOR);
                // Same layout as startDownload, unrolled into locals so the optional bundle can be
                // read between the fourth string and the final int.
                int readInt = data.readInt();
                String readString = data.readString();
                String readString2 = data.readString();
                String readString3 = data.readString();
                String readString4 = data.readString();
                if (data.readInt() != 0) {
                    downloadExtraBundle = DownloadExtraBundle.CREATOR.createFromParcel(data);
                }
                addTaskNotDownload(readInt, readString, readString2, readString3, readString4, downloadExtraBundle, data.readInt());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_changeVisibility:
                data.enforceInterface(DESCRIPTOR);
                // The domain string precedes the visibility flag in the parcel, so it has to be
                // read first.
                String domain = data.readString();
                if (data.readInt() != 0) {
                    visible = true;
                }
                changeVisibility(domain, visible);
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_changeAllVisibility:
                data.enforceInterface(DESCRIPTOR);
                // changeAllVisibility carries only the flag; a written 1 becomes true and 0 keeps
                // the false default.
                if (data.readInt() != 0) {
                    visible = true;
                }
                changeAllVisibility(visible);
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_resume:
                data.enforceInterface(DESCRIPTOR);
                // resume, restart, stop and removeByUrl each read a single string and pass it
                // straight through, while the All variants read nothing.
                resume(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_resumeAll:
                data.enforceInterface(DESCRIPTOR);
                resumeAll();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_restart:
                data.enforceInterface(DESCRIPTOR);
                restart(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_restartAll:
                data.enforceInterface(DESCRIPTOR);
                restartAll();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_stop:
                data.enforceInterface(DESCRIPTOR);
                stop(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_stopAll:
                data.enforceInterface(DESCRIPTOR);
                stopAll();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeByUrl:
                data.enforceInterface(DESCRIPTOR);
                removeByUrl(data.readString());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeByType:
                data.enforceInterface(DESCRIPTOR);
                removeByType(data.readInt());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_removeAll:
                data.enforceInterface(DESCRIPTOR);
                removeAll();
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_getAllObserverInfos:
                data.enforceInterface(DESCRIPTOR);
                allObserverInfos = getAllObserverInfos();
                reply.writeNoException();
                // writeTypedList puts the element count first and then each observer info, or -1
                // when the list is null.
                reply.writeTypedList(allObserverInfos);
                onTransact = true;
                break;
            case TRANSACTION_getObserverInfoByType:
                data.enforceInterface(DESCRIPTOR);
                // The type filter is one int read before the query runs.
                observerInfoByType = getObserverInfoByType(data.readInt());
                reply.writeNoException();
                reply.writeTypedList(observerInfoByType);
                onTransact = true;
                break;
            case TRANSACTION_getObserverInfoByUrl:
                data.enforceInterface(DESCRIPTOR);
                DownloadObserverInfo observerInfoByUrl = getObserverInfoByUrl(data.readString());
                reply.writeNoException();
                // A single result is sent as 1 followed by its fields, or just 0 when the lookup
                // returns null, so the reader checks the marker before unparcelling. Flag 1 given
                // to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                // return value.
                if (observerInfoByUrl != null) {
                    reply.writeInt(1);
                    observerInfoByUrl.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                onTransact = true;
                break;
            case TRANSACTION_setImeInstallListener:
                data.enforceInterface(DESCRIPTOR);
                // The install listener arrives as a strong binder and is converted through its
                // stub's asInterface before being set.
                setImeInstallListener(IImeInstallListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onInstallFinish:
                data.enforceInterface(DESCRIPTOR);
                // Read order is int, string, string, int, matching the order of the method's
                // parameters.
                onInstallFinish(data.readInt(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                onTransact = true;
                break;
            case TRANSACTION_onStartInput:
                data.enforceInterface(DESCRIPTOR);
                // This call carries no arguments and returns no result.
                onStartInput();
                reply.writeNoException();
                onTransact = true;
                break;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                onTransact = true;
                break;
            default:
                // Codes outside 1 to 21, other than INTERFACE_TRANSACTION, go to
                // Binder.onTransact, which returns false for unknown ones.
                onTransact = super.onTransact(code, data, reply, flags);
                break;
        }
        return onTransact;
    }
}
