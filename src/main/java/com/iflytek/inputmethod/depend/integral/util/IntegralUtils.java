package com.iflytek.inputmethod.depend.integral.util;

import android.content.Context;
import android.net.Uri;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 积分商城页面的公共参数
 */
public class IntegralUtils {

    /**
     * @return 用户id、版本、渠道和时间组成的查询串；未登录时为空串
     */
    public static String getBaseParams(Context context, String time, AssistProcessService service) {
        // With no context or no login, callers get "" rather than a query lacking uid.
        if (context == null || !RunConfig.isUserLogin()) {
            return "";
        }
        // Encoded query with no leading "?", in fixed order uid, version, df, time; values are
        // percent-encoded, so a time "a b" comes out as "a%20b".
        return new Uri.Builder()
                .appendQueryParameter("uid", AssistSettings.getUserId())
                .appendQueryParameter("version", PackageUtils.getAppVersion(context.getPackageName(), context))
                .appendQueryParameter("df", ChannelUtils.getChannel(context).second)
                .appendQueryParameter("time", time)
                .build().getEncodedQuery();
    }
}
