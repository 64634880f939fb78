/*
 * Receives a loaded layout of type T together with its state, input type, skin id, fixed flag and
 * ResData.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.service.data.entity.ResData;

public interface OnLayoutLoadFinishListener<T> {

    void onFinish(int state, int inputType, int skinId, boolean fixed, T data, ResData resData);
}
