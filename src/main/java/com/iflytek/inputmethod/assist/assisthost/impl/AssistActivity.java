/*
 * Shows a small in-app popup with prompt text taken from the launching intent and an optional open
 * button that sends a URL to the browser. Both onCreate and onNewIntent pass their intent through
 * bindIntent, so a reused instance shows the latest prompt and URL.
 */
package com.iflytek.inputmethod.assist.assisthost.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.IdRes;
import app.LayoutRes;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.figi.services.FlytekActivity;

/**
 * Host App内部弹窗
 */
public class AssistActivity extends FlytekActivity implements View.OnClickListener {

    private String url;
    private TextView promptView;
    private Button openButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.assist_layout);

        // The views are looked up once here, and bindIntent relies on them, so it must run after
        // these lookups.
        promptView = (TextView) findViewById(IdRes.prompt);
        ImageView closeView = (ImageView) findViewById(IdRes.close);
        closeView.setOnClickListener(this);

        openButton = (Button) findViewById(IdRes.btn_open);
        openButton.setOnClickListener(this);

        bindIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bindIntent(intent);
    }


    /**
     * Reads the "extra_assist_prompt" and "extra_assist_url" extras. The URL is kept in a field
     * for onClick.
     */
    private void bindIntent(Intent intent) {
        String prompt = intent.getStringExtra("extra_assist_prompt");
        promptView.setText(prompt);

        url = intent.getStringExtra("extra_assist_url");
        // With no URL there is nothing to open, so the open button is removed from the layout.
        if (url == null) {
            openButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Clicks are routed by view id: close finishes the activity, and open launches the browser
        // with the stored URL.
        if (viewId == IdRes.close) {
            finish();
        } else if (viewId == IdRes.btn_open) {
            IntentUtils.launchBrowserWitchOriUrl(this, url);
        }
    }
}
