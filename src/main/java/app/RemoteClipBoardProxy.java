/*
 * Binder proxy for IRemoteClipBoard with two blocking queries: getTotalCount uses code 1 and
 * returns an int, and isShowClipBoard uses code 2 and returns a boolean. Each one writes only the
 * interface token, calls transact, and rethrows any remote exception through readException. It
 * then reads the result from the reply and recycles both parcels in finally.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard;

public class RemoteClipBoardProxy implements IRemoteClipBoard
{
    private IBinder binder;

    public RemoteClipBoardProxy(IBinder iBinder)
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
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
            binder.transact(1, parcel, parcel1, 0);
            parcel1.readException();
            // The int follows the exception header in the reply. It is read before the finally
            // block recycles the parcel, so it stays valid when returned.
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
    public boolean isShowClipBoard()
        throws RemoteException
    {
        // Stays false unless the reply holds a nonzero int. If transact or readException throws,
        // the exception propagates and this value is never returned.
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoard");
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            // Booleans travel as ints: 0 means false, and any other value, such as 1, means true.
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
