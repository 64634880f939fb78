package com.iflytek.inputmethod.depend.assist.services;

import android.view.inputmethod.EditorInfo;

/**
 * Service the transfer-log bundle publishes under this interface's class name.
 */
public interface ITransferlog {

    /**
     * start input service
     *
     * @param attribute editor info
     * @param restarting if input view restarting
     * @param packageName package name
     */
    void onStartInput(EditorInfo attribute, int restarting, String packageName);


    /**
     * call when input edit text end
     * @param input text
     */
    void onEndComposing(String input);

    /**
     * call to check if need to collect
     */
    boolean needCollect(int source);
}
