package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import android.view.inputmethod.EditorInfo;
import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;

/**
 * Caller side of a IImeLifeCycleListener in another process.
 */
public class ImeLifeCycleListenerProxy implements IImeLifeCycleListener {
    /**
     * Transaction offsets from FIRST_CALL_TRANSACTION: onCreate 0, onCreateInputView 1,
     * onCreateCandidatesView 2, onStartInput 3, onStartInputView 4, onFinishInputView 5,
     * onFinishInput 6, onWindowHidden 7, onDestroy 8. The receiver decodes by these numbers, so
     * reordering them misroutes events.
     */
    private static final String DESCRIPTOR = "com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener";
    private final IBinder remote;

    public ImeLifeCycleListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onCreate() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Each event waits for the listener's reply. A dead or failing listener process shows
            // up here as a RemoteException or as a rethrown exception.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCreateInputView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onCreateCandidatesView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onStartInput(EditorInfo editorInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A 1 or 0 flag comes before the EditorInfo, so the receiver can tell a null editor
            // from a written one. After 0, nothing else follows.
            if (editorInfo != null) { _data.writeInt(1); editorInfo.writeToParcel(_data, 0); } else { _data.writeInt(0); }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // Same null-flag layout as onStartInput.
            if (editorInfo != null) { _data.writeInt(1); editorInfo.writeToParcel(_data, 0); } else { _data.writeInt(0); }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFinishInputView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFinishInput() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onWindowHidden() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onDestroy() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
