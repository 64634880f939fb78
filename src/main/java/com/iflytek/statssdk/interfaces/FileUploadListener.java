package com.iflytek.statssdk.interfaces;

/**
 * 文件上传结果回调
 */
public interface FileUploadListener {

    /**
     * @param result 服务端返回内容
     */
    void onSuccess(String result);

    /**
     * @param errorCode 错误码（http状态或sdk错误码）
     * @param errorMsg  错误信息，可能为null
     */
    void onFailure(int errorCode, String errorMsg);
}
