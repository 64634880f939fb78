package com.iflytek.inputmethod.liboem;

/**
 * Lets the OEM statement check resume the key handling it held back once the user confirms.
 */
public interface IHandleProcess {

    /**
     * Runs the key handling that was held back, after the user confirms.
     */
    void handleProcess();
}
