/*
 * Hands runtime exceptions to a handler on the main looper, created once when the class loads, as
 * MSG_THROW_EXCEPTION messages placed at the front of the queue; a null exception is ignored.
 */
package com.iflytek.inputmethod.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.MainLooperHandler;

/**
 * 统计抛异常类
 *
 */
public class ServiceExceptionThrower {
    private static final int MSG_THROW_EXCEPTION = 0;

    private static Handler mHandler;

    static {
        initializeExceptionThrower();
    }

    private static void initializeExceptionThrower() {
        mHandler = new MainLooperHandler(Looper.getMainLooper());
    }

    /**
     * 投递异常
     *
     * @param throwable 要投递的异常。
     */
    public static void throwException(RuntimeException throwable) {
        if (throwable == null) {
            return;
        }

        // At most one such message is queued at a time; an exception arriving while one is still
        // pending is dropped.
        if (!mHandler.hasMessages(MSG_THROW_EXCEPTION)) {
            final Message message = mHandler.obtainMessage(MSG_THROW_EXCEPTION, throwable);
            mHandler.sendMessageAtFrontOfQueue(message);
        }
    }
}
