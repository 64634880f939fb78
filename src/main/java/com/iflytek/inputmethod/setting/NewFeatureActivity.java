/*
 * Shows a new-feature page whose two buttons appear only when the page is launched from the
 * wizard. The page view is inflated and kept so the static updateScreenSize can read its measured
 * size. A message is posted to the handler after a short delay and dropped on destroy. The primary
 * button leads to the guide when this input method is not yet the default, and the secondary
 * button reopens the wizard; both close this page.
 */
package com.iflytek.inputmethod.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.oppo.WizardActivity;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.about.GuideActivity;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.DebugLog;

public class NewFeatureActivity extends Activity implements OnClickListener, OnCheckedChangeListener {
    
    /**
     * Receives the delayed message 0 posted in onCreate; onDestroy removes any pending copy.
     */
    private Handler mHandler = new NewFeatureHandler(this);
    
    /**
     * Kept so updateScreenSize can read the measured size of the inflated page.
     */
    View featureView;
    
    private Button mSecondaryButton;
    
    private Button mPrimaryButton;

    // Reports the larger of the measured view size and the display size as the screen size.
    static void updateScreenSize(NewFeatureActivity activity) {
        // Without a view only the display metrics are used. With one, each side takes the larger
        // value, e.g. display 1080x1920 and a view measured 1080x2000 report 1080x2000.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (activity.featureView != null) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d("NewFeatureActivity",
                        "mNewFeatureView.getMeasuredWidth() = " + activity.featureView.getMeasuredWidth() + "screenWidth = "
                        + screenWidth);
            }
            screenWidth = Math.max(activity.featureView.getMeasuredWidth(), screenWidth);
            screenHeight = Math.max(activity.featureView.getMeasuredHeight(), screenHeight);
        }
        ProcessManager.getIme().updateScreenSize(screenWidth, screenHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        featureView = LayoutInflater.from(this).inflate(2130903072, null);
        setContentView(featureView);
        
        mPrimaryButton = (Button) findViewById(R.id.feature_info_first_page_btn);
        mPrimaryButton.setOnClickListener(this);
        mSecondaryButton = (Button) findViewById(R.id.feature_info_second_page_btn);
        mSecondaryButton.setOnClickListener(this);
        // This has to run after both buttons are looked up, because it sets their visibility and
        // text.
        applyIntentExtras(getIntent());
        // Posted once the content is set; a pending copy is removed in onDestroy.
        mHandler.sendEmptyMessageDelayed(0, 600);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // The pending message is removed before teardown so it cannot arrive after the activity is
        // destroyed.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        // A new intent delivered to the existing instance re-applies the button state from its
        // extras.
        applyIntentExtras(intent);
    }

    private void applyIntentExtras(Intent intent) {
    	if (intent == null) {
    		return;
    	}
    	
        boolean entryFromWizard = intent.getBooleanExtra("entry_from_wizard", false);
        // The buttons show only for wizard launches; the primary label depends on whether this
        // input method is already the default.
        if (entryFromWizard) {
        	mSecondaryButton.setVisibility(View.VISIBLE);
        	mPrimaryButton.setVisibility(View.VISIBLE);
        	
        	if (!SettingPrefs.isDefaultIme()) {
        		mPrimaryButton.setText(2131428153);
        	} else {
        		mPrimaryButton.setText(2131428154);
        	}
        } else {
        	mSecondaryButton.setVisibility(View.GONE);
        	mPrimaryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feature_info_first_page_btn) {
            // The guide opens only when this input method is not the default; the page closes in
            // both cases.
            if (!SettingPrefs.isDefaultIme()) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this, GuideActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (id == R.id.feature_info_second_page_btn) {
            // Logs the tap, then opens the wizard flagged as launched from the app and as a first
            // install.
            IFlyLogger.collect(3, "1106", 1l);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_launch_from_app", true);
            intent.putExtra("extra_first_install", true);
            intent.setClass(this, WizardActivity.class);
            startActivity(intent);
            finish();
        } 
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the checkbox state in SettingPrefs.
        SettingPrefs.setNewFeatureChecked(isChecked);
    }
}
