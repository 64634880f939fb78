package com.iflytek.inputmethod.common.mvp;

/**
 * presenter 基接口
 */
public interface BasePresenter {

    /**
     * 开始工作（加载首屏数据等）
     */
    void start();
}
