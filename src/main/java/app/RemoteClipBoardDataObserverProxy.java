/*
 * Binder proxy that notifies a remote IRemoteClipBoardDataObserver with code 1. It passes an
 * IRemoteClipBoard across processes as a binder reference, not by value, and blocks until the
 * remote side replies.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;

public class RemoteClipBoardDataObserverProxy implements IRemoteClipBoardDataObserver
{
    private IBinder binder;
    public RemoteClipBoardDataObserverProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    @Override
    public void onDataFinish(IRemoteClipBoard remoteClipBoard)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver");
            IBinder ibinder;
            // A null clipboard is sent as a null binder, so the receiver gets null rather than a
            // proxy.
            if (remoteClipBoard != null)
            {
                ibinder = remoteClipBoard.asBinder();
            } else {
                ibinder = null;
            }
            // writeStrongBinder lets the remote side call back into the clipboard object. If
            // remoteClipBoard is itself a proxy, its underlying remote binder is forwarded.
            parcel.writeStrongBinder(ibinder);
            // Flags 0 makes this a blocking two-way call. readException then rethrows any failure
            // from the observer.
            binder.transact(1, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }
}
