package com.iflytek.inputmethod.setting.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the help pages inside the HelpActivity's WebView.
 */
class HelpWebViewClient extends WebViewClient {

    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens in this WebView rather than in another app. Returning true means the
        // system does not handle the URL.
        view.loadUrl(url);
        return true;
    }
}
