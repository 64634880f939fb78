package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder;
import com.iflytek.inputmethod.depend.assistapp.IABTestBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder;
import com.iflytek.inputmethod.depend.assistapp.IAssistSettingsBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IBizLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBlcBinder;
import com.iflytek.inputmethod.depend.assistapp.IBlcBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder;
import com.iflytek.inputmethod.depend.assistapp.IBundleUpdateBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IDownloadBinder;
import com.iflytek.inputmethod.depend.assistapp.IDownloadBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder;
import com.iflytek.inputmethod.depend.assistapp.IGrayConfigBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IILogBinder;
import com.iflytek.inputmethod.depend.assistapp.IILogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder;
import com.iflytek.inputmethod.depend.assistapp.INoticeBinder$Stub;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder$Stub;

/**
 * Caller side of a IAppAssitBinder in another process.
 */
public class AppAssistProxy implements IAppAssitBinder {
    /**
     * Each request writes this first. It must match the descriptor the remote stub checks, or the
     * call is rejected.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IAppAssitBinder";
    private final IBinder mRemote;

    public AppAssistProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder itself, so passing this proxy on over IPC hands on the same
        // object.
        return mRemote;
    }

    @Override
    public IBundleUpdateBinder getBundleUpdate() throws RemoteException {
        // Both parcels come from a pool and go back in finally, even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Codes are plain numbers from 1 to 14 in declaration order, and 1 equals
            // IBinder.FIRST_CALL_TRANSACTION. Changing a number or the order sends the call to
            // another remote method.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote method wrote into the reply. This must come before
            // the binder is read.
            _reply.readException();
            // asInterface returns a local object when the binder lives in this process and a proxy
            // otherwise. A null binder yields null, which callers must handle.
            return IBundleUpdateBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IDownloadBinder getDownload() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            return IDownloadBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IBlcBinder getBlc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
            return IBlcBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IAssistSettingsBinder getSettings() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            return IAssistSettingsBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public INoticeBinder getNotice() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            return INoticeBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IAppConfigBinder getAppConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
            return IAppConfigBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IBizLogBinder getBizLogger() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            return IBizLogBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IChatMsgLogBinder getChatMsgLogger() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            return IChatMsgLogBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IILogBinder getIILogger() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
            return IILogBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IGrayConfigBinder getGrayConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
            return IGrayConfigBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void kill() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Flag 0 makes this a blocking two-way call, like the others. The caller waits for the
            // reply, and a remote exception still reaches it.
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IMonitorLogBinder getMonitorLogger() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // 12 follows kill's 11, because numbering goes by declaration order and not by what a
            // method returns.
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
            return IMonitorLogBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IRemoteLogServiceBinder getRemoteLogService() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
            return IRemoteLogServiceBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public IABTestBinder getABTest() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // 14 is the highest code in use, so a method added later needs a number no existing
            // method uses.
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
            return IABTestBinder$Stub.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
