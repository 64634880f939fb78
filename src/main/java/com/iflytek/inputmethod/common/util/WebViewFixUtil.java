/*
 * Tightens a WebView's settings. fixFileAccessAttack applies the requested file access, blocks
 * file URLs from reaching other files or origins, and removes three built-in JavaScript interfaces
 * on older API levels. urlCheckAvoidAttack switches JavaScript off for local file pages other than
 * four named documents. Both methods swallow every Exception and Error, so a failed step can leave
 * the WebView only partly configured, without notice.
 */
package com.iflytek.inputmethod.common.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 用于解决WebView引起的安全问题。
 * 直接赋值的Java对象，无法准确的移除
 *
 */

public class WebViewFixUtil {

    /**
     * 解决3大漏洞
     * file域名漏洞,
     * addJavascriptInterface被利用以实现任意代码执行漏洞
     * FileReader,jsquaeryReader等带来的远程文件窃取漏洞
     * @param webView         目标WebView
     * @param allowFileAccess 是否允许文件访问
     */
    public static void fixFileAccessAttack(WebView webView, boolean allowFileAccess) {
        if (webView != null) {
            try {
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setAllowFileAccess(allowFileAccess);
                    // On API 16 and up, pages loaded from file URLs can read neither other files
                    // nor content from any other origin.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { //setAllowFileAccessFromFileURLs文档中说是Api Level=16
                        webSettings.setAllowFileAccessFromFileURLs(false);
                        webSettings.setAllowUniversalAccessFromFileURLs(false);
                    }
                }
                fixInternalInterface(webView);
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    private static void fixInternalInterface(WebView webView) {
        // GINGERBREAD_MR1 is 10 and JELLY_BEAN_MR1 is 17, so the names are removed only on API 11
        // to 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //remove searchBoxJavaBridge on 3.0 - 4.0 lead to RCE
            //def webview.removeJavascriptInterface add on 4.2
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * 禁止本地资源文件的访问，除指定文件外
     *
     * @param webView 目标WebView
     * @param url     loadurl调用后的目标地址
     */
    public static void urlCheckAvoidAttack(WebView webView, String url) {
        if (url != null) {
            try {
                WebSettings setting = webView.getSettings();
                if (setting != null) {
                    if (url.startsWith("file://") && !url.contains("Privacy_Statement.html") && !url.contains("User_Agreement.html") && !url.contains("User_Agreement_dark.html") && !url.contains("Privacy_Statement_dark.html")) {
                        //禁止javascript执行
                        setting.setJavaScriptEnabled(false);
                    } else {
                        setting.setJavaScriptEnabled(true);
                    }
                }
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }
}
