/*
 * Service side of the LanguageOpBinder Binder interface: a subclass implements the seven language
 * operations, and onTransact decodes each incoming Parcel into a call on one of them. Each
 * changing operation receives its callback as a strong binder, which
 * ILanguageOpRemoteCallBack$Stub.asInterface turns into a proxy back to the caller, so results
 * travel through that callback rather than the reply. Only getInstalledLanguages writes a result
 * into the reply. asInterface gives same-process callers the object itself and other callers a
 * LanguageOpBinderProxy.
 */
package com.iflytek.inputmethod.depend.input.language;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.LanguageOpBinderProxy;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Map;

public abstract class LanguageOpBinder$Stub extends Binder implements LanguageOpBinder {
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.language.LanguageOpBinder";
    /**
     * Codes 1 to 7 are shared with LanguageOpBinderProxy, and the two must agree on each number
     * and on argument order.
     */
    static final int TRANSACTION_addLanguage = 2;
    static final int TRANSACTION_getInstalledLanguages = 7;
    static final int TRANSACTION_installLanguage = 5;
    static final int TRANSACTION_removeLanguage = 3;
    static final int TRANSACTION_switchLanguage = 1;
    static final int TRANSACTION_updateLanguage = 4;
    static final int TRANSACTION_updateToSelectLanguage = 6;

    public LanguageOpBinder$Stub() {
        attachInterface(this, "com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
    }

    public static LanguageOpBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof LanguageOpBinder)) {
            // A remote binder, or a local object of another type, is wrapped in a
            // LanguageOpBinderProxy.
            return new LanguageOpBinderProxy(obj);
        }
        return (LanguageOpBinder) queryLocalInterface;
    }

    @Override 
    public IBinder asBinder() {
        return this;
    }

    @Override 
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_switchLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                // Reads a presence int, then the LanguageInfo if it was nonzero, then the callback
                // binder; a null binder yields a null callback.
                switchLanguage(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_addLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                addLanguage(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_removeLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                removeLanguage(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_updateLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                updateLanguage(data.readInt() != 0 ? LanguageInfo.CREATOR.createFromParcel(data) : null, ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_installLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                // Reads the name string, then the code string, then the install type, then the
                // callback; swapping the two string reads would swap name and code.
                installLanguage(data.readString(), data.readString(), data.readInt(), ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_updateToSelectLanguage:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                // The language id arrives as a bare int with no presence flag.
                updateToSelectLanguage(data.readInt(), ILanguageOpRemoteCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_getInstalledLanguages:
                data.enforceInterface("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                Map installedLanguages = getInstalledLanguages();
                // The no-exception header is written before the map, so the reading side checks
                // for an exception before it reads the result.
                reply.writeNoException();
                reply.writeMap(installedLanguages);
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString("com.iflytek.inputmethod.depend.input.language.LanguageOpBinder");
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
