package com.iflytek.sdk.thread.handler;

import android.os.Message;

/**
 * 接收从后台线程送回主线程的消息
 */
public interface ICallbackMessage {

    /**
     * Runs on the main thread with the message sent from a background thread.
     */
    void onMessage(Message msg);
}
