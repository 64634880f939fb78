package com.iflytek.inputmethod.share.weixinshare;

import android.content.Context;

import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.common.tencent.mm.WXShareUtils;

/**
 * Opens the translation mini program in WeChat. The support check keeps the application context
 * that the launch then uses.
 */
public class WXMiniAppManager {

    private static Context sContext;

    public static boolean isWeChatSupport(Context context) {
        // Saved for launchWeChartMiniApp, which returns false until this has run once.
        sContext = context.getApplicationContext();
        return WXShareUtils.isPhoneSupportWXApi(sContext);
    }

    /**
     * @param from     language code of the source text
     * @param to       language code to translate into
     * @param fromGuess whether the launch came from the translate guess card
     */
    public static boolean launchWeChartMiniApp(String from, String to, boolean fromGuess) {
        if (sContext == null) {
            return false;
        }
        // from "en", to "zh" and fromGuess false give "?from=en&to=zh&guess=false" after the page
        // URL.
        String path = WXshareConstants.WX_MINI_PAGE_URL + "?from=" + from + "&to=" + to + "&guess=" + fromGuess;
        return TencentUtils.launchMiniProgram(sContext, WXshareConstants.WX_MINI_TRANS_ID, path);
    }
}
