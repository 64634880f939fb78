/*
 * Forwards each OnLogCollectListener call straight to the matching static LogAgent method, with no
 * buffering. The int-action form goes to collectStatLog and the map forms go to collectLog. Error
 * logs are passed under the fixed tag "errorlog", forced uploads go to uploadLogByType, and
 * collectCustomEmoticon does nothing.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;

import java.util.List;
import java.util.Map;

class LogAgentListener implements OnLogCollectListener {
    final DataProvider host;

    LogAgentListener(DataProvider host) {
        this.host = host;
    }

    @Override
    public void collectLog(String tag, int action) {
        LogAgent.collectStatLog(tag, action);
    }

    @Override
    public void collectLog(String tag, Map map) {
        LogAgent.collectLog(tag, map);
    }

    @Override
    public void collectLog(String tag, String action, Map map) {
        LogAgent.collectLog(tag, action, map);
    }

    @Override
    public void collectErrorLog(ErrorLog errorLog) {
        LogAgent.collectLog("errorlog", errorLog);
    }

    @Override
    public void uploadLogForce(int type) {
        LogAgent.uploadLogByType(type);
    }

    @Override
    public void collectCustomEmoticon(List<CustomEmoticon> list) {
    }
}
