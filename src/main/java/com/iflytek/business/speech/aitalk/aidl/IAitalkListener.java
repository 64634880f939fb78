/*
 * Defines a Binder callback contract for aitalk events in the standard AIDL stub-and-proxy shape.
 * A receiving object extends Stub and implements the nine methods, and onTransact unpacks each
 * incoming parcel and calls the matching method. A sender gets an IAitalkListener from
 * asInterface, which returns the local object in the same process or else a Proxy. The Proxy packs
 * each call into a parcel and sends it with mRemote.transact. Both sides rely on DESCRIPTOR and
 * the TRANSACTION_ codes agreeing, and on arguments being written and read in the same order.
 * Every call waits for its reply, and onGetMark is the only method that returns data.
 */
package com.iflytek.business.speech.aitalk.aidl;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

/**
 * Extends IInterface, so every implementation must supply asBinder: Stub returns itself and Proxy
 * returns the remote binder.
 */
public interface IAitalkListener extends android.os.IInterface {

	/**
	 * Abstract because the nine callbacks are left to the subclass; this class supplies only the
	 * marshalling.
	 */
	public static abstract class Stub extends android.os.Binder implements
			IAitalkListener {

		/**
		 * The token both ends check: Proxy writes it into every request, and onTransact's
		 * enforceInterface rejects parcels that carry a different one.
		 */
		private static final java.lang.String DESCRIPTOR = "com.iflytek.business.speech.aitalk.aidl.IAitalkListener";

		public Stub() {
			// Registers this object under DESCRIPTOR so queryLocalInterface on the same binder
			// returns it, which asInterface depends on.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IAitalkListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				// A null binder gives a null listener rather than a Proxy around nothing.
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Same-process case: the object is returned as is, and calls become plain method calls
			// with no parceling.
			if (((iin != null) && (iin instanceof IAitalkListener))) {
				return ((IAitalkListener) iin);
			}
			// Different process: a new Proxy is built on each call to asInterface.
			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags)
				throws android.os.RemoteException {
			switch (code) {
			// Answers the framework's descriptor query; no interface token is checked for this
			// code.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onBind: {
				// Throws before the callback runs if the caller's token differs from DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				this.onBind();
				// Reached only when the callback returns normally, and lets the Proxy's
				// readException pass without throwing.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onInitFinish: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.onInitFinish(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onAddLexiconFinish: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _arg1;
				// Read in the order the Proxy wrote them, type first and then code; swapping the
				// order on either side would swap the values.
				_arg1 = data.readInt();
				this.onAddLexiconFinish(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onBuildFinish: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				this.onBuildFinish(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onDestroyFinish: {
				data.enforceInterface(DESCRIPTOR);
				this.onDestroyFinish();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onBeginOfSpeech: {
				data.enforceInterface(DESCRIPTOR);
				this.onBeginOfSpeech();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onError: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				this.onError(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onResults: {
				data.enforceInterface(DESCRIPTOR);
				java.util.List<AitalkResult> _arg0;
				// createTypedArrayList pairs with writeTypedList on the Proxy side and rebuilds
				// each element through AitalkResult.CREATOR; the mode int follows the list, so it
				// must be read after it.
				_arg0 = data.createTypedArrayList(AitalkResult.CREATOR);
				int _arg1;
				_arg1 = data.readInt();
				this.onResults(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onGetMark: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _result = this.onGetMark();
				reply.writeNoException();
				// The string goes after the no-exception marker, matching readException and then
				// readString in the Proxy.
				reply.writeString(_result);
				return true;
			}
			}
			// Codes not handled above go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IAitalkListener {
			/**
			 * The remote binder that every call is sent through; it is set once in the
			 * constructor.
			 */
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onBind() throws android.os.RemoteException {
				// Both parcels come from the pool and go back in finally, so they are recycled
				// even when transact or readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make the call synchronous: transact blocks until the other side's
					// onTransact has returned.
					mRemote.transact(Stub.TRANSACTION_onBind, _data, _reply, 0);
					// Throws if the reply carries an exception rather than the no-exception
					// marker.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onInitFinish(int code)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(code);
					mRemote.transact(Stub.TRANSACTION_onInitFinish, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onAddLexiconFinish(int type, int code)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeInt(code);
					mRemote.transact(Stub.TRANSACTION_onAddLexiconFinish,
							_data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onBuildFinish(int type, int code)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeInt(code);
					mRemote.transact(Stub.TRANSACTION_onBuildFinish, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onDestroyFinish() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onDestroyFinish, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onBeginOfSpeech() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onBeginOfSpeech, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onError(int code) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(code);
					mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onResults(
					java.util.List<AitalkResult> results,
					int mode) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null list is written as a null marker and comes back as null from
					// createTypedArrayList.
					_data.writeTypedList(results);
					_data.writeInt(mode);
					mRemote.transact(Stub.TRANSACTION_onResults, _data, _reply,
							0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public java.lang.String onGetMark()
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onGetMark, _data, _reply,
							0);
					_reply.readException();
					// Read only after readException, so a remote failure throws before any string
					// is taken from the reply.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Codes start at FIRST_CALL_TRANSACTION and rise by one in method order; a peer compiled
		 * with a different order would dispatch calls to the wrong methods.
		 */
		static final int TRANSACTION_onBind = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onInitFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onAddLexiconFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onBuildFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_onDestroyFinish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_onBeginOfSpeech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_onResults = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_onGetMark = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
	}

	void onBind() throws android.os.RemoteException;

	void onInitFinish(int code) throws android.os.RemoteException;

	void onAddLexiconFinish(int type, int code) throws android.os.RemoteException;

	void onBuildFinish(int type, int code) throws android.os.RemoteException;

	void onDestroyFinish() throws android.os.RemoteException;

	void onBeginOfSpeech() throws android.os.RemoteException;

	void onError(int code) throws android.os.RemoteException;

	void onResults(java.util.List<AitalkResult> results, int mode)
			throws android.os.RemoteException;

	/**
	 * The only callback that sends a value back to the caller.
	 */
	java.lang.String onGetMark() throws android.os.RemoteException;
}
