package com.iflytek.depend.aitalkapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;

/**
 * Binder contract of the offline recognizer that the aitalk bundle serves.
 */
public interface IAitalkRecognizer extends IInterface
{
  /**
   * Through the Proxy, each method is a blocking call into another process and throws
   * RemoteException if that call fails, for example when the process has died.
   */
  int getPid() throws RemoteException;

  boolean loadLibrary(String libraryName) throws RemoteException;

  void createEngine(int version, String param, int mode) throws RemoteException;

  void initEngine(int version, String param, int mode, IAitalkListener listener) throws RemoteException;

  boolean isInited() throws RemoteException;

  int getAitalkSubVer() throws RemoteException;

  void setAitalkListener(IAitalkListener listener) throws RemoteException;

  void destroy() throws RemoteException;

  void kill() throws RemoteException;

  boolean startTalk(IAitalkListener listener, String param) throws RemoteException;

  void stopTalk() throws RemoteException;

  /**
   * length is sent beside data and is not derived from it.
   */
  int appendData(byte[] data, int length) throws RemoteException;

  int endData() throws RemoteException;

  void setAitalkParam(int key, int value) throws RemoteException;

  int setAitalkRecoMode(int mode) throws RemoteException;

  int addLexicon(String[] lexicon) throws RemoteException;
}
