package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 自定义符号变化的通知
 */
public interface OnCustomSymbolChangeListener {

    /**
     * Carries no details of the change; the symbols must be read again.
     */
    void onChanged();
}
