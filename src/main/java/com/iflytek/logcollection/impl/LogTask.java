/*
 * Runs one queued log-collection job, choosing the work from the Message it carries. Bits 4-7 of
 * what pick the group, and arg1 always carries the log type. Group 2 saves a single log, a string
 * or long value, a temp map, or recovered crash logs into the collector from LogCollectionFactory.
 * Group 3 uploads that type's logs. Group 4 starts a group upload for the session id in obj. Crash
 * logs are deduplicated and filtered against stored exception logs before being saved.
 */
package com.iflytek.logcollection.impl;

import android.os.Message;

import com.iflytek.business.operation.entity.log.BaseLog;
import com.iflytek.business.operation.entity.log.ExceptionLog;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.logcollection.factory.LogCollectionFactory;
import com.iflytek.logcollection.impl.crash.CrashLogHelper;
import com.iflytek.logcollection.impl.upload.GroupUploadTask;
import com.iflytek.thread.WorkTask;
import com.iflytek.util.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class LogTask extends WorkTask {
    private static final String logTag = LogTask.class.getSimpleName();

    public LogTask(int priority) {
        super(priority);
    }

    @Override
    public void execute() {
        Message m = this.getMessage();
        // operation group is kept in bits 4-7 of what
        int type = (m.what & 0xf0) >> 4;
        if (type == 2) {
            int logType = m.arg1;
            switch (m.what) {
            case 37:
                Object log = m.obj;
                if (log != null) {
                    LogCollectionFactory.obtain(logType).saveLog(logType, (BaseLog) log);
                }
                break;
            case 36:
                String key = (String) m.obj;
                // The value sits in the message's Bundle under the key carried in obj.
                String value = m.getData().getString(key);
                LogCollectionFactory.obtain(logType).saveStringLog(logType, key, value);

                break;
            case 34:
                String key_ = (String) m.obj;
                long value_ = m.getData().getLong(key_);
                LogCollectionFactory.obtain(logType).saveLongLog(logType, key_, value_);

                break;
            case 33:
                TreeMap<String, Object> tempLogs = (TreeMap<String, Object>) m.obj;
                LogCollectionFactory.obtain(logType).saveTempLogs(logType, tempLogs);

                break;
            case 38:
                List<BaseLog> crashLogs = CrashLogHelper.getInstance().getCrashLogs();
                if (Logging.isDebugLogging()) {
                    Logging.i(logTag, "crash data: " + crashLogs.size());
                }
                // Only crash logs whose getException value is not already among this type's stored
                // exception logs are saved.
                List<BaseLog> list = excludeKnownExceptions(crashLogs, LogCollectionFactory.obtain(logType).getExceptionLogs(logType));
                if (Logging.isDebugLogging()) {
                    Logging.i(logTag, "list: " + list.size());
                }
                if (list != null && !list.isEmpty()) {
                    for (BaseLog baseLog : list) {
                        LogCollectionFactory.obtain(logType).saveLog(logType, baseLog);
                    }
                }
                // While debug logging is on, the crash store is kept, so the same crashes are
                // reread on later type-38 messages.
                if (!Logging.isDebugLogging()) {
                    CrashLogHelper.getInstance().clearCrashLogs();
                }
                break;
            }
        } else if (type == 3) {
            int logType = m.arg1;
            LogCollectionFactory.obtain(logType).uploadLogs(logType);
        }
        else if(type == 4){
        	int logType = m.arg1;
        	String sid = (String) m.obj;
        	GroupUploadTask uploadtask = new GroupUploadTask(IFlyLogger.getContext(),
                    IFlyLogger.getBaseEnvironment(), IFlyLogger.getAppConfig(), logType,sid);

            if (Logging.isDebugLogging()) {
                Logging.i(logTag, "uploadLogByGroup|type: " + m.arg1);
            }

            // For log type 0 only, an InputLog upload follows the group upload in the same task.
            uploadtask.upload();
            if(logType == 0)
            	InputLog.upload(IFlyLogger.getContext(), IFlyLogger.getBaseEnvironment(), IFlyLogger.getAppConfig());
        }
    }

    /**
     * A TreeSet built with LogComparator drops entries the comparator ranks equal and returns the
     * rest in comparator order. Every entry in both lists is cast to ExceptionLog, so another
     * BaseLog subtype throws ClassCastException. A source entry is removed when its getException
     * equals that of any known log. Setting j to knownsSize ends the inner scan at the first
     * match.
     */
    private List<BaseLog> excludeKnownExceptions(List<BaseLog> srcAll, List<BaseLog> knowns) {
        Set<BaseLog> set = new TreeSet<BaseLog>(new LogComparator(this));
        for (BaseLog baseLog : srcAll) {
            set.add(baseLog);
        }
        List<BaseLog> distinctList = new ArrayList<BaseLog>(set);
        if (knowns == null || knowns.size() == 0) {
            return distinctList;
        }
        int srcSize = distinctList.size();
        int knownsSize = knowns.size();
        List<ExceptionLog> removeList = new ArrayList<ExceptionLog>();
        for (int i = 0; i < srcSize; i++) {
            for (int j = 0; j < knownsSize; j++) {
                ExceptionLog exceptionLog_src = (ExceptionLog) distinctList.get(i);
                ExceptionLog exceptionLog_known = (ExceptionLog) knowns.get(j);
                if (exceptionLog_src.getException().equals(exceptionLog_known.getException())) {
                    removeList.add(exceptionLog_src);
                    j = knownsSize;
                }
            }
        }
        if (!removeList.isEmpty()) {
            distinctList.removeAll(removeList);
        }
        return distinctList;
    }
}
