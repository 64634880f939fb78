// Stand-in for the voice ad SDK's landing page (com.iflytek.voicead, not in the tree): shows the ad's landing url in a WebView with a progress bar; the SDK's voice interaction (recording through the page's script bridge) is not available.
package com.iflytek.voicead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.iflytek.voicead.entity.VoiceAdItem;

import app.LandingChromeClient;
import app.LandingDownloadListener;

/**
 * Opened by the splash page for a voice ad, with the ad in the extra "voice_ad_item_extra".
 */
public class LandingActivity extends Activity {

    private WebView webView;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceAdItem item = getIntent().getParcelableExtra("voice_ad_item_extra");
        if (item == null || item.getShowUrl() == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        webView.getSettings().setJavaScriptEnabled(true);
        LandingChromeClient chromeClient = new LandingChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new LandingDownloadListener(this, chromeClient));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(item.getShowUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public static ProgressBar getProgressBar(LandingActivity activity) {
        return activity.progressBar;
    }

    public static void updateProgress(LandingActivity activity, int progress) {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(progress);
        }
    }
}
