package com.iflytek.statssdk.upload;

/**
 * 实时日志上传（uplog_realtime），请求发往实时日志地址
 */
public final class RealtimeLogUploader extends BaseLogUpload {

    @Override
    protected final boolean useCompression() {
        // Realtime request bodies are compressed; the other uploaders send theirs as is.
        return true;
    }
}
