package com.iflytek.inputmethod.depend.gp;

/**
 * Told when the green-plugin runtime started by GreenPluginUtils.initGp is ready.
 */
public interface GpInitListener {

    /**
     * Called when the runtime is ready; this interface has no failure callback.
     */
    void onInitSuccess();
}
