package app;

import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;
import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences.OnSharedPreferenceListener;
import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.common.util.log.Logging;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Writes a snapshot of the preference map to disk through a temp file and a backup rename.
 */
public class PrefsWriteTask
  implements Runnable
{
  final AsynSharedPreferences preferences;
  
  public PrefsWriteTask(AsynSharedPreferences paramAsynSharedPreferences)
  {
    this.preferences = paramAsynSharedPreferences;
  }
  
  public void run()
  {
    HashMap localHashMap;
    synchronized (this.preferences)
    {
      // Copies the map under the lock so the slow disk write works on a stable snapshot.
      localHashMap = new HashMap(this.preferences.mMap);
    }
    if (Logging.isDebugLogging()) {
      Logging.i("AsynSharedPreferences", "writeToDiskRunnable begin:" + System.currentTimeMillis());
    }
    FileOutputStream localFileOutputStream = null;
    try
    {
      localFileOutputStream = AsynSharedPreferences.createFileOutputStream(this.preferences.mTmpFile);
      // With no temp stream there is nothing written, so the existing files stay untouched.
      if (localFileOutputStream == null) {
        return;
      }
      // write to the temp file, keep the old file as backup, then move the temp file in place
      XmlUtils.writeMapXml(localHashMap, localFileOutputStream);
      boolean bool1 = this.preferences.mBackupFile.delete();
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mBackupFile.delete(): ret = " + bool1);
      }
      // The current file becomes the backup only after the new content is fully in the temp file.
      boolean bool2 = this.preferences.mFile.renameTo(this.preferences.mBackupFile);
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mFile.renameTo(mBackupFile): ret = " + bool2);
      }
      boolean bool3 = this.preferences.mTmpFile.renameTo(this.preferences.mFile);
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mTmpFile.renameTo(mFile):" + this.preferences.mFile.getName() + ", ret = " + bool3);
      }
    }
    catch (Exception localException1)
    {
      try
      {
        // A partial temp file is removed so it is never renamed into place later.
        this.preferences.mTmpFile.delete();
      }
      catch (Exception localException2) {}
      // This locks the task itself, not the preferences object.
      synchronized (this)
      {
        if ((this.preferences.mChangeListeners != null) && (this.preferences.mChangeListeners.size() > 0))
        {
          Iterator localIterator = this.preferences.mChangeListeners.iterator();
          while (localIterator.hasNext()) {
            ((OnSharedPreferenceListener)localIterator.next()).onSharedPreferenceError("writeFile Exception:" + this.preferences.mFile.getName());
          }
        }
      }
      if (Logging.isDebugLogging()) {
        Logging.w("AsynSharedPreferences", "writeFile Exception", localException1);
      }
    }
    finally
    {
      // The stream is closed on every path, including the early return.
      if (localFileOutputStream != null) {
        try
        {
          localFileOutputStream.close();
        }
        catch (Exception localException3) {}
      }
    }
    if (Logging.isDebugLogging()) {
      Logging.i("AsynSharedPreferences", "writeToDiskRunnable end:" + System.currentTimeMillis());
    }
  }
}
