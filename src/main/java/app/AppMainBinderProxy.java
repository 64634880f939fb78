package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAccountBinder$Stub;
import com.iflytek.depend.mainapp.IAiTalkBinder;
import com.iflytek.depend.mainapp.IAiTalkBinder$Stub;
import com.iflytek.depend.mainapp.IAppMainBinder;
import com.iflytek.depend.mainapp.ICustomCandBinder;
import com.iflytek.depend.mainapp.ICustomCandBinder$Stub;
import com.iflytek.depend.mainapp.ICustomSymbolBinder;
import com.iflytek.depend.mainapp.ICustomSymbolBinder$Stub;
import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.depend.mainapp.IEmojiBinder$Stub;
import com.iflytek.depend.mainapp.IEmoticonBinder;
import com.iflytek.depend.mainapp.IEmoticonBinder$Stub;
import com.iflytek.depend.mainapp.IFontBinder;
import com.iflytek.depend.mainapp.IFontBinder$Stub;
import com.iflytek.depend.mainapp.IIntegralBinder;
import com.iflytek.depend.mainapp.IIntegralBinder$Stub;
import com.iflytek.depend.mainapp.IMainSettingsBinder;
import com.iflytek.depend.mainapp.IMainSettingsBinder$Stub;
import com.iflytek.depend.mainapp.IMscBinder;
import com.iflytek.depend.mainapp.IMscBinder$Stub;
import com.iflytek.depend.mainapp.IPluginBinder;
import com.iflytek.depend.mainapp.IPluginBinder$Stub;
import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.depend.mainapp.ISkinBinder$Stub;
import com.iflytek.depend.mainapp.IUserPhraseBinder;
import com.iflytek.depend.mainapp.IUserPhraseBinder$Stub;

/**
 * Caller side of a IAppMainBinder in another process.
 */
public class AppMainBinderProxy implements IAppMainBinder {
    /**
     * Written at the start of every request; the receiving side must expect this same name.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IAppMainBinder";
    private final IBinder remote;

    public AppMainBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void kill() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Codes run from FIRST_CALL_TRANSACTION plus 0 (kill) to plus 13 (getIntegralBinder)
            // in method order. The receiving stub must number them the same way, so a call cannot
            // be moved or inserted on one side only.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply; flags 0 makes the call
            // wait for that reply.
            _reply.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IMainSettingsBinder getSettings() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
            // The reply carries a binder, wrapped here in the getter's interface type; each getter
            // below follows this pattern with its own code.
            return IMainSettingsBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IAiTalkBinder getAiTalk() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
            return IAiTalkBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public ICustomCandBinder getCustomCand() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
            _reply.readException();
            return ICustomCandBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public ICustomSymbolBinder getCustomSymbol() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
            return ICustomSymbolBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IEmojiBinder getEmoji() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
            _reply.readException();
            return IEmojiBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IMscBinder getMsc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
            _reply.readException();
            return IMscBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IPluginBinder getPlugin() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
            _reply.readException();
            return IPluginBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public ISkinBinder getSkin() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0);
            _reply.readException();
            return ISkinBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IUserPhraseBinder getUserPhrase() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 9, _data, _reply, 0);
            _reply.readException();
            return IUserPhraseBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IEmoticonBinder getEmoticon() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 10, _data, _reply, 0);
            _reply.readException();
            return IEmoticonBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IAccountBinder getAccount() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 11, _data, _reply, 0);
            _reply.readException();
            return IAccountBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IFontBinder getFont() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 12, _data, _reply, 0);
            _reply.readException();
            return IFontBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IIntegralBinder getIntegralBinder() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 13 is the last one; a new call must take code 14 on both sides.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 13, _data, _reply, 0);
            _reply.readException();
            return IIntegralBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
