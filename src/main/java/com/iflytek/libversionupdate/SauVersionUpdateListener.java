/*
 * Declares a callback that receives an update check's result, version and display flag.
 */
package com.iflytek.libversionupdate;

/**
 * @ClassName: SauVersionUpdateListener
 * @Description: 用来处理SAU的回调事件
 */
public interface SauVersionUpdateListener {

    void handleAfterSauCheckResultBack(int result, int version, boolean showtype);

}
