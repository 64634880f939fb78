package com.iflytek.statssdk.upload;

/**
 * 活跃日志通道的上传器，请求发往非实时日志地址
 */
public final class UploadRecorder extends BaseLogUpload {

    @Override
    protected final boolean useCompression() {
        return false;
    }
}
