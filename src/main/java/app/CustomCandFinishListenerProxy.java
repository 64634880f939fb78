/*
 * Binder proxy for ICustomCandFinishListener. Its two methods send a CustomCandData, or its
 * absence, to the remote listener using codes 1 and 2. Each call writes the interface token, a
 * presence marker, and the data if there is any. It then makes a blocking transact, rethrows any
 * remote exception and recycles both parcels. The binder is the only state and is fixed at
 * construction.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;

public class CustomCandFinishListenerProxy implements ICustomCandFinishListener
{

    public CustomCandFinishListenerProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    @Override
    public void onLoadFinish(CustomCandData customcanddata)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            // A 1 or 0 marker comes before the payload so the receiver knows whether to read a
            // CustomCandData. Writing nothing for null would shift every later read.
            if (customcanddata != null)
            {
                parcel.writeInt(1);
                // Flags 0 writes the object as a plain argument, not as a return value.
                customcanddata.writeToParcel(parcel, 0);
            } else
            {
                parcel.writeInt(0);
            }
            binder.transact(1, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onUpdateFinish(CustomCandData customcanddata)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener");
            if (customcanddata != null)
            {
                parcel.writeInt(1);
                customcanddata.writeToParcel(parcel, 0);
            } else
            {
                parcel.writeInt(0);
            }
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    /**
     * Declared after the methods, but the constructor assigns it before any call can use it.
     */
    private IBinder binder;
}
