package com.iflytek.mmp.core.webcore;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * BrowserCore的页面事件回调
 */
public interface BrowserCoreListener {

    /**
     * Called on every listener before any of them receives onPageStarted.
     */
    void onBefortePageStarted(WebView view, String url);

    /**
     * Returns true when the listener took the download over.
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);

    /**
     * Called once for each resource the page loads.
     */
    void onLoadResource(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedTitle(WebView view, String title);
}
