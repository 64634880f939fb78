/*
 * Server-side dispatch for IAitalkRecognizer: a Binder subclass that a concrete service extends by
 * implementing the interface methods. onTransact decodes each incoming transaction code, checks
 * the interface token, and reads the arguments in the order the Proxy wrote them. It then calls
 * the matching method and writes a no-exception header followed by any result. asInterface is the
 * client entry point: it returns an in-process object directly or wraps a remote binder in
 * IAitalkRecognizer$Stub$Proxy. The transaction constants are the contract both sides share.
 */
package com.iflytek.business.speech.aitalk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAitalkRecognizer$Stub extends Binder
  implements IAitalkRecognizer
{
  private static final String DESCRIPTOR = "com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer";
  /**
   * Codes 1 through 15, each distinct; the Proxy sends these same constants, so both ends must be
   * built with identical values or calls land on the wrong method.
   */
  static final int TRANSACTION_addLexicon = 15;
  static final int TRANSACTION_appendData = 11;
  static final int TRANSACTION_createEngine = 3;
  static final int TRANSACTION_destroy = 8;
  static final int TRANSACTION_endData = 12;
  static final int TRANSACTION_getAitalkSubVer = 6;
  static final int TRANSACTION_getPid = 1;
  static final int TRANSACTION_initEngine = 4;
  static final int TRANSACTION_isInited = 5;
  static final int TRANSACTION_loadLibrary = 2;
  static final int TRANSACTION_setAitalkListener = 7;
  static final int TRANSACTION_setAitalkParam = 13;
  static final int TRANSACTION_setAitalkRecoMode = 14;
  static final int TRANSACTION_startTalk = 9;
  static final int TRANSACTION_stopTalk = 10;

  public IAitalkRecognizer$Stub()
  {
    // Registers this object under the descriptor so that queryLocalInterface on this binder
    // returns it, which lets asInterface skip the proxy for callers in the same process.
    attachInterface(this, "com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
  }

  public static IAitalkRecognizer asInterface(IBinder binder)
  {
    IAitalkRecognizer recognizer;
    // A null binder yields a null recognizer instead of a proxy that would fail on its first call.
    if (binder == null)
    {
      recognizer = null;
    }
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // In-process calls go straight to the object with no parceling. Any other binder, including
      // one whose local interface is of another type, is wrapped in a proxy that transacts.
      if (localInterface != null && localInterface instanceof IAitalkRecognizer)
        recognizer = (IAitalkRecognizer)localInterface;
      else
        recognizer = new IAitalkRecognizer$Stub$Proxy(binder);
    }
    return recognizer;
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Stays true for every code in the switch; only codes outside it take their value from
    // Binder.onTransact.
    boolean handled = true;
    switch (code)
    {
    case TRANSACTION_getPid:
    {
      // enforceInterface throws SecurityException when the parcel's token is not this descriptor,
      // so no argument is read from a mismatched parcel.
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int pid = getPid();
      reply.writeNoException();
      reply.writeInt(pid);
      break;
    }
    case TRANSACTION_loadLibrary:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      String libraryName = data.readString();
      boolean loaded = loadLibrary(libraryName);
      reply.writeNoException();
      // Booleans go out as 1 or 0, and the Proxy treats any nonzero int as true.
      reply.writeInt(loaded ? 1 : 0);
      break;
    }
    case TRANSACTION_createEngine:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int engineType = data.readInt();
      String path = data.readString();
      int option = data.readInt();
      createEngine(engineType, path, option);
      reply.writeNoException();
      break;
    }
    case TRANSACTION_initEngine:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int engineType = data.readInt();
      String path = data.readString();
      int option = data.readInt();
      // The listener is read last, after engineType, path and option, because the Proxy writes it
      // last. The binder is turned back into a listener before the implementation sees it.
      IAitalkListener listener = IAitalkListener.Stub.asInterface(data.readStrongBinder());
      initEngine(engineType, path, option, listener);
      reply.writeNoException();
      break;
    }
    case TRANSACTION_isInited:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      boolean inited = isInited();
      reply.writeNoException();
      reply.writeInt(inited ? 1 : 0);
      break;
    }
    case TRANSACTION_getAitalkSubVer:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int subVersion = getAitalkSubVer();
      reply.writeNoException();
      reply.writeInt(subVersion);
      break;
    }
    case TRANSACTION_setAitalkListener:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      IAitalkListener listener = IAitalkListener.Stub.asInterface(data.readStrongBinder());
      setAitalkListener(listener);
      reply.writeNoException();
      break;
    }
    case TRANSACTION_destroy:
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // The implementation runs before writeNoException, so if it throws, the header is never
      // written here and the exception propagates out of onTransact.
      destroy();
      reply.writeNoException();
      break;
    case TRANSACTION_startTalk:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      IAitalkListener listener = IAitalkListener.Stub.asInterface(data.readStrongBinder());
      String params = data.readString();
      boolean started = startTalk(listener, params);
      reply.writeNoException();
      reply.writeInt(started ? 1 : 0);
      break;
    }
    case TRANSACTION_stopTalk:
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      stopTalk();
      reply.writeNoException();
      break;
    case TRANSACTION_appendData:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // createByteArray reads the length-prefixed array written by writeByteArray, so buffer holds
      // the full array that was sent. The separate length int is passed through as received.
      byte[] buffer = data.createByteArray();
      int length = data.readInt();
      int appendResult = appendData(buffer, length);
      reply.writeNoException();
      reply.writeInt(appendResult);
      break;
    }
    case TRANSACTION_endData:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int endResult = endData();
      reply.writeNoException();
      reply.writeInt(endResult);
      break;
    }
    case TRANSACTION_setAitalkParam:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int key = data.readInt();
      int value = data.readInt();
      setAitalkParam(key, value);
      reply.writeNoException();
      break;
    }
    case TRANSACTION_setAitalkRecoMode:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      int mode = data.readInt();
      int modeResult = setAitalkRecoMode(mode);
      reply.writeNoException();
      reply.writeInt(modeResult);
      break;
    }
    case TRANSACTION_addLexicon:
    {
      data.enforceInterface("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      // createStringArray mirrors writeStringArray on the Proxy side, and the implementation gets
      // the whole array.
      String[] lexicon = data.createStringArray();
      int lexiconResult = addLexicon(lexicon);
      reply.writeNoException();
      reply.writeInt(lexiconResult);
      break;
    }
    // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with the
    // descriptor and needs no token check.
    case INTERFACE_TRANSACTION:
      reply.writeString("com.iflytek.business.speech.aitalk.aidl.IAitalkRecognizer");
      break;
    default:
      // Unknown codes go to Binder.onTransact, whose return value tells the caller whether the
      // code was handled.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
