package com.iflytek.statssdk.upload;

/**
 * 普通日志上传（uplog），请求发往非实时日志地址
 */
public final class TimelyLogUploader extends BaseLogUpload {

    @Override
    protected final boolean useCompression() {
        // Bodies go out uncompressed, unlike RealtimeLogUploader.
        return false;
    }
}
