package com.iflytek.depend.common.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.RemoteAccountListenerProxy;

/**
 * Service side of IRemoteAccountListener: turns incoming calls into calls of the implementation.
 */
public abstract class IRemoteAccountListener$Stub extends Binder implements IRemoteAccountListener {
    private static final String DESCRIPTOR = "com.iflytek.depend.common.account.IRemoteAccountListener";

    public IRemoteAccountListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteAccountListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // In the same process, the stub itself is returned and calls skip parceling.
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IRemoteAccountListener) {
            return (IRemoteAccountListener) local;
        }
        // Other processes get a RemoteAccountListenerProxy. It must use the same descriptor and
        // the codes 1 to 4 below, or calls are rejected or misrouted.
        return new RemoteAccountListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            // Codes 1 to 4 are the wire protocol: backup finish, backup status, recover finish and
            // recover status. Both sides must keep these numbers.
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                onBackupFinish();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                // The three ints are read in the order the sender wrote them, and the call then
                // gets them in that order.
                int arg0 = data.readInt();
                int arg1 = data.readInt();
                int arg2 = data.readInt();
                onBackupStatus(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                onRecoverFinish();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                int arg0 = data.readInt();
                int arg1 = data.readInt();
                int arg2 = data.readInt();
                onRecoverStatus(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
