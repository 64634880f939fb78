/*
 * Server-side Binder base for the user phrase interface, where a subclass implements
 * getUserPhraseData and releaseUserPhraseData. onTransact checks the interface token on each
 * incoming parcel, calls the matching method and writes a no-exception reply. asInterface lets
 * clients get an IUserPhraseBinder: the local object when the binder lives in this process,
 * otherwise a UserPhraseBinderProxy around it.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.UserPhraseBinderProxy;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;

/**
 * Binder stub: transaction 1 returns the user phrase binder, 2 releases it, and
 * INTERFACE_TRANSACTION replies with the descriptor.
 */
public abstract class IUserPhraseBinder$Stub extends Binder implements IUserPhraseBinder {
	private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.IUserPhraseBinder";
	static final int TRANSACTION_getUserPhraseData = 1;
	static final int TRANSACTION_releaseUserPhraseData = 2;

	public IUserPhraseBinder$Stub() {
		this.attachInterface(this, "com.iflytek.depend.mainapp.IUserPhraseBinder");
	}

	/**
	 * Returns null for a null binder; the local lookup succeeds only because the constructor
	 * attached this object under the same descriptor.
	 */
	public static IUserPhraseBinder asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			IInterface localInterface = binder.queryLocalInterface("com.iflytek.depend.mainapp.IUserPhraseBinder");
			return (localInterface != null && localInterface instanceof IUserPhraseBinder?
					(IUserPhraseBinder) localInterface :
					new UserPhraseBinderProxy(binder));
		}
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case TRANSACTION_getUserPhraseData:
				// enforceInterface throws SecurityException if the caller wrote a different
				// interface token.
				data.enforceInterface("com.iflytek.depend.mainapp.IUserPhraseBinder");
				IRemoteUserPhrase userPhraseData = this.getUserPhraseData();
				reply.writeNoException();
				// A null result is written as a null binder so the client receives null instead of
				// a failure.
				reply.writeStrongBinder(userPhraseData != null ? userPhraseData.asBinder() : null);
				return true;
			case TRANSACTION_releaseUserPhraseData:
				data.enforceInterface("com.iflytek.depend.mainapp.IUserPhraseBinder");
				this.releaseUserPhraseData();
				reply.writeNoException();
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString("com.iflytek.depend.mainapp.IUserPhraseBinder");
				return true;
			default:
				// Any other code goes to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
		}
	}
}
