package com.iflytek.depend.aitalkapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener$Stub;

/**
 * Binder receiving side of IAitalkRecognizer; asInterface gives the local object in the same
 * process, otherwise a Proxy that marshals each call under the same transaction code.
 */
public abstract class IAitalkRecognizer$Stub extends Binder implements IAitalkRecognizer
{
  /**
   * This must equal the token the remote side writes and expects. Changing it makes
   * enforceInterface reject every call.
   */
  private static final String DESCRIPTOR = "com.iflytek.depend.aitalkapp.IAitalkRecognizer";
  /**
   * These codes are the wire protocol, starting at 1 (IBinder.FIRST_CALL_TRANSACTION). Both
   * processes must agree on every number, so renumber only together with the remote side.
   */
  static final int TRANSACTION_getPid = 1;
  static final int TRANSACTION_loadLibrary = 2;
  static final int TRANSACTION_createEngine = 3;
  static final int TRANSACTION_initEngine = 4;
  static final int TRANSACTION_isInited = 5;
  static final int TRANSACTION_getAitalkSubVer = 6;
  static final int TRANSACTION_setAitalkListener = 7;
  static final int TRANSACTION_destroy = 8;
  static final int TRANSACTION_kill = 9;
  static final int TRANSACTION_startTalk = 10;
  static final int TRANSACTION_stopTalk = 11;
  static final int TRANSACTION_appendData = 12;
  static final int TRANSACTION_endData = 13;
  static final int TRANSACTION_setAitalkParam = 14;
  static final int TRANSACTION_setAitalkRecoMode = 15;
  static final int TRANSACTION_addLexicon = 16;

  public IAitalkRecognizer$Stub()
  {
    // Registering under the descriptor lets asInterface in the same process return this object
    // directly, with no parcels.
    attachInterface(this, DESCRIPTOR);
  }

