package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 按标识加载完成时的回调：id 为请求的标识，success 为是否成功，data 为结果
 */
public interface OnIdFinishListener<T> {
    /**
     * The id lets one listener serve several requests; check success before using data.
     */
    void onFinish(String id, boolean success, T data);
}
