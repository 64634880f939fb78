package com.iflytek.sdk.dbcache;

import com.iflytek.sdk.dbcache.handler.CustomRunnable;

/**
 * 一次缓存任务：要执行的 CustomRunnable 与本次参数
 */
public class CustomTask {

    /**
     * Kept as given; setRunnable may swap it later.
     */
    private CustomRunnable mRunnable;
    /**
     * Stored as passed, not copied, so quickExecute and execute see the same array.
     */
    private Object[] mParams;

    public CustomTask(CustomRunnable runnable) {
        mRunnable = runnable;
    }

    public void setParams(Object... params) {
        mParams = params;
    }

    public Object[] getParams() {
        return mParams;
    }

    public CustomRunnable getRunnable() {
        return mRunnable;
    }

    void setRunnable(CustomRunnable runnable) {
        mRunnable = runnable;
    }
}
