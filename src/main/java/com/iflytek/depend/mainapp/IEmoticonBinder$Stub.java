/*
 * Server-side Binder base for the emoticon interface, where a subclass supplies getEmoticon and
 * releaseEmoticon. onTransact checks the interface token on each incoming call, invokes the
 * matching method and writes the reply. asInterface is the client entry point: it returns the
 * object itself when the binder is local, and otherwise wraps it in EmoticonBinderProxy.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmoticonBinderProxy;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;

/**
 * Binder stub: transaction 1 returns the emoticon binder, 2 releases it, and
 * INTERFACE_TRANSACTION replies with the descriptor.
 */
public abstract class IEmoticonBinder$Stub extends Binder implements IEmoticonBinder {
	private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IEmoticonBinder";
	static final int TRANSACTION_getEmoticon = 1;
	static final int TRANSACTION_releaseEmoticon = 2;

	public IEmoticonBinder$Stub() {
		this.attachInterface(this, "com.iflytek.depend.mainapp.IEmoticonBinder");
	}

	/**
	 * A null binder gives null; queryLocalInterface finds this object only because the constructor
	 * attached it under the same descriptor.
	 */
	public static IEmoticonBinder asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			IInterface localInterface = binder.queryLocalInterface("com.iflytek.depend.mainapp.IEmoticonBinder");
			return (localInterface != null && localInterface instanceof IEmoticonBinder?
					(IEmoticonBinder) localInterface :
					new EmoticonBinderProxy(binder));
		}
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case TRANSACTION_getEmoticon:
				// enforceInterface throws SecurityException when the caller's interface token does
				// not match the descriptor.
				data.enforceInterface("com.iflytek.depend.mainapp.IEmoticonBinder");
				IRemoteEmoticon emoticon = this.getEmoticon();
				reply.writeNoException();
				// A null emoticon is sent as a null binder, so the caller can tell that none is
				// available.
				reply.writeStrongBinder(emoticon != null ? emoticon.asBinder() : null);
				return true;
			case TRANSACTION_releaseEmoticon:
				data.enforceInterface("com.iflytek.depend.mainapp.IEmoticonBinder");
				this.releaseEmoticon();
				reply.writeNoException();
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString("com.iflytek.depend.mainapp.IEmoticonBinder");
				return true;
			default:
				// Unknown codes fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
		}
	}
}
