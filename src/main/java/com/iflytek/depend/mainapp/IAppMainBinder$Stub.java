package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.AppMainBinderProxy;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.depend.mainapp.ICustomSymbolBinder;
import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.depend.mainapp.IFontBinder;
import com.iflytek.depend.mainapp.IIntegralBinder;
import com.iflytek.depend.mainapp.IMainSettingsBinder;
import com.iflytek.depend.mainapp.IMscBinder;
import com.iflytek.depend.mainapp.IPluginBinder;
import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.depend.mainapp.IUserPhraseBinder;

/**
 * Service side of IAppMainBinder: turns incoming calls into calls of the implementation.
 */
public abstract class IAppMainBinder$Stub extends Binder implements IAppMainBinder {
    /**
     * Both sides must share this token; enforceInterface throws SecurityException on a call
     * carrying another.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAppMainBinder";

    public IAppMainBinder$Stub() {
        // Registers this object under DESCRIPTOR, so a same-process asInterface returns it without
        // a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static IAppMainBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IAppMainBinder) {
            return (IAppMainBinder) local;
        }
        // For another process, every call goes through AppMainBinderProxy, which must send the
        // codes used below.
        return new AppMainBinderProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the descriptor query without enforceInterface, because no token is sent with
            // this query.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // Codes 1 to 14 follow IAppMainBinder's declaration order; renumbering one side alone
            // routes calls to the wrong getter.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                // No reply is written until kill() returns; if it ends the process, the caller's
                // transaction fails instead.
                kill();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                IMainSettingsBinder result = getSettings();
                reply.writeNoException();
                // Each getter's sub-binder crosses as a strong binder. A null result is written as
                // a null binder, which the caller's asInterface turns back into null.
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                IAiTalkBinder result = getAiTalk();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                ICustomCandBinder result = getCustomCand();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                ICustomSymbolBinder result = getCustomSymbol();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                IEmojiBinder result = getEmoji();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                IMscBinder result = getMsc();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                IPluginBinder result = getPlugin();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                ISkinBinder result = getSkin();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                IUserPhraseBinder result = getUserPhrase();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                IEmoticonBinder result = getEmoticon();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                IAccountBinder result = getAccount();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                IFontBinder result = getFont();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            case 14: {
                data.enforceInterface(DESCRIPTOR);
                IIntegralBinder result = getIntegralBinder();
                reply.writeNoException();
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            }
            default:
                // Unknown codes go to Binder.onTransact, which handles its system codes and
                // returns false otherwise.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
