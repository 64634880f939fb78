/*
 * Runs one BinaryRequest on a background thread. It records the request size, calls the blocking
 * executeRequest, records the response size and dispatches a success or failure TaskResult through
 * NetworkDispatcher.
 */
package com.iflytek.statssdk.request;

/**
 * 接口请求任务<br>
 * 用于在后台线程发送请求
 */
final class BinaryRequestTask implements Runnable {
    final BinaryRequest owner;    // 请求实例对象
    final String url;        // 请求地址
    final byte[] payload;    // 数据

    BinaryRequestTask(BinaryRequest request, String url, byte[] payload) {
        this.owner = request;
        this.url = url;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // 开始请求
        this.owner.statsRecorder.onStartRequest(this.payload == null ? 0 : this.payload.length);
        try {
            // 发送请求
            byte[] body = BasicNetwork.executeRequest(this.owner);
            // 开始回应
            this.owner.statsRecorder.onStartResponse(body.length);
            NetworkDispatcher.getInstance().dispatch(this.owner, TaskResult.success(body));
        } catch (NetworkException ex) {
            // 请求出错
            NetworkDispatcher.getInstance().dispatch(this.owner, TaskResult.failure(ex));
        }
    }
}
