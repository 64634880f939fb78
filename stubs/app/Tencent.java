// Stand-in for the QQ connect SDK class com.tencent.tauth.Tencent (renamed app.Tencent here; not served by any
// registry): without the SDK transport a share is handed to the installed QQ app as a plain ACTION_SEND of its
// text; with no QQ app the callback gets an error.
package app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_NOT_AVAILABLE = -6;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresIn;
    private String openId;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId, context.getApplicationContext());
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessToken(String token, String expires) {
        accessToken = token;
        try {
            expiresIn = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            expiresIn = 0;
        }
    }

    public void setOpenId(String id) {
        openId = id;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 登录需要 QQ 互联 SDK 的授权页，这里没有：直接回调错误
     */
    public void login(Activity activity, String scope, ShareCallback callback) {
        if (callback != null) {
            callback.onError(new ShareError(ERROR_NOT_AVAILABLE, "QQ login is not available", null));
        }
    }

    public void shareToQQ(Activity activity, Bundle params, ShareCallback callback) {
        send(activity, params, callback);
    }

    public void shareToQzone(Activity activity, Bundle params, ShareCallback callback) {
        send(activity, params, callback);
    }

    public void publishToQzone(Activity activity, Bundle params, ShareCallback callback) {
        send(activity, params, callback);
    }

    public void releaseResource() {
    }

    private void send(Activity activity, Bundle params, ShareCallback callback) {
        StringBuilder text = new StringBuilder();
        append(text, params.getString("title"));
        append(text, params.getString("summary"));
        append(text, params.getString("targetUrl"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
            if (callback != null) {
                callback.onComplete(null);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new ShareError(ERROR_NOT_AVAILABLE, "QQ is not installed", e.getMessage()));
            }
        }
    }

    private static void append(StringBuilder sb, String part) {
        if (part != null && part.length() > 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }
}
