/*
 * Client-side marshalling for IAitalkRecognizer calls made across a Binder. Each method takes two
 * pooled Parcels and writes the interface token and then its arguments. It sends them with a
 * blocking transact under the matching transaction code from IAitalkRecognizer$Stub, then reads
 * back any remote exception and the return value. The only state is the remote IBinder given at
 * construction, which every call shares. The order in which each method writes arguments must
 * mirror the order IAitalkRecognizer$Stub.onTransact reads them, and booleans come back as ints
 * that count as true when nonzero.
 */
package com.iflytek.business.speech.aitalk.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IAitalkRecognizer$Stub$Proxy
  implements IAitalkRecognizer
{
  /**
   * Target of every transact call and also what asBinder returns, so this proxy can be written
   * into another Parcel as the same remote object rather than as a new one.
   */
  private IBinder mRemote;

  /**
   * Created by IAitalkRecognizer$Stub.asInterface only when the binder has no matching local
   * implementation in this process.
   */
  IAitalkRecognizer$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  @Override
  public int addLexicon(String[] lexicon)
    throws RemoteException
  {
    // Both parcels come from the Parcel pool, and the finally block recycles them whether transact
    // or readException throws, so no path through the method holds on to them.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token must come first, because the Stub's enforceInterface checks it before reading
      // any argument and rejects a parcel written for another interface.
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      data.writeStringArray(lexicon);
      // Flags 0 means a two-way call: transact blocks until the remote side has filled reply.
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_addLexicon, data, reply, 0);
      // Rethrows an exception the remote method reported in the reply before any result is read;
      // the reply begins with the status header written by writeNoException, so skipping this call
      // would misalign the readInt that follows.
      reply.readException();
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public IBinder asBinder()
  {
    return this.mRemote;
  }

  @Override
  public int appendData(byte[] buffer, int length)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // writeByteArray sends the whole buffer with its own length prefix, whatever length says,
      // and length travels as a separate int; a 4096-byte buffer with length 1000 still moves 4096
      // bytes, and the receiver gets both values.
      data.writeByteArray(buffer);
      data.writeInt(length);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_appendData, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void createEngine(int engineType, String path, int option)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      data.writeInt(engineType);
      data.writeString(path);
      data.writeInt(option);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_createEngine, data, reply, 0);
      // createEngine has no return value but still waits for the reply, so a failure on the remote
      // side reaches the caller as an exception here.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void destroy()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_destroy, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int endData()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_endData, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int getAitalkSubVer()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_getAitalkSubVer, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Returns the same descriptor string that every method writes as its token and that the Stub
   * enforces.
   */
  public String getInterfaceDescriptor()
  {
    return "com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer";
  }

  @Override
  public int getPid()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_getPid, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void initEngine(int engineType, String path, int option, IAitalkListener listener)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      data.writeInt(engineType);
      data.writeString(path);
      data.writeInt(option);
      // A null listener is written as a null binder; otherwise its binder is sent so the remote
      // side can call back into this process. It goes after the three scalars, which is the order
      // the Stub reads them in.
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_initEngine, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean isInited()
    throws RemoteException
  {
    // Stays false unless the reply int is nonzero: a reply of 1 gives true and a reply of 0 gives
    // false, matching the 1-or-0 the Stub writes.
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_isInited, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean loadLibrary(String libraryName)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      data.writeString(libraryName);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_loadLibrary, data, reply, 0);
      reply.readException();
      // Same int-to-boolean decoding as isInited, so a failed load on the remote side returns
      // false, not an exception, unless the remote side threw.
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void setAitalkListener(IAitalkListener listener)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    IBinder binder;
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // Applies the same null handling as initEngine, written out as an if, so clearing the
      // listener sends a null binder.
      if (listener != null)
        binder = listener.asBinder();
      else
        binder = null;
      data.writeStrongBinder(binder);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_setAitalkListener, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void setAitalkParam(int key, int value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // key is written before value, and the Stub reads them in that same order, so swapping these
      // two lines would swap the arguments on the remote side.
      data.writeInt(key);
      data.writeInt(value);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_setAitalkParam, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int setAitalkRecoMode(int mode)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      data.writeInt(mode);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_setAitalkRecoMode, data, reply, 0);
      reply.readException();
      // The remote int is passed back unchanged; no value is treated specially here.
      int value = reply.readInt();
      return value;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean startTalk(IAitalkListener listener, String params)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // The listener binder is written before params, and TRANSACTION_startTalk in the Stub reads
      // the binder first.
      data.writeStrongBinder(listener != null ? listener.asBinder() : null);
      data.writeString(params);
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_startTalk, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void stopTalk()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      this.mRemote.transact(IAitalkRecognizer$Stub.TRANSACTION_stopTalk, data, reply, 0);
      // Even with no result to read, this call surfaces a remote exception to the caller.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
