/*
 * Acts as the receiving side of the INoticeListener Binder interface. The constructor registers
 * the object under its descriptor. asInterface returns that local object in the same process, or
 * wraps a remote binder in NoticeListenerProxy. onTransact unpacks an onNotice call, an optional
 * NoticeItem and a boolean, and passes it to the subclass.
 */
package com.iflytek.inputmethod.depend.notice.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.NoticeListenerProxy;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

public  abstract class NoticeListenerStub extends Binder implements INoticeListener {
	private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.notice.interfaces.INoticeListener";
	public NoticeListenerStub(){
		this.attachInterface(this, DESCRIPTOR);
	}
	
	public static INoticeListener asInterface(IBinder obj){
		if(obj == null){
			return null;
		}
		// A non-null result means the binder lives in this process, so calls skip marshalling.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if(iin != null && iin instanceof INoticeListener){
			return (INoticeListener) iin;
		}
		return new NoticeListenerProxy(obj);
	}
	@Override
	public IBinder asBinder() {
		return this;
	}
	static final int TRANSACTION_onNotice =  IBinder.FIRST_CALL_TRANSACTION;
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_onNotice:
			data.enforceInterface(DESCRIPTOR);
			// a non-zero marker precedes a parcelled item
			NoticeItem _item;
			// A zero marker means the caller sent a null item.
			if (data.readInt() != 0)
			{
               _item = NoticeItem.CREATOR.createFromParcel(data);
             } else {
               _item = null;
            }
			// The state travels as an int, and any non-zero value is true.
			boolean _state = 0 != data.readInt();
			this.onNotice(_item, _state);
			reply.writeNoException();
			return true;
		}
		// Unknown codes go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
