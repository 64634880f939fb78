package app;

import com.iflytek.inputmethod.depend.datacollect.ImeLogger;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Forwards each monitor log to the given ImeLogger unchanged.
 */
public class MonitorLoggerAdapter implements MonitorLogger {

    private ImeLogger imeLogger;

    public MonitorLoggerAdapter(ImeLogger imeLogger) {
        this.imeLogger = imeLogger;
    }

    @Override
    public void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        imeLogger.collectInterfaceMonitorLog(log);
    }

    @Override
    public void collectVoiceUseLog(SpeechLog log) {
        imeLogger.collectVoiceUseLog(log);
    }
}
