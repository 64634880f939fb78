package app;

import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;

import java.util.List;
import java.util.Map;

/**
 * Receiver for the input method's event, counter and key-value logs.
 */
public interface ImeLogSink {

    void logEventWithDetail(String co, String bn, String bc, String pp);
    
    void logCounters(String co, String bn, Map<String, Integer> bc);
    
    void logCodeMessage(int expCode, String msg);
    
    void logKeyValue(String type, String key, String value);

    void logEventWithCount(String co, String bn, String key, int count);

    void logEventWithParams(String co, String bn, String key, Map<String, String> params);
    
    void uploadLogs(List<ImeLog> logs);

    void logMap(Map mapParam);
}
