/*
 * Client-side Binder proxy for IRemoteEmoticonListener that turns each callback into a synchronous
 * transaction on the wrapped IBinder. It waits for the reply and rethrows any exception the
 * receiver reported. Parcels are taken from the pool and recycled in finally.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;

public class EmoticonListenerProxy implements IRemoteEmoticonListener {

	public EmoticonListenerProxy(IBinder mRemoteBinder) {
		super();
		this.mRemoteBinder = mRemoteBinder;
	}

	private IBinder mRemoteBinder;

	@Override
	public IBinder asBinder() {
		return mRemoteBinder;
	}

	@Override
	public void onFinish(IRemoteEmoticonData emoticonData) throws RemoteException {
		final int _TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 0;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener";
 		Parcel _data = Parcel.obtain();
 		Parcel _reply = Parcel.obtain();
 		try {
 			_data.writeInterfaceToken(DESCRIPTOR);
 			// The data object travels as its binder reference via asBinder(), so the receiver gets
 			// a handle it can call into rather than a serialized value. A null argument is written
 			// as a null binder.
 			_data.writeStrongBinder((emoticonData != null) ? emoticonData.asBinder() : null);
 			mRemoteBinder.transact(_TRANSACTION_onFinish, _data, _reply, 0);
 			_reply.readException();
 		} finally {
 			_reply.recycle();
 			_data.recycle();
 		}
 	}
	
	
	@Override
	public void onOperaterResult(int pResultCode) throws RemoteException {
		final int _TRANSACTION_onOperaterResult = IBinder.FIRST_CALL_TRANSACTION + 1;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener";
 		Parcel _data = Parcel.obtain();
 		Parcel _reply = Parcel.obtain();
 		try {
 			_data.writeInterfaceToken(DESCRIPTOR);
 			// The result code travels as a plain int under transaction code +1, after onFinish at
 			// +0.
 			_data.writeInt(pResultCode);
 			mRemoteBinder.transact(_TRANSACTION_onOperaterResult, _data, _reply, 0);
 			_reply.readException();
 		} finally {
 			_reply.recycle();
 			_data.recycle();
 		}
 	}

}
