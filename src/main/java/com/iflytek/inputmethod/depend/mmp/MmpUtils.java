package com.iflytek.inputmethod.depend.mmp;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Helpers for the web views of the mmp (web page) pages.
 */
public final class MmpUtils {

    private MmpUtils() {
    }

    /**
     * Detaches the web view from its parent, stops it and frees it; it is not used afterwards.
     */
    public static void destroyWebView(WebView webView) {
        // A null view is a no-op.
        if (webView == null) {
            return;
        }
        // The view is taken out of its layout first, so no parent keeps a destroyed view as a
        // child.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
