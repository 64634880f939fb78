package com.iflytek.inputmethod.depend.gp;

/**
 * Told when a green-plugin task (such as GreenPluginUtils.deletePackage) has succeeded.
 */
public interface GpProcessListener {

    /**
     * Only success is reported; this interface has no failure callback.
     */
    void onTaskSuccess();
}
