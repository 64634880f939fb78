package com.iflytek.statssdk.request;

/**
 * 把后台请求的结果交给请求对象：成功时回调onData，失败时回调onError。在请求线程上执行。
 */
final class NetworkDispatcher {

    private static NetworkDispatcher instance;

    /**
     * Lazily created, and synchronized so that only one instance ever exists.
     */
    static synchronized NetworkDispatcher getInstance() {
        if (instance == null) {
            instance = new NetworkDispatcher();
        }
        return instance;
    }

    private NetworkDispatcher() {
    }

    /**
     * A null task or result is dropped silently. When an error is set, only onError runs and any
     * data is ignored.
     */
    final void dispatch(NetworkTask task, TaskResult result) {
        if (task == null || result == null) {
            return;
        }
        if (result.error != null) {
            task.onError(result.error);
        } else {
            task.onData(result.data);
        }
    }
}
