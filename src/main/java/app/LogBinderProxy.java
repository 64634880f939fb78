package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IILogBinder;
import com.iflytek.inputmethod.depend.datacollect.interfaces.IILCb;

/**
 * Caller side of a IILogBinder in another process.
 */
public class LogBinderProxy implements IILogBinder {
    /**
     * Sent first in every request by writeInterfaceToken; it must equal the receiving stub's
     * descriptor. Codes run 1 to 34 in declaration order and each must equal the stub's constant
     * for that method.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IILogBinder";
    private final IBinder mRemote;

    public LogBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    /**
     * Returns the binder given at construction.
     */
    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void sick(IILCb binder) throws RemoteException {
        // Every call obtains a request and a reply parcel and recycles both in finally, so they go
        // back even when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A null callback is sent as a null binder.
            _data.writeStrongBinder(binder != null ? binder.asBinder() : null);
            // Code 1. Flags 0 make the call synchronous: transact blocks until the remote side
            // replies.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply; every method checks this
            // before reading any result.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void rick() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 2, no arguments.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void iece(String shareDeviceId, int type, int errorCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 3. Parcels are read back in write order, so the order shareDeviceId, type,
            // errorCode must match the stub.
            _data.writeString(shareDeviceId);
            _data.writeInt(type);
            _data.writeInt(errorCode);
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean iilc() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 4, no arguments.
            mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
            // The boolean comes back as an int; any nonzero value is true.
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void icce(int from, int to, String msg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 5: from, to, then msg.
            _data.writeInt(from);
            _data.writeInt(to);
            _data.writeString(msg);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void it(String logInfo, int hmode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 6: logInfo, then hmode.
            _data.writeString(logInfo);
            _data.writeInt(hmode);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void ip(int logLevel, int policy, long lastUL, int times) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 7: lastUL is the only long, written between the ints.
            _data.writeInt(logLevel);
            _data.writeInt(policy);
            _data.writeLong(lastUL);
            _data.writeInt(times);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void ic(int level, int code, int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 8: level, code, type.
            _data.writeInt(level);
            _data.writeInt(code);
            _data.writeInt(type);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void chse(int level, String name, int wordlen, String suggestion) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 9: level, name, wordlen, suggestion, ints and strings interleaved.
            _data.writeInt(level);
            _data.writeString(name);
            _data.writeInt(wordlen);
            _data.writeString(suggestion);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void chseext(int level, String name, int wordlen, String beforclick, String candidatedword, String candidated, String candidateit, String suggestion) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 10: level, name, wordlen, then five strings ending with suggestion.
            _data.writeInt(level);
            _data.writeString(name);
            _data.writeInt(wordlen);
            _data.writeString(beforclick);
            _data.writeString(candidatedword);
            _data.writeString(candidated);
            _data.writeString(candidateit);
            _data.writeString(suggestion);
            mRemote.transact(10, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void shpt() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 11, no arguments.
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pret(String request) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 12: request only.
            _data.writeString(request);
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hpcrt(String response, long netcost) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 13: response, then netcost as a long.
            _data.writeString(response);
            _data.writeLong(netcost);
            mRemote.transact(13, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pcst(String domain, int totalMem, String properties, int batteryCapacity, int screenDis, long cpuRate) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 14: six fields; cpuRate is last and the only long.
            _data.writeString(domain);
            _data.writeInt(totalMem);
            _data.writeString(properties);
            _data.writeInt(batteryCapacity);
            _data.writeInt(screenDis);
            _data.writeLong(cpuRate);
            mRemote.transact(14, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pced(String dates, int cost) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 15: dates, then cost.
            _data.writeString(dates);
            _data.writeInt(cost);
            mRemote.transact(15, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pced1(String name, String isSuccess, int cost) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 16: isSuccess travels as a string, not a boolean.
            _data.writeString(name);
            _data.writeString(isSuccess);
            _data.writeInt(cost);
            mRemote.transact(16, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void pcer(int id, String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 17: id as an int, then name.
            _data.writeInt(id);
            _data.writeString(name);
            mRemote.transact(17, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void spcrt(String id, boolean change, int state, int nflag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeString(id);
            // Code 18. change is sent as the int 1 or 0, which the reading side must decode the
            // same way.
            _data.writeInt(change ? 1 : 0);
            _data.writeInt(state);
            _data.writeInt(nflag);
            mRemote.transact(18, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void auwd(String id) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 19: id only.
            _data.writeString(id);
            mRemote.transact(19, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sssn(String dicln, String imeproperties, long logs, long sentences, int status) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 20: two strings, two longs, then status.
            _data.writeString(dicln);
            _data.writeString(imeproperties);
            _data.writeLong(logs);
            _data.writeLong(sentences);
            _data.writeInt(status);
            mRemote.transact(20, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void asv(String version, int logcount) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 21: version, then logcount.
            _data.writeString(version);
            _data.writeInt(logcount);
            mRemote.transact(21, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void fsn() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 22, no arguments.
            mRemote.transact(22, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sshpcd(long bufferlen) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 23: bufferlen as a long.
            _data.writeLong(bufferlen);
            mRemote.transact(23, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void eshpcd() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 24, no arguments.
            mRemote.transact(24, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hhrcd() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 25, no arguments.
            mRemote.transact(25, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void shrcd(String data, int sendwordlen, int sendwordcount) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 26: data, sendwordlen, sendwordcount.
            _data.writeString(data);
            _data.writeInt(sendwordlen);
            _data.writeInt(sendwordcount);
            mRemote.transact(26, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void chcd() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 27, no arguments.
            mRemote.transact(27, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hrer(int code) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 28: code only.
            _data.writeInt(code);
            mRemote.transact(28, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hrcdre() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 29, no arguments.
            mRemote.transact(29, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void hrlocres(long len) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 30: len as a long.
            _data.writeLong(len);
            mRemote.transact(30, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void ickt(int logLevel, int keyParamCount, int nx, int px, int signFlag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 31: five ints in parameter order.
            _data.writeInt(logLevel);
            _data.writeInt(keyParamCount);
            _data.writeInt(nx);
            _data.writeInt(px);
            _data.writeInt(signFlag);
            mRemote.transact(31, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void skp(int keyCode, int logLevel, int fingerCount, int accuracy, int speed, int isUpkey, int downTime, int inputChars, int keyConfig) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 32: nine ints in parameter order; adding or moving one shifts every later field
            // on the reading side.
            _data.writeInt(keyCode);
            _data.writeInt(logLevel);
            _data.writeInt(fingerCount);
            _data.writeInt(accuracy);
            _data.writeInt(speed);
            _data.writeInt(isUpkey);
            _data.writeInt(downTime);
            _data.writeInt(inputChars);
            _data.writeInt(keyConfig);
            mRemote.transact(32, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cmt(String infos) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 33: infos only.
            _data.writeString(infos);
            mRemote.transact(33, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void precmt() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Code 34, the last code; no arguments.
            mRemote.transact(34, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
