// Stand-in for the voice ad SDK's landing page (com.iflytek.voicead, not in the tree): shows the ad's landing url in a WebView with a progress bar and answers the page's script bridge; the SDK's recorder is not available, so a record request reports that recording could not start.
package com.iflytek.voicead.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.iflytek.voicead.entity.VoiceAdItem;
import com.iflytek.voicead.web.ScriptBridge;

import java.io.DataOutputStream;
import java.io.IOException;

import app.LandingChromeClient;
import app.LandingDownloadListener;

/**
 * Opened by the splash page for a voice ad, with the ad in the extra "voice_ad_item_extra".
 */
public class LandingActivity extends Activity {

    private WebView webView;

    private ProgressBar progressBar;

    private ScriptBridge jsBridge;

    private boolean recording;

    private DataOutputStream dataOutputStream;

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
        jsBridge = new ScriptBridge(webView);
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
        stopRecording(this);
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

    public static ScriptBridge getJsBridge(LandingActivity activity) {
        return activity.jsBridge;
    }

    /** Hands a record status (200 started, 201 could not start, 202 failed, else the volume) to the page. */
    public static void postRecordStatus(final LandingActivity activity, final String status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.jsBridge != null) {
                    activity.jsBridge.callHandler("recordStatus", status, null);
                }
            }
        });
    }

    public static boolean isRecording(LandingActivity activity) {
        return activity.recording;
    }

    public static void setRecording(LandingActivity activity, boolean recording) {
        activity.recording = recording;
    }

    public static DataOutputStream getDataOutputStream(LandingActivity activity) {
        return activity.dataOutputStream;
    }

    public static boolean hasRecordPermission(LandingActivity activity) {
        return activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** No recorder stands in here: the page is told that recording could not start. */
    public static void startRecording(LandingActivity activity) {
        postRecordStatus(activity, "201");
    }

    public static void stopRecording(LandingActivity activity) {
        activity.recording = false;
        if (activity.dataOutputStream != null) {
            try {
                activity.dataOutputStream.close();
            } catch (IOException e) {
            }
            activity.dataOutputStream = null;
        }
    }

    /** The page's record button: stops a running recording, otherwise starts one when permitted. */
    public static void handleRecordAction(LandingActivity activity) {
        if (activity.recording) {
            stopRecording(activity);
        } else if (hasRecordPermission(activity)) {
            startRecording(activity);
        } else {
            activity.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);
        }
    }
}
