/*
 * Binder proxy that notifies a remote IRemoteCustomPhraseDataObserver with code 1. It passes an
 * IRemoteCustomPhrase as a binder reference the receiver can call back into, and blocks until the
 * remote side replies.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;

public class RemoteCustomPhraseDataObserverProxy implements IRemoteCustomPhraseDataObserver
{
    private IBinder binder;

    public RemoteCustomPhraseDataObserverProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    @Override
    public void onDataFinish(IRemoteCustomPhrase remoteCustomPhrase)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver");
            IBinder ibinder;
            // A null phrase source becomes a null binder, so the receiving side sees null instead
            // of a proxy.
            if (remoteCustomPhrase != null)
            {
                ibinder = remoteCustomPhrase.asBinder();
            } else {
                ibinder = null;
            }
            // Sends the binder, not a copy of the data. If remoteCustomPhrase is itself a proxy,
            // its remote binder is forwarded as is.
            parcel.writeStrongBinder(ibinder);
            binder.transact(1, parcel, parcel1, 0);
            // Rethrows any exception the observer raised, after the blocking transact returns.
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }
}
