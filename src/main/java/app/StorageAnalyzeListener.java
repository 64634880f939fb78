package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.apm.StorageSpaceAnalyzer;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports the analysed file list for monitoring only when the total size exceeds 200 MB.
 */
class StorageAnalyzeListener
implements StorageSpaceAnalyzer.StorageAnaylzeListener
{
  final AssistHandler2 assistHandler;
  
  StorageAnalyzeListener(AssistHandler2 paramAssistHandler)
  {
    assistHandler = paramAssistHandler;
  }
  
  @Override
  public void onFinished(List<StorageSpaceAnalyzer.FileItem> paramList)
  {
    if ((paramList == null) || (paramList.isEmpty())) {
      return;
    }
    long l = 0L;
    for (StorageSpaceAnalyzer.FileItem localFileItem : paramList) {
      l += localFileItem.size;
    }
    // 209715200 bytes is 200 * 1024 * 1024, so a total of exactly 200 MB is not reported.
    if (l > 209715200L)
    {
      String localObject;
      try
      {
        JSONArray localJSONArray = new JSONArray();
        for (StorageSpaceAnalyzer.FileItem localFileItem : paramList)
        {
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.putOpt("name", localFileItem.name);
          localJSONObject.putOpt("size", localFileItem.size);
          localJSONArray.put(localJSONObject);
        }
        localObject = localJSONArray.toString();
      }
      catch (Exception localException)
      {
        if (Logging.isDebugLogging()) {
          Logging.d("AssistHandler", " tojson failed ", localException);
        }
        // An empty string marks serialization failure and skips the upload below.
        localObject = "";
      }
      if ((localObject != null) && (!"".equals(localObject)))
      {
        if (Logging.isDebugLogging()) {
          Logging.d("AssistHandler", "anaylzeInnerSpace.onFinished upload data = " + localObject);
        }
        InterfaceMonitorLog localInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        localInterfaceMonitorLog.setCmd("get_file_list");
        localInterfaceMonitorLog.setErrorDetails(localObject);
        assistHandler.monitorLogger.collectInterfaceMonitorLog(localInterfaceMonitorLog);
        // The timestamp is saved only after a successful upload, so a failed serialization leaves
        // the last analyze time unchanged.
        AssistSettings.setLong("last_storage_analyze_time", System.currentTimeMillis());
      }
    }
    else if (Logging.isDebugLogging())
    {
      Logging.d("AssistHandler", "anaylzeInnerSpace.onFinished | cost space < 200M--->return");
    }
  }
}
