package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.FontBinderProxy;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener$Stub;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver$Stub;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback$Stub;

import java.util.List;
/**
 * Service side of IFontBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IFontBinder$Stub extends Binder implements IFontBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IFontBinder";

    public IFontBinder$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null; a binder from this process is used directly; any other gets a new
     * proxy each call.
     */
    public static IFontBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IFontBinder) {
            return (IFontBinder) local;
        }
        return new FontBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers descriptor queries without the interface token check the other codes need.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a binder; loadFonts receives the wrapped form.
                IFontLoadCallback arg0 = IFontLoadCallback$Stub.asInterface(data.readStrongBinder());
                loadFonts(arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IFontDataObserver arg0 = IFontDataObserver$Stub.asInterface(data.readStrongBinder());
                registerObserver(arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                IFontDataObserver arg0 = IFontDataObserver$Stub.asInterface(data.readStrongBinder());
                unregisterObserver(arg0);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                // The boolean crosses as an int, 1 for true and 0 for false, after the exception
                // header.
                String arg0 = data.readString();
                boolean result = isFontInstalled(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                // The string is read before the listener binder, matching the order the proxy
                // writes them.
                IImeInstallResultListener arg1 = IImeInstallResultListener$Stub.asInterface(data.readStrongBinder());
                installFont(arg0, arg1);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                // createStringArrayList gives null when the caller wrote a null list.
                List<String> arg0 = data.createStringArrayList();
                uninstallFont(arg0);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                enableFont(arg0);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                disableCurrentFont();
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                enableSystemFont();
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                // The result may be null. The flag int (1 present, 0 null) comes before the
                // fields, so the proxy reads the flag first.
                LocalFontItem result = getCurrentEnableFont();
                reply.writeNoException();
                if (result != null) { reply.writeInt(1); result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
