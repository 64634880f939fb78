/*
 * Gives callers a PreferenceStore whose every operation is passed unchanged to a
 * PreferenceStoreImpl built from a PreferenceStoreBuilder's context and config entries.
 * Construction runs initDelegate once, so the delegate is set before any other method can run. No
 * method adds logic, caching or checks of its own, so results, null returns and
 * PreferenceException all come from the delegate.
 */
package app;

import java.util.Map;

class DelegatingPreferenceStore
  implements PreferenceStore
{
  /**
   * Assigned only in initDelegate, during construction; every public method dereferences it
   * without a null check.
   */
  private PreferenceStore delegate;
  private final int mode;
  
  DelegatingPreferenceStore(PreferenceStoreBuilder builder)
  {
    this.mode = 0;
    initDelegate(builder);
  }
  
  private void initDelegate(PreferenceStoreBuilder builder)
  {
    // A builder whose entries list is null makes construction fail with PreferenceInitException;
    // PreferenceStoreBuilder starts with an empty list, so a builder used through build() passes
    // this check.
    if ((builder.entries == null) || (builder.entries.size() < 0)) {
      throw new PreferenceInitException("your sp list is empty ,can not init!!");
    }
    this.delegate = new PreferenceStoreImpl(builder.context, builder.entries);
  }
  
  public void apply()
  {
    this.delegate.apply();
  }
  
  public void clearGroup(String group)
  {
    this.delegate.clearGroup(group);
  }
  
  public void commit()
  {
    this.delegate.commit();
  }
  
  /**
   * Each typed getter returns whatever the delegate returns for the group and key, including any
   * PreferenceException it throws.
   */
  public Boolean getBoolean(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getBoolean(group, key);
  }
  
  public Float getFloat(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getFloat(group, key);
  }
  
  public Integer getInteger(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getInteger(group, key);
  }
  
  public Long getLong(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getLong(group, key);
  }
  
  public String getString(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getString(group, key);
  }
  
  public Object getValue(String group, String key)
    throws PreferenceException
  {
    return this.delegate.getValue(group, key);
  }
  
  public Boolean hasKey(String group, String key)
  {
    return this.delegate.hasKey(group, key);
  }
  
  public void putAll(String group, Map<String, ?> values)
  {
    this.delegate.putAll(group, values);
  }
  
  public void putBoolean(String group, String key, boolean value)
  {
    this.delegate.putBoolean(group, key, value);
  }
  
  public void putFloat(String group, String key, float value)
  {
    this.delegate.putFloat(group, key, value);
  }
  
  public void putInteger(String group, String key, int value)
  {
    this.delegate.putInteger(group, key, value);
  }
  
  public void putLong(String group, String key, long value)
  {
    this.delegate.putLong(group, key, value);
  }
  
  public void putString(String group, String key, String value)
  {
    this.delegate.putString(group, key, value);
  }
  
  public void putValue(String group, String key, Object value)
  {
    this.delegate.putValue(group, key, value);
  }
  
  public void registerListener(OnChangeListener listener)
  {
    this.delegate.registerListener(listener);
  }
  
  public void remove(String group, String key)
  {
    this.delegate.remove(group, key);
  }
}
