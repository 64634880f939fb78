/*
 * A callback pair that reports an app update, described by AppUpAppInfo, as found or dismissed.
 */
package app;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;

/**
 * 软件更新相关的回调接口
 */
public interface AppUpdateCallback
{
    void onUpdateFound(AppUpAppInfo info);

    void onUpdateDismissed(AppUpAppInfo info);
}
