package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 按类型加载完成时的回调：type 为请求的类型（-1 表示不分类型），success 为是否成功，data 为结果
 */
public interface OnTypeFinishListener<T> {
    /**
     * Check success before using data, as with OnIdFinishListener.
     */
    void onFinish(int type, boolean success, T data);
}
