/*
 * Loads an AsynSharedPreferences map from disk once, holding the preferences object's monitor so
 * the load and the mLoaded flag change together.
 */
package app;

import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;
import com.iflytek.common.util.log.Logging;

public class PrefsLoadTask
  implements Runnable
{
  final AsynSharedPreferences preferences;
  
  public PrefsLoadTask(AsynSharedPreferences preferences)
  {
    this.preferences = preferences;
  }
  
  public void run()
  {
    synchronized (this.preferences)
    {
      // Later runs find mLoaded already set and do nothing.
      if (!this.preferences.mLoaded)
      {
        if (Logging.isDebugLogging()) {
          Logging.i("AsynSharedPreferences", "readFromDiskRunnable begin:" + System.currentTimeMillis());
        }
        this.preferences.replaceAndLoadMap();
        this.preferences.mLoaded = true;
        if (Logging.isDebugLogging()) {
          Logging.i("AsynSharedPreferences", "readFromDiskRunnable end:" + System.currentTimeMillis());
        }
        // Wakes every thread waiting on the same preferences object, after mLoaded is already
        // true.
        this.preferences.notifyAll();
      }
      return;
    }
  }
}
