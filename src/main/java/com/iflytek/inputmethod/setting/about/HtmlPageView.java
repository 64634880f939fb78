package com.iflytek.inputmethod.setting.about;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.inputmethod.common.util.WebViewFixUtil;

/**
 * Shows one of the local about pages (assets/about/&lt;name&gt;) in a WebView.
 */
public class HtmlPageView {

    private WebView webView;

    public HtmlPageView(Context context, String pageName) {
        webView = new WebView(context);
        // Both WebViewFixUtil calls run before loadUrl so they apply to the first page too.
        WebViewFixUtil.fixFileAccessAttack(webView, true);
        String url = "file:///android_asset/about/" + pageName;
        WebViewFixUtil.urlCheckAvoidAttack(webView, url);
        webView.loadUrl(url);
    }

    public View getView() {
        return webView;
    }

    /**
     * Can be called more than once. Afterwards getView returns null.
     */
    public void release() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
