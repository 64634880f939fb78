/*
 * Receives the file list from a storage-space analysis. When the listed files total more than 200
 * MiB, it uploads their names and sizes as a JSON array through the handler's monitorLogger under
 * the command get_file_list.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.apm.StorageSpaceAnalyzer;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StorageAnalyzeListener
implements StorageSpaceAnalyzer.StorageAnaylzeListener
{
  final AssistHandler2 assistHandler;
  
  StorageAnalyzeListener(AssistHandler2 handler)
  {
    assistHandler = handler;
  }
  
  @Override
  public void onFinished(List<StorageSpaceAnalyzer.FileItem> files)
  {
    // A null or empty list ends here without recording any time.
    if ((files == null) || (files.isEmpty())) {
      return;
    }
    long totalSize = 0L;
    for (StorageSpaceAnalyzer.FileItem file : files) {
      totalSize += file.size;
    }
    // 209715200 bytes is 200 × 1024 × 1024. For example, files of 150 MiB and 60 MiB total 210 MiB
    // and are reported, while 150 MiB alone is not.
    if (totalSize > 209715200L)
    {
      String uploadData;
      try
      {
        JSONArray array = new JSONArray();
        for (StorageSpaceAnalyzer.FileItem file : files)
        {
          JSONObject item = new JSONObject();
          item.putOpt("name", file.name);
          item.putOpt("size", file.size);
          array.put(item);
        }
        uploadData = array.toString();
      }
      catch (Exception e)
      {
        if (Logging.isDebugLogging()) {
          Logging.d("AssistHandler", " tojson failed ", e);
        }
        // A JSON failure leaves the string empty, which skips the upload below.
        uploadData = "";
      }
      if ((uploadData != null) && (!"".equals(uploadData)))
      {
        if (Logging.isDebugLogging()) {
          Logging.d("AssistHandler", "anaylzeInnerSpace.onFinished upload data = " + uploadData);
        }
        InterfaceMonitorLog monitorLog = InterfaceMonitorLog.obtain();
        monitorLog.setCmd("get_file_list");
        monitorLog.setErrorDetails(uploadData);
        assistHandler.monitorLogger.collectInterfaceMonitorLog(monitorLog);
        // The analysis time is stored only after an upload is queued, so skipped or failed runs
        // leave the previous time in place.
        AssistSettings.setLong("last_storage_analyze_time", System.currentTimeMillis());
      }
    }
    else if (Logging.isDebugLogging())
    {
      Logging.d("AssistHandler", "anaylzeInnerSpace.onFinished | cost space < 200M--->return");
    }
  }
}
