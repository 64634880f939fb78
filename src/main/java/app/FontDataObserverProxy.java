/*
 * Client-side Binder proxy for IFontDataObserver that turns each font event into a synchronous
 * transaction on the wrapped IBinder. Every method writes the interface descriptor first, then its
 * arguments, and transacts with a code offset from FIRST_CALL_TRANSACTION. It then calls
 * readException so a failure raised by the receiver is rethrown here. Both Parcels come from the
 * pool and are recycled in finally whatever the outcome.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;

import java.util.List;

public class FontDataObserverProxy implements IFontDataObserver {

	public FontDataObserverProxy(IBinder mRemoteBinder) {
		this.mRemoteBinder = mRemoteBinder;
	}

	/**
	 * Remote endpoint that every transaction targets; asBinder also returns it.
	 */
	private IBinder mRemoteBinder;

	@Override
	public IBinder asBinder() {
		return mRemoteBinder;
	}

	/**
	 * 本地字体安装完成所执行的方法
	 * 
	 */
	@Override
	public void onFontInstalled(LocalFontItem font) throws RemoteException {
		// Codes run from +0 to +4 in method order, and the receiving stub must map the same
		// numbers to the same events.
		final int _TRANSACTION_onFontInstalled = IBinder.FIRST_CALL_TRANSACTION + 0;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// The leading int marks presence: 1 followed by the font's own serialization, or 0
			// alone for a null font. The receiver must read this marker first.
			if (font != null) {
				_data.writeInt(1);
				font.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemoteBinder.transact(_TRANSACTION_onFontInstalled, _data, _reply,
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * 卸载多个字体时调用
	 * 
	 */
	@Override
	public void onFontUninstalled(List<LocalFontItem> fontList)
			throws RemoteException {
		final int _TRANSACTION_onFontUninstalled = IBinder.FIRST_CALL_TRANSACTION + 1;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// writeTypedList writes the element count and then each item with its own presence
			// marker. A null list is written as a count of -1, which keeps it distinct from an
			// empty list.
			_data.writeTypedList(fontList);
			mRemoteBinder.transact(_TRANSACTION_onFontUninstalled, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * 字体使用完成后调用
	 * 
	 */
	@Override
	public void onFontEnabled(LocalFontItem font) throws RemoteException {
		final int _TRANSACTION_onFontEnabled = IBinder.FIRST_CALL_TRANSACTION + 2;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// Uses the same presence-marker layout as onFontInstalled and differs only in
			// transaction code +2.
			if (font != null) {
				_data.writeInt(1);
				font.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemoteBinder.transact(_TRANSACTION_onFontEnabled, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * 字体停用后调用
	 * 
	 */
	@Override
	public void onFontDisabled(LocalFontItem font) throws RemoteException {
		final int _TRANSACTION_onFontDisabled = IBinder.FIRST_CALL_TRANSACTION + 3;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(DESCRIPTOR);
			// The font is again preceded by a 1 or 0 marker; code +3 separates this event from
			// enabling.
			if (font != null) {
				_data.writeInt(1);
				font.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			mRemoteBinder.transact(_TRANSACTION_onFontDisabled, _data, _reply,
					0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	/**
	 * 使用系统字体
	 * 
	 */
	@Override
	public void onSystemFontEnabled() throws RemoteException {
		final int _TRANSACTION_onSystemFontEnabled = IBinder.FIRST_CALL_TRANSACTION + 4;
		final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver";
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// Only the descriptor is sent because this event has no arguments, so the receiver
			// tells it apart by code +4 alone.
			_data.writeInterfaceToken(DESCRIPTOR);
			mRemoteBinder
					.transact(_TRANSACTION_onSystemFontEnabled, _data, _reply,
							0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
