package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.ImeLogger;
import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;
import com.iflytek.statssdk.Logger;

import java.util.List;
import java.util.Map;

/**
 * The log service the other processes reach through the assist binder: events go to the stats SDK,
 * upload commands and new-user logs to the assist process's logger.
 */
public class LogSinkAdapter implements ImeLogSink {

    private final ImeLogger mLogger;

    public LogSinkAdapter(ImeLogger logger) {
        mLogger = logger;
    }

    @Override
    public void logEventWithDetail(String co, String bn, String bc, String pp) {
        // Events without a type are dropped.
        if (!TextUtils.isEmpty(co)) {
            Logger.onEvent(co, bn, bc, pp);
        }
    }

    @Override
    public void logCounters(String co, String bn, Map<String, Integer> bc) {
        if (bc != null) {
            for (Map.Entry<String, Integer> entry : bc.entrySet()) {
                // A null count is sent as 0.
                Logger.onStatsEvent(co, bn, entry.getKey(), entry.getValue() == null ? 0 : entry.getValue());
            }
        }
    }

    /**
     * The commands of LogAgent: 2 uploads the logs of the type given as text, 4 the error logs.
     */
    @Override
    public void logCodeMessage(int expCode, String msg) {
        // The digit check keeps plain text from reaching parseInt. Any other code, or code 2 with
        // non-digit text, is ignored.
        if (expCode == 2 && !TextUtils.isEmpty(msg) && TextUtils.isDigitsOnly(msg)) {
            mLogger.uploadLogByType(Integer.parseInt(msg));
        } else if (expCode == 4) {
            mLogger.uploadErrorLog(msg);
        }
    }

    @Override
    public void logKeyValue(String type, String key, String value) {
        // Entries without a type are dropped.
        if (!TextUtils.isEmpty(type)) {
            Logger.onBinLog(type, key, value);
        }
    }

    @Override
    public void logEventWithCount(String co, String bn, String key, int count) {
        Logger.onStatsEvent(co, bn, key, count);
    }

    @Override
    public void logEventWithParams(String co, String bn, String key, Map<String, String> params) {
        if (!TextUtils.isEmpty(co)) {
            Logger.onEvent(co, bn, key, params);
        }
    }

    /**
     * Logs queued in another process while the service was not bound, in their order.
     */
    @Override
    public void uploadLogs(List<ImeLog> logs) {
        if (logs == null) {
            return;
        }
        for (ImeLog log : logs) {
            // The order of these checks decides the route. A non-1 cmd is a command whatever else
            // is set. Bin logs come before counters, and counters come before new-user logs and
            // events. An event goes by detail text when content is set, otherwise by its params.
            if (log.cmd != 1) {
                logCodeMessage(log.cmd, log.type);
            } else if (log.isBinLog) {
                logKeyValue(log.type, log.controlCode, log.content);
            } else if (log.countExtras != null) {
                logCounters(log.type, log.controlCode, log.countExtras);
            } else if ("newuserlog".equals(log.type)) {
                // New-user logs go by type name, so they are matched before the content check.
                logMap(log.extras);
            } else if (log.content != null) {
                logEventWithDetail(log.type, log.controlCode, log.eventName, log.content);
            } else {
                logEventWithParams(log.type, log.controlCode, log.eventName, log.extras);
            }
        }
    }

    @Override
    public void logMap(Map mapParam) {
        // Null maps are dropped. All others are collected under the "newuserlog" name.
        if (mapParam != null) {
            mLogger.collectLog(22, "newuserlog", mapParam);
        }
    }
}
