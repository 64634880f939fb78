/*
 * Keeps one shared PreferenceStore, built on the first call and returned on every later one.
 */
package app;

import android.content.Context;

import java.util.List;

public final class PreferenceStoreProvider
{
  private static volatile PreferenceStore instance;
  
  private PreferenceStoreProvider() {}
  
  /**
   * The whole method is synchronized, so the first call's context and entries decide the store;
   * the arguments to later calls are ignored.
   */
  public static synchronized PreferenceStore getInstance(Context paramContext, List<ConfigEntry> paramList)
  {
    PreferenceStore localPreferenceStore;
    if (instance != null)
    {
      localPreferenceStore = instance;
    }
    else
    {
      synchronized (PreferenceStoreProvider.class)
      {
        if (instance == null) {
          instance = new PreferenceStoreBuilder(paramContext).addEntries(paramList).build();
        }
      }
      localPreferenceStore = instance;
    }
    return localPreferenceStore;
  }
}
