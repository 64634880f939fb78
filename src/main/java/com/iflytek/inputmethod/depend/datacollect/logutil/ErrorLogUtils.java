package com.iflytek.inputmethod.depend.datacollect.logutil;

import android.content.Context;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;

/**
 * 生成错误日志：版本、渠道、动作、错误详情和发生时间
 */
public class ErrorLogUtils {

    public static ErrorLog getErrorLog(Context context, String action, String message) {
        ErrorLog log = new ErrorLog();
        // A null context leaves version and channel unset. Action, details and time are still
        // filled in.
        if (context != null) {
            log.setVersion(PackageUtils.getAppVersion(context.getPackageName(), context));
            log.setDf(ChannelUtils.getChannel(context).second);
        }
        log.setAction(action);
        log.setErrorDetails(message);
        log.setErrorTime();
        return log;
    }
}
