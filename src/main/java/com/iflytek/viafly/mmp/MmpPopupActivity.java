/*
 * Shows a web page in a popup window of 90% by 84% of the screen. Under the browser it stacks a
 * settings bar holding a switch image, then a footer with back, refresh, close and settings
 * buttons. The back button follows the browser history each time a page finishes loading. The
 * settings button is shown only when the intent asks for it, and onNewIntent re-checks this.
 * Static accessors expose the switch state and views to the listener classes attached to the
 * switch and the settings button, and updateSwitch announces a new switch state by broadcast.
 */
package com.iflytek.viafly.mmp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import app.SwitchToggleListener;
import app.VisibilityToggleListener;

import com.iflytek.common.util.system.PhoneInfoUtils;

public class MmpPopupActivity extends MmpBaseActivity
{
    /**
     * Starts on, so the switch is first drawn with the on image.
     */
    private boolean switchOn = true;
    private ImageView switchButton;
    private View settingView;
    
    private ImageView settingButton;
    private ImageView backButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView()
    {
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(browserView);
        setContentView(rootLayout);
        // On a 1080x1920 screen this gives 972x1612 after truncation.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int)(PhoneInfoUtils.getScreenWidth(MmpPopupActivity.this) * 0.9),
                (int)(PhoneInfoUtils.getScreenHeight(MmpPopupActivity.this) * 0.84)));
        LayoutInflater inflater = LayoutInflater.from(MmpPopupActivity.this);
        View view;
        
        // The settings bar is added right after the browser, so it sits between the page and the
        // footer.
        settingView = inflater.inflate(R.layout.mmp_activity_default_setting, null);
        int heightSetting = (int)this.getResources().getDimension(R.dimen.DIP_36);
        settingView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                heightSetting));
        switchButton = (ImageView)settingView.findViewById(R.id.switch_button);
        if(switchOn) 
        {
            switchButton.setBackgroundResource(R.drawable.switch_on);
        }
        else
        {
            switchButton.setBackgroundResource(R.drawable.switch_off);
        }
        switchButton.setOnClickListener(new SwitchToggleListener(this));
        rootLayout.addView(settingView);
        
        view = inflater.inflate(R.layout.mmp_activity_default_foot, null);
        int height = (int)this.getResources().getDimension(R.dimen.DIP_55);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height));
        backButton = (ImageView)view.findViewById(R.id.mmp_btn_back);
        // Stays disabled until onPageFinished finds history to go back to.
        backButton.setEnabled(false);
        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });
        ImageView ivRefresh = (ImageView)view.findViewById(R.id.mmp_btn_refresh);
        ivRefresh.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                loadPage();
            }
        });
        ImageView ivClose = (ImageView)view.findViewById(R.id.mmp_btn_close);
        ivClose.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        settingButton = (ImageView)view.findViewById(R.id.mmp_btn_setting);
        ImageView ivSetting = settingButton;
        ivSetting.setOnClickListener(new VisibilityToggleListener(this));
        // Must run after settingButton is assigned above, since it changes that button's
        // visibility.
        updateSettingVisibility(getIntent());
        rootLayout.addView(view);
        // Registers this activity for browser callbacks such as onPageFinished, which drives the
        // back button state.
        browserView.addBrowscoreListener(this);
    }
    
    /**
     * The button is hidden unless the intent carries extra_show_switch set to true; a missing
     * extra counts as false.
     */
    protected void updateSettingVisibility(Intent intent) {
        if(intent.getBooleanExtra("extra_show_switch", false)) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Left empty, so intents get no handling here beyond the settings visibility update.
     */
    @Override
    protected void handleIntent(Intent paramIntent)
    {
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused popup instance applies the new intent's settings visibility without rebuilding
        // its views.
        updateSettingVisibility(intent);
    }
    
    /**
     * These static helpers read and write private state for code outside the class that holds a
     * reference to the activity.
     */
    public static boolean isSwitchOn(MmpPopupActivity activity)
    {
        return activity.switchOn;
    }
    
    public static void setSwitchOn(MmpPopupActivity activity, boolean on)
    {
        activity.switchOn = on;
    }
    
    public static ImageView getSwitchButton(MmpPopupActivity activity)
    {
        return activity.switchButton;
    }
    
    public static View getMenuView(MmpPopupActivity activity)
    {
        return activity.settingView;
    }
    
    public static void updateSwitch(MmpPopupActivity activity, boolean on)
    {
        activity.broadcastSwitch(on);
    }
    
    /**
     * Sends the new switch state as the boolean extra_switch on action_switch_show_fixed_view;
     * this method does not change switchOn or the switch image.
     */
    private void broadcastSwitch(boolean on)
    {
        Intent intent = new Intent();
        intent.setAction("action_switch_show_fixed_view");
        intent.putExtra("extra_switch", on);
        sendBroadcast(intent);
    }
    
    /**
     * Title updates are ignored.
     */
    @Override
    public void onReceivedTitle(WebView paramWebView, String paramString)
    {
    }
    
    @Override
    public void onPageFinished(WebView paramWebView, String paramString)
    {
        // pageFinishing is true only for the duration of the base class handling and the back
        // button update below.
        pageFinishing = true;
        super.onPageFinished(paramWebView, paramString);
        // 根据是否可以后退更新后退按钮状态
        if(browserView.getBrowserCore().canGoBack()) 
        {
            backButton.setImageResource(R.drawable.mmp_back_ic);
            backButton.setClickable(true);
            backButton.setEnabled(true);
        } 
        else
        {
            backButton.setImageResource(R.drawable.mmp_back_ic_gry);
            backButton.setClickable(false);
            backButton.setEnabled(false);
        }
        pageFinishing = false;
    }
}
