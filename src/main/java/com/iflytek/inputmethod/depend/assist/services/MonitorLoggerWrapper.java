package com.iflytek.inputmethod.depend.assist.services;

import app.MonitorInterfaceLogTask;
import app.VoiceUseLogTask;

import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Null logs are dropped before any task is queued. Non-null logs are sent asynchronously through
 * tasks that read mBinder when they run.
 */
public class MonitorLoggerWrapper implements MonitorLogger{

    /**
     * Public so the log tasks can reach it; release sets it to null, and hasBinder reports whether
     * one is currently set.
     */
    public IMonitorLogBinder mBinder;

    public void setBinder(IMonitorLogBinder binder) {
        this.mBinder = binder;
    }

    public boolean hasBinder() {
        return mBinder != null;
    }

    public void release() {
        this.mBinder = null;
    }


    @Override
    public void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        if (log != null) {
            AsyncExecutor.execute(new MonitorInterfaceLogTask(this,log));
        }
    }

    @Override
    public void collectVoiceUseLog(SpeechLog log) {
        if (log != null) {
            AsyncExecutor.execute(new VoiceUseLogTask(this, log));
        }
    }
}
