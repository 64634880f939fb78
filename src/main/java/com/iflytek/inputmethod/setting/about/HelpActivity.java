/*
 * Shows the bundled help.html asset in a WebView. On phone platforms it enables JavaScript and
 * exposes this activity to the page as "javatojs", so page script can read the intent's
 * "extra_web_link" value through getLocationName.
 */
package com.iflytek.inputmethod.setting.about;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.oppo.AppPlatform;

public class HelpActivity extends Activity {
    /**
     * 显示的网页
     */
    WebView webView;

    /**
     * 链接路径
     */
    String linkUrl;

    /**
     * js交互支持，仅提供给手机方案使用
     */
    boolean jsBridgeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.help_java);
        linkUrl = getIntent().getStringExtra("extra_web_link");
        webView = new WebView(this);
        if (AppPlatform.isPhone()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, "javatojs");
            jsBridgeEnabled = true;
            webView.setWebViewClient(new HelpWebViewClient(this));
        }
        webView.loadUrl("file:///android_asset/help/help.html");

        setContentView(webView);
    }

    /**
     * 提供给js调用
     * 
     * @return linkUrl
     */
    public String getLocationName() {
        // Null when the launching intent carries no extra_web_link.
        return linkUrl;
    }
}
