/*
 * Client-side Binder proxy that turns each IAitalkListener callback into a call on the IBinder it
 * holds. Every callback method follows the same steps: obtain a request and a reply Parcel, write
 * the interface token, write the arguments in declared order, call transact with a method code,
 * call readException, and recycle both parcels in finally. The codes 1 through 10 and the order of
 * the arguments must match how the receiving stub reads them, or a call lands in the wrong method
 * or reads the wrong values. The only state is the binder, which the constructor sets once.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;

import java.util.List;

public class AitalkListenerProxy implements IAitalkListener
{
    /**
     * Remote endpoint that every call goes through. asBinder returns it unchanged so the proxy can
     * itself be written into another parcel.
     */
    private IBinder binder;

    public AitalkListenerProxy(IBinder iBinder)
    {
        binder = iBinder;
    }

    @Override
    public void onAddLexiconFinish(int i, int j)
        throws RemoteException
    {
        // The request parcel carries the token and the arguments, and the reply parcel receives
        // the remote exception status. Both come from a shared pool and must be recycled.
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            // The receiving stub checks this token before it reads any arguments, so it has to be
            // written first.
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            // Flags 0 makes this a two-way call, so the calling thread blocks until the remote
            // side replies. Code 4 tells the stub which method to run.
            binder.transact(4, parcel, parcel1, 0);
            // Rethrows any exception the remote implementation wrote into the reply. Without this
            // call, remote failures would pass silently.
            parcel1.readException();
        }
        finally
        {
            // Recycling in finally returns both parcels to the pool even when transact throws a
            // RemoteException.
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    @Override
    public void onBeginOfSpeech()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            binder.transact(7, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onBind()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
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
    public void onBuildFinish(int i, int j)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            parcel.writeInt(i);
            parcel.writeInt(j);
            binder.transact(5, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onDestroyFinish()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            binder.transact(6, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onError(int i)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            parcel.writeInt(i);
            binder.transact(8, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public String onGetMark()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            binder.transact(10, parcel, parcel1, 0);
            parcel1.readException();
            // The reply holds the exception header first and then the string, so this read must
            // follow readException. It returns null if the remote side wrote null.
            return parcel1.readString();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onInitFinish(int i)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            parcel.writeInt(i);
            binder.transact(3, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onResults(List<AitalkResult> list, int i)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            // writeTypedList writes the element count and then each AitalkResult. A null list is
            // written as count -1, so the receiver can tell it apart from an empty list.
            parcel.writeTypedList(list);
            // The int is written after the list, so the receiver must read the list first.
            parcel.writeInt(i);
            binder.transact(9, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void onUnBind()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener");
            binder.transact(2, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }
}
