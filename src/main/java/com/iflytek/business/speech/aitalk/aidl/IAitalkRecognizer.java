/*
 * Declares the recognizer operations that IAitalkRecognizer$Stub dispatches on the service side
 * and IAitalkRecognizer$Stub$Proxy forwards from clients. Every method throws RemoteException
 * because a call may cross a process boundary.
 */
package com.iflytek.business.speech.aitalk.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IAitalkRecognizer extends IInterface
{
  public abstract int addLexicon(String[] lexicon)
    throws RemoteException;

  /**
   * Both data and length are sent, and the Proxy transfers all of data regardless of length.
   */
  public abstract int appendData(byte[] data, int length)
    throws RemoteException;

  public abstract void createEngine(int engineType, String path, int option)
    throws RemoteException;

  public abstract void destroy()
    throws RemoteException;

  public abstract int endData()
    throws RemoteException;

  public abstract int getAitalkSubVer()
    throws RemoteException;

  public abstract int getPid()
    throws RemoteException;

  /**
   * listener may be null; it then travels as a null binder.
   */
  public abstract void initEngine(int engineType, String path, int option, IAitalkListener listener)
    throws RemoteException;

  public abstract boolean isInited()
    throws RemoteException;

  public abstract boolean loadLibrary(String libraryName)
    throws RemoteException;

  public abstract void setAitalkListener(IAitalkListener listener)
    throws RemoteException;

  public abstract void setAitalkParam(int key, int value)
    throws RemoteException;

  public abstract int setAitalkRecoMode(int mode)
    throws RemoteException;

  /**
   * The int-based booleans on the wire become true for any nonzero reply.
   */
  public abstract boolean startTalk(IAitalkListener listener, String params)
    throws RemoteException;

  public abstract void stopTalk()
    throws RemoteException;
}
