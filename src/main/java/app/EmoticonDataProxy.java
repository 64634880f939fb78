/*
 * Client-side Binder proxy for IRemoteEmoticonData. Each method writes the interface token and its
 * arguments into a pooled Parcel, then sends a synchronous transaction through the wrapped
 * IBinder. It then rethrows any exception the remote side reported and reads back the int result.
 * Both Parcels are recycled in a finally block even when the transaction fails.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;

public class EmoticonDataProxy implements IRemoteEmoticonData {
	
	public EmoticonDataProxy(IBinder mRemoteBinder) {
		super();
		this.mRemoteBinder = mRemoteBinder;
	}
	
	private IBinder mRemoteBinder;

	@Override
	public IBinder asBinder() {
		return mRemoteBinder;
	}

	
	@Override
	public int getTypeNumber() throws RemoteException {
		// Transaction codes are ordinal offsets from FIRST_CALL_TRANSACTION and must match the
		// method order the receiving stub expects. Here getTypeNumber is +0 and getCountByType is
		// +1.
		final int _TRANSACTION_getTypeNumber = IBinder.FIRST_CALL_TRANSACTION + 0;
 		Parcel _data = Parcel.obtain();
 		Parcel _reply = Parcel.obtain();
 		int _result;
 		try {
 			_data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData");
 			mRemoteBinder.transact(_TRANSACTION_getTypeNumber, _data, _reply, 0);
 			_reply.readException();
 			_result = _reply.readInt();
 		} finally {
 			_reply.recycle();
 			_data.recycle();
 		}
 		return _result;
 	}
	
	
	@Override
	public int getCountByType(int type) throws RemoteException {
		final int _TRANSACTION_getCountByType = IBinder.FIRST_CALL_TRANSACTION + 1;
 		Parcel _data = Parcel.obtain();
 		Parcel _reply = Parcel.obtain();
 		int _result;
 		try {
 			_data.writeInterfaceToken("com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData");
 			_data.writeInt(type);
 			mRemoteBinder.transact(_TRANSACTION_getCountByType, _data, _reply, 0);
 			_reply.readException();
 			_result = _reply.readInt();
 		} finally {
 			_reply.recycle();
 			_data.recycle();
 		}
 		return _result;
 	}
}
