package com.iflytek.inputmethod.common.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.share.weixinshare.WXshareConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXLaunchMiniProgram;

/**
 * 腾讯系应用判断与微信小程序跳转
 */
public final class TencentUtils {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    public static final String TIM_PACKAGE = "com.tencent.tim";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private TencentUtils() {
    }

    public static boolean isQQ(String packageName) {
        // QQ Lite counts as QQ here.
        return QQ_PACKAGE.equals(packageName) || QQ_LITE_PACKAGE.equals(packageName);
    }

    public static boolean isTim(String packageName) {
        return TIM_PACKAGE.equals(packageName);
    }

    public static boolean isWeChat(String packageName) {
        return WECHAT_PACKAGE.equals(packageName);
    }

    /**
     * QQ、TIM 或微信
     */
    public static boolean isTencentChatApp(String packageName) {
        // TIM is a chat app here, although isQQ is false for it.
        return isQQ(packageName) || isTim(packageName) || isWeChat(packageName);
    }

    /**
     * 通过微信打开小程序
     *
     * @param userName 小程序原始 id
     * @param path     小程序内页面路径，可为空
     * @return 请求是否送达微信
     */
    public static boolean launchMiniProgram(Context context, String userName, String path) {
        // Returns false without creating a WeChat API when there is no context or mini program id.
        if (context == null || TextUtils.isEmpty(userName)) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WXshareConstants.APP_ID, false);
        // Returns false when WeChat is not installed; nothing is sent.
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // An empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // True means only that the request was handed to WeChat.
        return api.sendReq(req);
    }
}
