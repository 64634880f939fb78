/*
 * Adapts a binder to the IRemoteSmart calls. The constructor hands the binder and name to
 * ServiceWrapper and turns the binder into an ISmartEngineBinder proxy with
 * ISmartEngineBinder$Stub.asInterface. Each method forwards its arguments unchanged to that proxy.
 * Every method first checks the proxy for null and catches RemoteException, so a missing engine or
 * a failed remote call yields false, 0 or null, or nothing for void methods, instead of an error.
 * onBinderChange rebuilds the proxy from the inherited mBinder and onDestroy clears it, so between
 * onDestroy and the next onBinderChange every call returns its default.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.ISmartEngineBinder;
import com.iflytek.inputmethod.smart.api.ISmartEngineBinder$Stub;

import java.util.List;

/**
 * Forwards calls to the smart engine binder; a missing binder or a failed
 * remote call yields the default value.
 */
public class IRemoteSmart$Wrapper extends ServiceWrapper
  implements IRemoteSmart
{
  /**
   * Proxy shared by all forwarding methods; it is replaced in onBinderChange and set to null in
   * onDestroy, so each method reads it under a null check rather than assuming it is set.
   */
  private ISmartEngineBinder smartEngine;

  public IRemoteSmart$Wrapper(IBinder binder, String name)
  {
    super(binder, name);
    // asInterface returns null for a null binder, which leaves the wrapper usable but makes each
    // call return its default.
    this.smartEngine = ISmartEngineBinder$Stub.asInterface(binder);
  }

  @Override
  public boolean loadOrSaveUserAssociate(String fileName, int type)
  {
    // false doubles as the failure value, so a caller cannot tell an engine answer of false from a
    // missing engine or a RemoteException.
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        // Only RemoteException is caught; any other exception thrown by the proxy reaches the
        // caller.
        result = this.smartEngine.loadOrSaveUserAssociate(fileName, type);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public String getEngineVersion()
  {
    // Stays null when the engine is missing or the call fails, so callers must null-check the
    // version.
    String version = null;
    if (this.smartEngine != null)
    {
      try
      {
        version = this.smartEngine.getEngineVersion();
      }
      catch (RemoteException e)
      {
      }
    }
    return version;
  }

  @Override
  public boolean deleteUserAssociate()
  {
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.deleteUserAssociate();
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public ClassDictInfo getClassDictInfo(String accessId, boolean domainSync)
  {
    ClassDictInfo info = null;
    if (this.smartEngine != null)
    {
      try
      {
        info = this.smartEngine.getClassDictInfo(accessId, domainSync);
      }
      catch (RemoteException e)
      {
      }
    }
    return info;
  }

  @Override
  public boolean unloadClassDict(int dectId, String domainClassName)
  {
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.unloadClassDict(dectId, domainClassName);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public ClassDictInfo loadClassDict(String accessId, boolean domainSync)
  {
    ClassDictInfo info = null;
    if (this.smartEngine != null)
    {
      try
      {
        info = this.smartEngine.loadClassDict(accessId, domainSync);
      }
      catch (RemoteException e)
      {
      }
    }
    return info;
  }

  @Override
  public List<ClassDictInfo> getLoadedClassDictList()
  {
    // null here, not an empty list, signals a missing engine or a failed call; callers iterating
    // the result must check for it.
    List<ClassDictInfo> list = null;
    if (this.smartEngine != null)
    {
      try
      {
        list = this.smartEngine.getLoadedClassDictList();
      }
      catch (RemoteException e)
      {
      }
    }
    return list;
  }

  @Override
  public int smartAddContactToEngine(String[] contacts)
  {
    // The result 0 comes back both when the engine returns 0 and when it could not be reached.
    int result = 0;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.smartAddContactToEngine(contacts);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public void saveUserWordsToDictionary()
  {
    // Void calls are dropped silently when the engine is absent or the call fails, so the caller
    // gets no sign that the call did not happen.
    if (this.smartEngine != null)
    {
      try
      {
        this.smartEngine.saveUserWordsToDictionary();
      }
      catch (RemoteException e)
      {
      }
    }
  }

  @Override
  public boolean deleteUserWords(int index)
  {
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.deleteUserWords(index);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public boolean saveUserWords(String strUserDefined, int index)
  {
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.saveUserWords(strUserDefined, index);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public int importUserWords(String fileName, int imeState)
  {
    int result = 0;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.importUserWords(fileName, imeState);
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public boolean loadUserDictionary()
  {
    boolean result = false;
    if (this.smartEngine != null)
    {
      try
      {
        result = this.smartEngine.loadUserDictionary();
      }
      catch (RemoteException e)
      {
      }
    }
    return result;
  }

  @Override
  public void setShuangPinType(int mode)
  {
    if (this.smartEngine != null)
    {
      try
      {
        this.smartEngine.setShuangPinType(mode);
      }
      catch (RemoteException e)
      {
      }
    }
  }

  @Override
  public void setFuzzyRules(int method)
  {
    if (this.smartEngine != null)
    {
      try
      {
        this.smartEngine.setFuzzyRules(method);
      }
      catch (RemoteException e)
      {
      }
    }
  }

  @Override
  public void updateDictStatus(int dictType, boolean enable)
  {
    if (this.smartEngine != null)
    {
      try
      {
        this.smartEngine.updateDictStatus(dictType, enable);
      }
      catch (RemoteException e)
      {
      }
    }
  }

  @Override
  public void onBinderChange()
  {
    // Re-reading mBinder from ServiceWrapper points later calls at the current binder; without it
    // the wrapper would keep calling the proxy built in the constructor.
    this.smartEngine = ISmartEngineBinder$Stub.asInterface(this.mBinder);
  }

  @Override
  public void onDestroy()
  {
    // Clearing the proxy makes each later call take the default path instead of using a binder
    // from before destruction.
    this.smartEngine = null;
  }
}