  public static IAitalkRecognizer asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
    // A local object of another type under this descriptor is not used and falls through to a
    // Proxy.
    if ((iin != null) && ((iin instanceof IAitalkRecognizer)))
      return (IAitalkRecognizer)iin;
    // Each call makes a new Proxy, so two results for the same binder are different objects.
    return new Proxy(binder);
  }

  public IBinder asBinder()
  {
    return this;
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    // The framework's descriptor query is answered without an interface check.
    case INTERFACE_TRANSACTION:
      reply.writeString(DESCRIPTOR);
      return true;
    case TRANSACTION_getPid:
    {
      // This rejects parcels written for another interface, because enforceInterface throws
      // SecurityException on a token mismatch.
      data.enforceInterface(DESCRIPTOR);
      int _result = getPid();
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    case TRANSACTION_loadLibrary:
    {
      data.enforceInterface(DESCRIPTOR);
      // Booleans travel as the int 1 or 0, and the Proxy reads any nonzero value as true.
      boolean _result = loadLibrary(data.readString());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_createEngine:
    {
      data.enforceInterface(DESCRIPTOR);
      // Arguments must be read in the order the Proxy writes them: int, string, int.
      createEngine(data.readInt(), data.readString(), data.readInt());
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_initEngine:
    {
      data.enforceInterface(DESCRIPTOR);
      // A null binder becomes a null listener, since asInterface returns null for it.
      initEngine(data.readInt(), data.readString(), data.readInt(), IAitalkListener$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_isInited:
    {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = isInited();
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_getAitalkSubVer:
    {
      data.enforceInterface(DESCRIPTOR);
      int _result = getAitalkSubVer();
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    case TRANSACTION_setAitalkListener:
    {
      data.enforceInterface(DESCRIPTOR);
      setAitalkListener(IAitalkListener$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_destroy:
    {
      data.enforceInterface(DESCRIPTOR);
      destroy();
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_kill:
    {
      data.enforceInterface(DESCRIPTOR);
      kill();
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_startTalk:
    {
      data.enforceInterface(DESCRIPTOR);
      boolean _result = startTalk(IAitalkListener$Stub.asInterface(data.readStrongBinder()), data.readString());
      reply.writeNoException();
      reply.writeInt(_result ? 1 : 0);
      return true;
    }
    case TRANSACTION_stopTalk:
    {
      data.enforceInterface(DESCRIPTOR);
      stopTalk();
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_appendData:
    {
      data.enforceInterface(DESCRIPTOR);
      // createByteArray gives null when the sender wrote a null array. length is passed on as sent
      // and is not checked against the array size.
      int _result = appendData(data.createByteArray(), data.readInt());
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    case TRANSACTION_endData:
    {
      data.enforceInterface(DESCRIPTOR);
      int _result = endData();
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    case TRANSACTION_setAitalkParam:
    {
      data.enforceInterface(DESCRIPTOR);
      setAitalkParam(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    }
    case TRANSACTION_setAitalkRecoMode:
    {
      data.enforceInterface(DESCRIPTOR);
      int _result = setAitalkRecoMode(data.readInt());
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    case TRANSACTION_addLexicon:
    {
      data.enforceInterface(DESCRIPTOR);
      // A null array sent by the caller arrives here as null.
      int _result = addLexicon(data.createStringArray());
      reply.writeNoException();
      reply.writeInt(_result);
      return true;
    }
    default:
      // Unknown codes go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
  }

  /**
   * This is the client side. Each call writes the token and arguments, blocks until the remote
   * returns, then rethrows any exception the remote side reported.
   */
  private static class Proxy implements IAitalkRecognizer
  {
    private final IBinder mRemote;

    Proxy(IBinder remote)
    {
      mRemote = remote;
    }

    public IBinder asBinder()
    {
      return mRemote;
    }

    public int getPid() throws RemoteException
    {
      // Both parcels come from the pool and go back in finally, also when transact or
      // readException throws.
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        // Flag 0 makes this a two-way call, so transact waits for the reply.
        mRemote.transact(TRANSACTION_getPid, _data, _reply, 0);
        // This must come before reading the result, because the reply starts with the exception
        // header.
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public boolean loadLibrary(String libraryName) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeString(libraryName);
        mRemote.transact(TRANSACTION_loadLibrary, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt() != 0;
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void createEngine(int version, String param, int mode) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeInt(version);
        _data.writeString(param);
        _data.writeInt(mode);
        mRemote.transact(TRANSACTION_createEngine, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void initEngine(int version, String param, int mode, IAitalkListener listener) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeInt(version);
        _data.writeString(param);
        _data.writeInt(mode);
        // A null listener is sent as a null binder, which the stub turns back into null.
        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        mRemote.transact(TRANSACTION_initEngine, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public boolean isInited() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_isInited, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt() != 0;
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public int getAitalkSubVer() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_getAitalkSubVer, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void setAitalkListener(IAitalkListener listener) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        mRemote.transact(TRANSACTION_setAitalkListener, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void destroy() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_destroy, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void kill() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_kill, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public boolean startTalk(IAitalkListener listener, String param) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        _data.writeString(param);
        mRemote.transact(TRANSACTION_startTalk, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt() != 0;
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void stopTalk() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_stopTalk, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public int appendData(byte[] data, int length) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        // The array and length go separately, so the whole array is copied whatever length says.
        _data.writeByteArray(data);
        _data.writeInt(length);
        mRemote.transact(TRANSACTION_appendData, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public int endData() throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        mRemote.transact(TRANSACTION_endData, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public void setAitalkParam(int key, int value) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeInt(key);
        _data.writeInt(value);
        mRemote.transact(TRANSACTION_setAitalkParam, _data, _reply, 0);
        _reply.readException();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public int setAitalkRecoMode(int mode) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        _data.writeInt(mode);
        mRemote.transact(TRANSACTION_setAitalkRecoMode, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }

    public int addLexicon(String[] lexicon) throws RemoteException
    {
      Parcel _data = Parcel.obtain();
      Parcel _reply = Parcel.obtain();
      try
      {
        _data.writeInterfaceToken(DESCRIPTOR);
        // The array is sent whole, and null is allowed.
        _data.writeStringArray(lexicon);
        mRemote.transact(TRANSACTION_addLexicon, _data, _reply, 0);
        _reply.readException();
        return _reply.readInt();
      }
      finally
      {
        _reply.recycle();
        _data.recycle();
      }
    }
  }
}
