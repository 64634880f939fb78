package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * The engine's init status (SmartDecode holds it too).
 */
public interface SmartEngineStatusInterface {
    int getEngineInitStatus();

    void setEngineInitStatus(int status);
}
