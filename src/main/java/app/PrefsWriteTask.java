/*
 * Writes a snapshot of an AsynSharedPreferences map to its file as XML, going through a temp file
 * and a backup file. The map is copied under the preferences lock so the slow file work happens
 * without holding it. On any exception the temp file is removed and each registered change
 * listener gets an error naming the file; the stream is closed in every case.
 */
package app;

import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;
import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences.OnSharedPreferenceListener;
import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.common.util.log.Logging;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class PrefsWriteTask
  implements Runnable
{
  final AsynSharedPreferences preferences;
  
  public PrefsWriteTask(AsynSharedPreferences prefs)
  {
    this.preferences = prefs;
  }
  
  public void run()
  {
    HashMap snapshot;
    synchronized (this.preferences)
    {
      // Copying keeps edits made during the write out of this file.
      snapshot = new HashMap(this.preferences.mMap);
    }
    if (Logging.isDebugLogging()) {
      Logging.i("AsynSharedPreferences", "writeToDiskRunnable begin:" + System.currentTimeMillis());
    }
    FileOutputStream out = null;
    try
    {
      out = AsynSharedPreferences.createFileOutputStream(this.preferences.mTmpFile);
      // A null stream ends the run with nothing written and no end log.
      if (out == null) {
        return;
      }
      // write to the temp file, keep the old file as backup, then move the temp file in place
      XmlUtils.writeMapXml(snapshot, out);
      // File.renameTo may fail when the target exists, so the old backup is deleted first.
      boolean backupDeleted = this.preferences.mBackupFile.delete();
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mBackupFile.delete(): ret = " + backupDeleted);
      }
      boolean backedUp = this.preferences.mFile.renameTo(this.preferences.mBackupFile);
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mFile.renameTo(mBackupFile): ret = " + backedUp);
      }
      // If this rename fails after the previous one succeeded, the old contents remain only in the
      // backup file.
      boolean renamed = this.preferences.mTmpFile.renameTo(this.preferences.mFile);
      if (Logging.isDebugLogging()) {
        Logging.i("AsynSharedPreferences", "mTmpFile.renameTo(mFile):" + this.preferences.mFile.getName() + ", ret = " + renamed);
      }
    }
    catch (Exception e)
    {
      try
      {
        // Removes a partly written temp file; a failure to delete is ignored.
        this.preferences.mTmpFile.delete();
      }
      catch (Exception ignored) {}
      synchronized (this)
      {
        if ((this.preferences.mChangeListeners != null) && (this.preferences.mChangeListeners.size() > 0))
        {
          Iterator listeners = this.preferences.mChangeListeners.iterator();
          while (listeners.hasNext()) {
            ((OnSharedPreferenceListener)listeners.next()).onSharedPreferenceError("writeFile Exception:" + this.preferences.mFile.getName());
          }
        }
      }
      if (Logging.isDebugLogging()) {
        Logging.w("AsynSharedPreferences", "writeFile Exception", e);
      }
    }
    finally
    {
      if (out != null) {
        try
        {
          out.close();
        }
        catch (Exception ignored) {}
      }
    }
    if (Logging.isDebugLogging()) {
      Logging.i("AsynSharedPreferences", "writeToDiskRunnable end:" + System.currentTimeMillis());
    }
  }
}
