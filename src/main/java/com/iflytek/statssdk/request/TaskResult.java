/*
 * Carries the outcome of one background request: data on success or error on failure. Each factory
 * leaves the other field null.
 */
package com.iflytek.statssdk.request;

/**
 * 后台线程处理结果
 */
final class TaskResult {
    public byte[] data;
    public NetworkException error;

    public static TaskResult success(byte[] data) {
        return new TaskResult(data);
    }

    public static TaskResult failure(NetworkException error) {
        return new TaskResult(error);
    }

    private TaskResult(byte[] data) {
        this.data = data;
    }

    private TaskResult(NetworkException error) {
        this.data = null;
        this.error = error;
    }
}
