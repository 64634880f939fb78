/*
 * Binder proxy for IRemoteCustomPhrase with two blocking queries: getTotalCount uses code 1 and
 * returns an int, and isShowCustomPhrase uses code 2 and returns a boolean. Each query writes only
 * the interface token, calls transact, and calls readException. It then reads one int from the
 * reply, and both parcels are recycled in finally even on failure.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;

public class RemoteCustomPhraseProxy implements IRemoteCustomPhrase
{
    private IBinder binder;

    public RemoteCustomPhraseProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    @Override
    public int getTotalCount()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
            binder.transact(1, parcel, parcel1, 0);
            parcel1.readException();
            // Read after readException because the reply starts with the exception header. It is
            // taken before finally recycles the reply parcel.
            int i = parcel1.readInt();
            return i;
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public boolean isShowCustomPhrase()
        throws RemoteException
    {
        // Stays false unless a nonzero int comes back. Any exception from transact or
        // readException propagates instead of returning this default.
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase");
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            // The boolean is carried as an int, so a reply of 0 gives false and any other value,
            // for example 1, gives true.
            if (parcel1.readInt() != 0)
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }
}
