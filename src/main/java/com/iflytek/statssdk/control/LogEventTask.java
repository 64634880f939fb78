/*
 * Captures the arguments of one event-log call. When run, it passes them unchanged, with the
 * owning logger, to LoggerImpl.postEventLog on the thread executing this Runnable.
 */
package com.iflytek.statssdk.control;

final class LogEventTask implements Runnable
{
    final LoggerImpl owner;
    final String logType;
    final String eventId;
    final String eventLabel;
    final String eventValue;
    final String extraInfo;

    LogEventTask(LoggerImpl loggerImpl, String log, String id, String lable, String value,String extra)
    {
        owner = loggerImpl;
        logType = log;
        eventId = id;
        eventLabel = lable;
        eventValue = value;
        extraInfo = extra;
    }

    @Override
    public final void run()
    {
        LoggerImpl.postEventLog(owner, logType, eventId, eventLabel, eventValue, extraInfo);
    }
}
