package app;

import java.util.Map;

/**
 * Forwards every store operation to one PreferenceStoreImpl built from the builder's entries.
 */
class DelegatingPreferenceStore
  implements PreferenceStore
{
  private PreferenceStore delegate;
  private final int mode;
  
  DelegatingPreferenceStore(PreferenceStoreBuilder paramPreferenceStoreBuilder)
  {
    // The mode is fixed at zero for every instance.
    this.mode = 0;
    initDelegate(paramPreferenceStoreBuilder);
  }
  
  private void initDelegate(PreferenceStoreBuilder paramPreferenceStoreBuilder)
  {
    // A size is never below zero, so only a null list throws; an empty list still creates the
    // store.
    if ((paramPreferenceStoreBuilder.entries == null) || (paramPreferenceStoreBuilder.entries.size() < 0)) {
      throw new PreferenceInitException("your sp list is empty ,can not init!!");
    }
    // Takes the builder's context and entry list as they are at construction.
    this.delegate = new PreferenceStoreImpl(paramPreferenceStoreBuilder.context, paramPreferenceStoreBuilder.entries);
  }
  
  public void apply()
  {
    this.delegate.apply();
  }
  
  public void clearGroup(String paramString)
  {
    this.delegate.clearGroup(paramString);
  }
  
  public void commit()
  {
    this.delegate.commit();
  }
  
  /**
   * The first argument is passed as the group and the second as the key, the same order used by
   * every getter and put.
   */
  public Boolean getBoolean(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getBoolean(paramString1, paramString2);
  }
  
  public Float getFloat(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getFloat(paramString1, paramString2);
  }
  
  public Integer getInteger(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getInteger(paramString1, paramString2);
  }
  
  public Long getLong(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getLong(paramString1, paramString2);
  }
  
  public String getString(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getString(paramString1, paramString2);
  }
  
  public Object getValue(String paramString1, String paramString2)
    throws PreferenceException
  {
    return this.delegate.getValue(paramString1, paramString2);
  }
  
  public Boolean hasKey(String paramString1, String paramString2)
  {
    return this.delegate.hasKey(paramString1, paramString2);
  }
  
  public void putAll(String paramString, Map<String, ?> paramMap)
  {
    this.delegate.putAll(paramString, paramMap);
  }
  
  public void putBoolean(String paramString1, String paramString2, boolean paramBoolean)
  {
    this.delegate.putBoolean(paramString1, paramString2, paramBoolean);
  }
  
  public void putFloat(String paramString1, String paramString2, float paramFloat)
  {
    this.delegate.putFloat(paramString1, paramString2, paramFloat);
  }
  
  public void putInteger(String paramString1, String paramString2, int paramInt)
  {
    this.delegate.putInteger(paramString1, paramString2, paramInt);
  }
  
  public void putLong(String paramString1, String paramString2, long paramLong)
  {
    this.delegate.putLong(paramString1, paramString2, paramLong);
  }
  
  public void putString(String paramString1, String paramString2, String paramString3)
  {
    this.delegate.putString(paramString1, paramString2, paramString3);
  }
  
  public void putValue(String paramString1, String paramString2, Object paramObject)
  {
    this.delegate.putValue(paramString1, paramString2, paramObject);
  }
  
  public void registerListener(OnChangeListener paramOnChangeListener)
  {
    this.delegate.registerListener(paramOnChangeListener);
  }
  
  public void remove(String paramString1, String paramString2)
  {
    this.delegate.remove(paramString1, paramString2);
  }
}
