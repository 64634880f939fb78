package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Caller side of a IMonitorLogBinder in another process.
 */
public class MonitorLogBinderProxy implements IMonitorLogBinder {
    /**
     * Must match the descriptor the receiving stub checks; writeInterfaceToken sends it ahead of
     * every call.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder";
    private final IBinder mRemote;

    public MonitorLogBinderProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void collectInterfaceMonitorLog(InterfaceMonitorLog item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // The 1 or 0 ahead of the item tells the receiver whether an item follows; null is
            // sent as 0 with no body.
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 1 is collectInterfaceMonitorLog and 2 collectVoiceUseLog, matching the
            // receiver; flag 0 waits for the reply.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Both parcels return to the pool even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void collectVoiceUseLog(SpeechLog item) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (item != null) {
                _data.writeInt(1);
                item.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
