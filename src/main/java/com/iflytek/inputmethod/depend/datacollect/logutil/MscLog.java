package com.iflytek.inputmethod.depend.datacollect.logutil;

import com.iflytek.common.util.log.Logging;

/**
 * 一次语音识别会话的步骤轨迹：startLog 开始新的一段，appendLog 追加步骤，endLog 结束；
 * 出错时 toLogString 的内容作为错误详情上报。可在多个线程中调用。
 */
public class MscLog {

    private static final String TAG = "MscLog";

    /**
     * 轨迹过长时只保留开头部分，避免错误详情无限增长
     */
    private static final int MAX_LENGTH = 4096;

    /**
     * One trail shared by the whole process. startLog discards whatever the previous session
     * wrote.
     */
    private static final StringBuilder sLog = new StringBuilder();

    private static boolean sStarted;

    public static synchronized void startLog(String tag) {
        sLog.setLength(0);
        sStarted = true;
        append(tag);
    }

    public static synchronized void appendLog(String step) {
        // Steps before startLog or after endLog are not kept, but still go to the debug log.
        if (sStarted) {
            append(step);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, step);
        }
    }

    public static synchronized void endLog() {
        if (sStarted) {
            append("end");
        }
        sStarted = false;
    }

    public static synchronized String toLogString() {
        return sLog.toString();
    }

    /**
     * Only called with the class lock held by the public methods.
     */
    private static void append(String step) {
        // The check comes before appending, so the trail can pass MAX_LENGTH by one step and its
        // separator. At length 4090, a 20-character step gives 4111.
        if (sLog.length() >= MAX_LENGTH) {
            return;
        }
        if (sLog.length() > 0) {
            sLog.append('|');
        }
        sLog.append(step);
    }
}
