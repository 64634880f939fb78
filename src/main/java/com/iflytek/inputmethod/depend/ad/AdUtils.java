package com.iflytek.inputmethod.depend.ad;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Helpers for the ad requests and ad views: device values sent with a request, the ad marker text,
 * click-url macros and the ad tracking urls. Ads run as a stand-in here: tracking urls are not
 * sent anywhere.
 */
public final class AdUtils {

    private static final String TAG = "AdUtils";

    /** Set when the splash finds a first-time user (see GetAdRequestManager). */
    private static final String KEY_NEW_USER_FLAG = "key_splash_new_user_flag";

    private AdUtils() {
    }

    public static boolean isNewUserFlag(AssistProcessService service) {
        // The flag defaults to false when it was never stored.
        return RunConfig.getBoolean(KEY_NEW_USER_FLAG, false);
    }

    /**
     * "1" for a first-time user, else "0", as the ad request carries it.
     */
    public static String getNewInstallFlag(AssistProcessService service) {
        return isNewUserFlag(service) ? "1" : "0";
    }

    /**
     * Ad tracking urls (impressions, clicks); the stand-in only logs them.
     */
    public static void reportUrls(Context context, AssistProcessService service, String urls) {
        // Empty urls do nothing, and otherwise the urls are only logged when debug logging is on.
        if (!TextUtils.isEmpty(urls) && Logging.isDebugLogging()) {
            Logging.d(TAG, "reportUrls: " + urls);
        }
    }

    /**
     * Like reportUrls, with the click and release positions filled into the urls first.
     */
    public static void reportReplacedUrls(Context context, AssistProcessService service, int clkX, int clkY,
            int upX, int upY, String urls) {
        // Empty urls return before the four values are formatted.
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // Positions are filled as decimal strings. Example: clkX 120 turns IT_CLK_PNT_DOWN_X into
        // "120".
        reportUrls(context, service, convertUrl(String.valueOf(clkX), String.valueOf(clkY), String.valueOf(upX),
                String.valueOf(upY), urls, "IT_CLK_PNT_DOWN_X", "IT_CLK_PNT_DOWN_Y", "IT_CLK_PNT_UP_X",
                "IT_CLK_PNT_UP_Y"));
    }

    /**
     * The text of the ad marker; the ad's own marker text as given.
     */
    public static String getAdSourceViewText(Context context, String marker) {
        return marker;
    }

    /**
     * Extra information for downloading the ad's app.
     */
    public static DownloadExtraBundle getExtra(NetAdInfoItem adItem) {
        // A null adItem yields an empty bundle, never null, so callers can always pass the result
        // on.
        DownloadExtraBundle bundle = new DownloadExtraBundle();
        if (adItem != null) {
            bundle.putString("ad_slot", adItem.mAdSlot);
            bundle.putInt("ad_platform_id", adItem.mPlatformId);
        }
        return bundle;
    }

    public static String getWebViewUa(Context context) {
        try {
            // This throws a runtime exception when WebView cannot be loaded. The fallback system
            // property may be null.
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent");
        }
    }

    public static String getDensityDpi(Context context) {
        // For example, this returns "480" on a screen with densityDpi 480.
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    /**
     * The SIM operator code (MCC+MNC), empty when unknown.
     */
    public static String getOperator(Context context) {
        // The manager may be null on devices without telephony, and a null operator becomes "".
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        return operator != null ? operator : "";
    }

    /**
     * Fills the four position macros of the url with the values.
     */
    public static String convertUrl(String x, String y, String x2, String y2, String url, String keyX,
            String keyY, String keyX2, String keyY2) {
        // Keys are replaced in this order, so a value that itself contains a later key is replaced
        // again.
        String result = convertUrlKeyWord(url, keyX, x);
        result = convertUrlKeyWord(result, keyY, y);
        result = convertUrlKeyWord(result, keyX2, x2);
        return convertUrlKeyWord(result, keyY2, y2);
    }

    /**
     * Replaces every occurrence of the macro in the url with the value.
     */
    public static String convertUrlKeyWord(String url, String key, String value) {
        // An empty url or key returns url unchanged, null included. A null value removes the
        // macro.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        // String.replace swaps every literal occurrence, without regex.
        return url.replace(key, value != null ? value : "");
    }
}
