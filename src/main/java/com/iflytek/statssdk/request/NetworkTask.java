package com.iflytek.statssdk.request;

/**
 * 网络任务基类
 */
public abstract class NetworkTask {
    /*请求是否已经完成*/
    private boolean done;


    public NetworkTask() {
        // done is never set to true anywhere in this class.
        this.done = false;
    }

    public final boolean isDone() {
        return this.done;
    }

    /**
     * 请求数据被回应时调用此方法
     *
     * @param data 返回数据
     */
    protected abstract void onData(byte[] data);

    /**
     * 请求发生错误时调用此方法
     *
     * @param ex 异常
     */
    protected abstract void onError(NetworkException ex);
}
