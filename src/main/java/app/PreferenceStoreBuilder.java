/*
 * Collects a Context and config entries; build() then hands the builder itself to
 * DelegatingPreferenceStore, which reads both fields directly.
 */
package app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceStoreBuilder
{
  List<ConfigEntry> entries = new ArrayList();
  Context context;
  
  public PreferenceStoreBuilder(Context context)
  {
    this.context = context;
  }
  
  public DelegatingPreferenceStore build()
  {
    return new DelegatingPreferenceStore(this);
  }
  
  PreferenceStoreBuilder addEntries(List<ConfigEntry> paramList)
  {
    // Null or empty lists are ignored, and entries accumulate across calls.
    if ((this.entries != null) && (paramList != null) && (paramList.size() > 0)) {
      this.entries.addAll(paramList);
    }
    return this;
  }
}
