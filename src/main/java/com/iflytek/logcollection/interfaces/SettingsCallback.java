/*
 * Exposes one integer setting, read through getUserExper, to its callers.
 */
package com.iflytek.logcollection.interfaces;

public interface SettingsCallback {

    /**
     * 获取开始用户体验计划
     * @return
     */
    int getUserExper();
   
}
