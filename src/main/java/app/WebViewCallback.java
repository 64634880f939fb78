package app;

import android.webkit.WebView;

/**
 * Told by a web view of its page's start, finish and load error, and asked whether it handles a
 * url itself instead of loading it.
 */
public interface WebViewCallback {
    void onPageStart();

    void onPageFinish();

    /**
     * errorCode and description are passed on as the web view reports them.
     */
    void onReceivedError(int errorCode, String description);

    boolean shouldOverrideUrl(WebView view, String url);
}
