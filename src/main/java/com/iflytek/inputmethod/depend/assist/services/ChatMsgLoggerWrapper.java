package com.iflytek.inputmethod.depend.assist.services;

import app.ChatMsgLogTask;

import com.iflytek.inputmethod.depend.assistapp.IChatMsgLogBinder;
import com.iflytek.inputmethod.depend.datacollect.ChatMsgLogger;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

/**
 * Hands each chat log to a background task that receives this wrapper, so the binder is used off
 * the caller's thread.
 */
public class ChatMsgLoggerWrapper implements ChatMsgLogger {

    /**
     * Public so the task can read it; it may be null after release, and the task runs later, when
     * the binder may already have been swapped.
     */
    public IChatMsgLogBinder mBinder;

    public void release() {
        this.mBinder = null;
    }

    public boolean hasBinder() {
        return mBinder != null;
    }

    public void setBinder(IChatMsgLogBinder binder) {
        this.mBinder = binder;
    }


    @Override
    public void collectChatMsgLog(String name, int type, String msgInfo, List<String> textMsg) {
        AsyncExecutor.execute(new ChatMsgLogTask(this, name, type, msgInfo, textMsg));
    }
}
