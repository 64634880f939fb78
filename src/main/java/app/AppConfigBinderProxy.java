/*
 * Client-side Binder proxy that turns each IAppConfigBinder call into a blocking transaction on
 * one remote IBinder and returns what the remote process wrote back. Every method takes the same
 * path. It fills a request parcel, sends it with a method-specific code, and lets the reply
 * rethrow any remote exception. Only then does it read the typed result, and it recycles both
 * parcels whatever happens. The only state is the binder given to the constructor, so nothing is
 * cached and each getter makes a fresh cross-process call.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder;

import java.util.List;

/**
 * No method falls back to a default value; a failed transaction or a remote exception reaches the
 * caller as a thrown exception.
 */
public class AppConfigBinderProxy implements IAppConfigBinder {

    /**
     * Binder of the remote object; all twenty transaction methods send through it and nothing
     * reassigns it after construction.
     */
    private IBinder remote;

    /**
     * The binder is stored unchecked; a null here makes the first call throw NullPointerException
     * at transact, after the parcels are obtained but still inside the try, so they are recycled.
     */
    public AppConfigBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the exact binder passed in, as IInterface requires, so the proxy can be written
        // into a Parcel or matched to the remote object by identity.
        return remote;
    }

    @Override
    public String getApnType() throws RemoteException {
        // Parcels come from a shared pool, which is why both are released in finally; without it a
        // RemoteException from transact would leave them unreturned.
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            // The interface token goes first so the receiving side can check that the request is
            // meant for this interface before it reads any arguments.
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            // Code 1 picks the remote method, and flag 0 means not one-way, so this thread blocks
            // until the reply parcel is filled.
            remote.transact(1, data1, reply1, 0);
            // The reply begins with a status header, so readException must run before reading the
            // result; if the remote side reported an exception it is rethrown here and the string
            // is never read.
            reply1.readException();
            // A null written by the remote side comes back as null, so callers cannot assume a
            // non-null string.
            return reply1.readString();
        } finally {
            // The order of the two recycle calls does not matter, but neither parcel may be
            // touched once it is recycled.
            reply1.recycle();
            data1.recycle();
        }
    }
    
    @Override
    public String getVersion() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            // Each method owns its code, here 2; changing a code on this side alone would invoke a
            // different remote method without any error.
            remote.transact(2, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }        
    }
    
    @Override
    public String getAllApnType() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(3, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }  
    }

    @Override
    public int getNetSubType() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(4, data1, reply1, 0);
            reply1.readException();
            // readInt returns the next 32-bit value; reading past the end of a parcel yields 0
            // rather than throwing, so a layout mismatch shows up as a zero result.
            return reply1.readInt();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getNetSubName() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(5, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public int getVersionCode() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(6, data1, reply1, 0);
            reply1.readException();
            // Same int read as getNetSubType with code 6 instead of 4; because both return int,
            // swapping their codes would silently swap the values.
            return reply1.readInt();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }
    
    @Override
    public String getIMSI() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(7, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getIMEI() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(8, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getUid() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            // getUid uses code 9 and getUUid code 11, and both return strings, so a wrong code
            // would hand back the other value with no type error.
            remote.transact(9, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getUserAgent() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(10, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getUUid() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(11, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getCaller() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(12, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getSid() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(13, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getLoginSid() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(14, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getChannelId() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(15, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getUserName() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(16, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getUserId() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(17, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public String getSymResolution() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            // Code 18 closes the run of argument-less getters; the two remaining calls take codes
            // 19 and 20.
            remote.transact(18, data1, reply1, 0);
            reply1.readException();
            return reply1.readString();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public void setDebugLogging(boolean isDebugLogging) throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            // A boolean travels as an int, so true is written as 1 and false as 0 right after the
            // token.
            data1.writeInt(isDebugLogging ? 1 : 0);
            remote.transact(19, data1, reply1, 0);
            // Nothing is returned, but the reply is still checked so a failure inside the remote
            // setter surfaces to the caller.
            reply1.readException();
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }

    @Override
    public List<ServerHostInfo> getIpLists() throws RemoteException {
        Parcel data1 = Parcel.obtain();
        Parcel reply1 = Parcel.obtain();
        try {
            data1.writeInterfaceToken("com.iflytek.inputmethod.depend.assistapp.IAppConfigBinder");
            remote.transact(20, data1, reply1, 0);
            reply1.readException();
            // The list is decoded as a length followed by that many ServerHostInfo items built by
            // its CREATOR; a length of -1 gives null, not an empty list, so callers need a null
            // check.
            return reply1.createTypedArrayList(ServerHostInfo.CREATOR);
        } finally {
            reply1.recycle();
            data1.recycle();
        }
    }
}
