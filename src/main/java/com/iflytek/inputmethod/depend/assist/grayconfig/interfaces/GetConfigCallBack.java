package com.iflytek.inputmethod.depend.assist.grayconfig.interfaces;

/**
 * Told when a request for the client config starts and when it has finished.
 */
public interface GetConfigCallBack {

    /**
     * When these come through AssistProcessService, they arrive on a binder thread, not the main
     * thread.
     */
    void onRequestStart();

    void onRequestFinish();
}
