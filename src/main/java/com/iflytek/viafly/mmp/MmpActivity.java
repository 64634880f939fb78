package com.iflytek.viafly.mmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.MmpButtonClickListener;
import app.MmpFinishClickListener;
import app.MmpLongClickListener;
import app.MmpOnClickListener;
import app.MmpRefreshClickListener;
import app.R;

/**
 * The full-screen web page activity started by CommonSettingUtils.launchMmpActivity and the
 * shortcuts of ShortcutUtil. Extras: "url", "title" (else the page title is shown),
 * "extra_show_title", "extra_back_key_event" (back leaves the page instead of going back in its
 * history), "extra_ad_slot" (page of an advertisement slot), "extra_login" (login page).
 */
public class MmpActivity extends MmpBaseActivity
{
    private boolean showTitle = true;

    /**
     * The browser above the footer of back, refresh, close and option buttons.
     */
    @Override
    protected void initView()
    {
        // super builds rootLayout holding the browser, and the footer is then added below it.
        super.initView();
        // Height 0 with weight 1 lets the browser take all the height the footer leaves.
        browserView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        browserView.setOnLongClickListener(new MmpLongClickListener(this));
        // Inflated with rootLayout for its layout params but not attached, so it can be added
        // last, below the browser.
        View foot = LayoutInflater.from(this).inflate(R.layout.mmp_activity_default_foot, rootLayout, false);
        foot.findViewById(R.id.mmp_btn_back).setOnClickListener(new MmpButtonClickListener(this));
        foot.findViewById(R.id.mmp_btn_refresh).setOnClickListener(new MmpRefreshClickListener(this));
        foot.findViewById(R.id.mmp_btn_close).setOnClickListener(new MmpFinishClickListener(this));
        foot.findViewById(R.id.mmp_btn_setting).setOnClickListener(new MmpOnClickListener(this));
        rootLayout.addView(foot);
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        showTitle = intent.getBooleanExtra("extra_show_title", true);
        // With no title extra, the bar is left for the page title from onReceivedTitle.
        if (showTitle && !TextUtils.isEmpty(title))
        {
            setTitle(title);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String pageTitle)
    {
        // The page title is used only when no title extra was given.
        if (showTitle && TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle))
        {
            setTitle(pageTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // With extra_back_key_event, back closes at once. Otherwise the base class first goes back
        // in page history.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyEvent)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
