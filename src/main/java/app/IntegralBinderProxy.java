package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IIntegralBinder;

import java.util.Map;

/**
 * Caller side of a IIntegralBinder in another process.
 */
public class IntegralBinderProxy implements IIntegralBinder {
    /**
     * Every call writes this token first; it must match the descriptor the remote side checks.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IIntegralBinder";
    private final IBinder remote;

    public IntegralBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean addTask(String packageName, int startTime, int endTime, String taskName, int taskType, String description, String tips, int finishType, String action, String params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(startTime);
            data.writeInt(endTime);
            data.writeString(taskName);
            data.writeInt(taskType);
            data.writeString(description);
            data.writeString(tips);
            data.writeInt(finishType);
            data.writeString(action);
            data.writeString(params);
            // Transaction codes 1 to 6 are fixed per method, and like the order of the writes
            // above, they must match the remote side. Flags 0 make the call block until the reply
            // arrives.
            remote.transact(2, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the result is
            // read.
            reply.readException();
            // Booleans travel as ints, so any non-zero reply reads as true.
            return reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool on every path, including a thrown RemoteException.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getTaskParams() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getTaskStatus(int taskType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(taskType);
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Map getUserStatus(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            remote.transact(5, data, reply, 0);
            reply.readException();
            // The map is read with this class's loader, so its values must be classes that loader
            // can find.
            return (Map) reply.readHashMap(getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean updateTask(String packageName, int startTime, int endTime, String taskName, int taskType, String description, String tips, int finishType, String action, String params) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(startTime);
            data.writeInt(endTime);
            data.writeString(taskName);
            data.writeInt(taskType);
            data.writeString(description);
            data.writeString(tips);
            data.writeInt(finishType);
            data.writeString(action);
            data.writeString(params);
            // Writes the same fields in the same order as addTask; only the code, 3, differs.
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean updateUserStatus(int level, String signature, String uid, int sex, String url, int fansCount, String levelImgUrl) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(level);
            data.writeString(signature);
            data.writeString(uid);
            data.writeInt(sex);
            data.writeString(url);
            data.writeInt(fansCount);
            data.writeString(levelImgUrl);
            // Code 6 sends no package name, unlike the other calls that take one.
            remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
