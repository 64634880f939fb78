package com.iflytek.statssdk.upload2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传请求：上传地址、请求体及其类型和长度，以及结果回调。prepare()成功后才能写出请求体。
 */
public abstract class UploadRequest2 {

    public abstract String getUploadUrl();

    /** 组装请求体，失败时isPrepared()为false */
    public abstract void prepare();

    /**
     * Check before getContentLength and writeBody.
     */
    public abstract boolean isPrepared();

    public abstract String getContentType();

    /**
     * Must equal the number of bytes writeBody writes.
     */
    public abstract long getContentLength();

    /** 写出恰好getContentLength()个字节 */
    public abstract void writeBody(OutputStream out) throws IOException;

    /**
     * @param httpStatus   http状态码或sdk错误码
     * @param resultString 成功时的回应内容
     * @param errorMsg     失败原因
     */
    public abstract void onResponse(int httpStatus, String resultString, String errorMsg);
}
