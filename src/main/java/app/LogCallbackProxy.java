package app;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;

/**
 * Client-side proxy for IILCb. Transaction codes match IILCb$Stub; every request carries only the
 * interface token (gsme adds one string), every reply is a no-exception header and one value.
 */
public class LogCallbackProxy implements IILCb {

    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb";

    private IBinder remote;

    public LogCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * Always recycles data. On success the caller owns the returned reply and must recycle it. On
     * failure the reply is recycled here before rethrowing.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * The token goes first; any arguments are written after it.
     */
    private Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private int readInt(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    /**
     * The boolean arrives as an int; any nonzero value is true.
     */
    private boolean readBoolean(int code) throws RemoteException {
        return readInt(code) != 0;
    }

    private String readString(int code) throws RemoteException {
        Parcel reply = call(code, request());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String gtt() throws RemoteException {
        return readString(1);
    }

    @Override
    public EditorInfo gei() throws RemoteException {
        Parcel reply = call(2, request());
        try {
            // A leading int flags presence: 0 means null, otherwise an EditorInfo follows in the
            // same reply.
            return reply.readInt() != 0 ? EditorInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int gcr() throws RemoteException {
        return readInt(3);
    }

    @Override
    public int gsmd() throws RemoteException {
        return readInt(4);
    }

    @Override
    public int gsfy() throws RemoteException {
        return readInt(5);
    }

    @Override
    public int gslg() throws RemoteException {
        return readInt(6);
    }

    @Override
    public int ghme() throws RemoteException {
        return readInt(7);
    }

    @Override
    public Rect ghaa() throws RemoteException {
        Parcel reply = call(8, request());
        try {
            // Same presence flag as gei: 0 gives null, otherwise a Rect follows.
            return reply.readInt() != 0 ? Rect.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int ghsy() throws RemoteException {
        return readInt(9);
    }

    @Override
    public int gvlt() throws RemoteException {
        return readInt(10);
    }

    @Override
    public String gslt() throws RemoteException {
        return readString(11);
    }

    @Override
    public int gsme(String reason) throws RemoteException {
        // The only call that sends an argument; reason follows the token.
        Parcel data = request();
        data.writeString(reason);
        Parcel reply = call(12, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean glsm() throws RemoteException {
        return readBoolean(13);
    }

    @Override
    public boolean isp() throws RemoteException {
        return readBoolean(14);
    }

    @Override
    public int gsvd() throws RemoteException {
        return readInt(15);
    }

    @Override
    public int gcdct() throws RemoteException {
        return readInt(16);
    }

    @Override
    public String gnte() throws RemoteException {
        return readString(17);
    }

    @Override
    public int icee() throws RemoteException {
        return readInt(18);
    }

    @Override
    public String gevn() throws RemoteException {
        return readString(19);
    }

    @Override
    public int gethtmt() throws RemoteException {
        return readInt(20);
    }

    @Override
    public boolean canUseUserId() throws RemoteException {
        return readBoolean(21);
    }

    @Override
    public boolean isrel() throws RemoteException {
        return readBoolean(22);
    }

    @Override
    public int getLanguageType() throws RemoteException {
        return readInt(23);
    }
}
