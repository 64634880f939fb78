/*
 * Client-side Binder proxy for IFontLoadCallback. The success path sends the font list and an
 * update flag, while the failure path sends only the descriptor. Both wait synchronously for the
 * reply and rethrow any exception the receiver reported, and their Parcels are recycled in
 * finally.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;

import java.util.List;

public class FontLoadCallbackProxy implements IFontLoadCallback {

	public FontLoadCallbackProxy(IBinder mRemoteBinder) {
		this.mRemoteBinder = mRemoteBinder;
	}

	private IBinder mRemoteBinder;

	@Override
	public IBinder asBinder() {
		return mRemoteBinder;
	}

	/**
	 * 获取字体列表成功时的回调方法
	 * 
	 */
	@Override
	public void onLoadSuccess(List<LocalFontItem> fontList, boolean updateFlag)
			throws RemoteException {
		final int _TRANSACTION_onLoadSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// The list is written before the flag, and the receiver must read them back in that
			// order. A null list goes out as a count of -1.
			_data.writeTypedList(fontList);
			// Booleans travel as an int, 1 for true and 0 for false.
			_data.writeInt((updateFlag) ? 1 : 0);
			mRemoteBinder.transact(_TRANSACTION_onLoadSuccess, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * 获取字体列表失败时的回调方法
	 * 
	 */
	@Override
	public void onLoadFail() throws RemoteException {
		final int _TRANSACTION_onLoadFail = IBinder.FIRST_CALL_TRANSACTION + 1;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemoteBinder.transact(_TRANSACTION_onLoadFail, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
