/*
 * Adapts a remote IAitalkRecognizer binder to the OnAitalkRecognizer interface, forwarding each
 * call unchanged and turning a RemoteException into a fixed fallback result instead of letting it
 * escape. The proxy is built from the binder in the constructor and rebuilt by onBinderChange from
 * the inherited mBinder field, so later calls go to whichever binder that field holds at the time.
 * Only RemoteException is caught; other exceptions pass to the caller.
 */
package com.iflytek.inputmethod.depend.input.aitalk.services;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.depend.aitalkapp.IAitalkRecognizer;
import com.iflytek.depend.aitalkapp.IAitalkRecognizer$Stub;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;

public class OnAitalkRecognizer$Wrapper extends ServiceWrapper
  implements OnAitalkRecognizer
{
  /**
   * Set in the constructor and replaced by onBinderChange; every forwarding method reads it.
   */
  private IAitalkRecognizer mAitalkRecognizer;

  public OnAitalkRecognizer$Wrapper(IBinder binder, String name)
  {
    super(binder, name);
    this.mAitalkRecognizer = IAitalkRecognizer$Stub.asInterface(binder);
  }

  public int addLexicon(String[] words)
  {
    try
    {
      return this.mAitalkRecognizer.addLexicon(words);
    }
    catch (RemoteException e)
    {
    }
    // A failed remote call returns 0 here, as does setAitalkRecoMode, while appendData, endData,
    // getAitalkSubVer and getPid fall back to -1 and the boolean calls to false.
    return 0;
  }

  public int appendData(byte[] data, int length)
  {
    try
    {
      return this.mAitalkRecognizer.appendData(data, length);
    }
    catch (RemoteException e)
    {
    }
    return -1;
  }

  public void createEngine(int type, String path, int flag)
  {
    try
    {
      this.mAitalkRecognizer.createEngine(type, path, flag);
      // The void calls drop a RemoteException without a trace, so the caller cannot tell whether
      // the remote call went through.
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public void destroy()
  {
    try
    {
      this.mAitalkRecognizer.destroy();
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public int endData()
  {
    try
    {
      return this.mAitalkRecognizer.endData();
    }
    catch (RemoteException e)
    {
    }
    return -1;
  }

  public int getAitalkSubVer()
  {
    try
    {
      return this.mAitalkRecognizer.getAitalkSubVer();
    }
    catch (RemoteException e)
    {
    }
    return -1;
  }

  public int getPid()
  {
    try
    {
      return this.mAitalkRecognizer.getPid();
    }
    catch (RemoteException e)
    {
    }
    return -1;
  }

  public void initEngine(int type, String path, int flag, IAitalkListener listener)
  {
    try
    {
      this.mAitalkRecognizer.initEngine(type, path, flag, listener);
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public boolean isInited()
  {
    try
    {
      return this.mAitalkRecognizer.isInited();
    }
    catch (RemoteException e)
    {
    }
    return false;
  }

  public void kill()
  {
    try
    {
      this.mAitalkRecognizer.kill();
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public boolean loadLibrary(String libName)
  {
    try
    {
      return this.mAitalkRecognizer.loadLibrary(libName);
    }
    catch (RemoteException e)
    {
    }
    return false;
  }

  public void onBinderChange()
  {
    // Call after the inherited mBinder changes; until then the methods keep using the proxy built
    // from the earlier binder.
    this.mAitalkRecognizer = IAitalkRecognizer$Stub.asInterface(this.mBinder);
  }

  public void onDestroy()
  {
  }

  public void setAitalkListener(IAitalkListener listener)
  {
    try
    {
      this.mAitalkRecognizer.setAitalkListener(listener);
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public void setAitalkParam(int key, int value)
  {
    try
    {
      this.mAitalkRecognizer.setAitalkParam(key, value);
      return;
    }
    catch (RemoteException e)
    {
    }
  }

  public int setAitalkRecoMode(int mode)
  {
    try
    {
      return this.mAitalkRecognizer.setAitalkRecoMode(mode);
    }
    catch (RemoteException e)
    {
    }
    return 0;
  }

  public boolean startTalk(IAitalkListener listener, String param)
  {
    try
    {
      return this.mAitalkRecognizer.startTalk(listener, param);
    }
    catch (RemoteException e)
    {
    }
    return false;
  }

  public void stopTalk()
  {
    try
    {
      this.mAitalkRecognizer.stopTalk();
      return;
    }
    catch (RemoteException e)
    {
    }
  }
}
