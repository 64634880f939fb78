/*
 * Runs writeToDisk for an AsynSharedPreferences on the main thread whenever any message reaches
 * this handler, whatever it carries.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;

import java.lang.ref.WeakReference;

public class PrefsSaveHandler
  extends Handler
{
  private WeakReference<AsynSharedPreferences> preferencesRef;
  
  public PrefsSaveHandler(AsynSharedPreferences preferences)
  {
    super(Looper.getMainLooper());
    // Held weakly, so a pending message does not keep the preferences alive; once they are
    // collected, messages are dropped.
    this.preferencesRef = new WeakReference(preferences);
  }
  
  public void handleMessage(Message msg)
  {
    AsynSharedPreferences preferences = this.preferencesRef.get();
    if (preferences != null) {
      preferences.writeToDisk();
    }
  }
}
