package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 异步操作完成时的回调，data 为结果
 */
public interface OnSimpleFinishListener<T> {

    /**
     * Has no success flag; failure shows in data itself, such as the Boolean of IGreetings.save.
     */
    void onFinish(T data);
}
