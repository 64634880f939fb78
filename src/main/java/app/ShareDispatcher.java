/*
 * Sends a greeting item to one of four SharePlatform targets, first checking that the matching app
 * is present and otherwise showing an uninstalled-app toast. SharePlatform.QQ goes through
 * ShareUtils with a named package and its share class, WEIXIN and TIMELINE use the helper's
 * launchShareByWX with targets 0 and 1, and WEIBO posts a random share line followed by the URL
 * with its own image. A null helper or item makes the call do nothing.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class ShareDispatcher {
    public void shareTo(Context context, SharePlatform platform, ShareHelper helper, VariBlessDetailItem item, String url) {
        if (helper != null && item != null) {
            // The icon URL is fetched before branching, but the WEIBO branch uses its own image
            // key instead.
            String icon = UrlAddresses.getUrlNonblocking("greetingsshareiconurl");
            if (platform == SharePlatform.QQ) {
                if (ShareUtils.isQQInstalled(context)) {
                    AppInfo qqShareApp = ShareUtils.getNamedShareApp(context, "com.tencent.mobileqq");
                    String shareAppName = null;
                    if (qqShareApp != null) {
                        // If the named share app is not found, a null class name is passed on to
                        // shareByNamedApp.
                        shareAppName = qqShareApp.getClassName();
                    }
                    ShareUtils.shareByNamedApp(context, "com.tencent.mobileqq", shareAppName, "image/*", item.mTitle, item.mContent, url, icon, true);
                    return;
                }
                // This toast passes the resolved string, while the other branches pass the
                // resource id.
                ToastUtils.show(context, context.getString(StringRes3.setting_recommend_app_uninstalled_error_toast), false);
            } else if (platform == SharePlatform.WEIXIN || platform == SharePlatform.TIMELINE) {
                if (ShareUtils.isAppExisted(context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")) {
                    if (platform == SharePlatform.WEIXIN) {
                        helper.launchShareByWX(0, item.mTitle, item.mContent, url, icon, true);
                    } else if (platform == SharePlatform.TIMELINE) {
                        helper.launchShareByWX(1, item.mTitle, item.mContent, url, icon, true);
                    }
                } else {
                    ToastUtils.show(context, StringRes3.setting_recommend_app_uninstalled_error_toast, false);
                }
            } else if (platform == SharePlatform.WEIBO) {
                // The installed check for this branch is made against the full list of share apps.
                if (ShareUtils.isWeiboInstalled(context, ShareUtils.getAllShareApps(context))) {
                    String[] contentArray = context.getResources().getStringArray(ArrayRes.greetings_share_content);
                    if (contentArray != null) {
                        // The random line and the URL are joined with no separator, for example
                        // line + url.
                        helper.launchShareByWeiBo(UrlAddresses.getUrlNonblocking("greetingsshareweiboimg"), contentArray[(int) (Math.random() * contentArray.length)] + url, true);
                    }
                } else {
                    ToastUtils.show(context, StringRes3.setting_recommend_app_uninstalled_error_toast, false);
                }
            }
        }
    }
}
