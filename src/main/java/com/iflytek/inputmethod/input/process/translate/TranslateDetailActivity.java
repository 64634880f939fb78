/*
 * Shows a detail screen for the translate feature: an icon, a name, a description, a status line,
 * one button that toggles the feature, and a guide panel with two more buttons. onCreate fills the
 * views in a fixed order. After that, every state change reads and writes the single status
 * integer kept by Settings. Status 1 is treated as enabled, while 2 and any other value show two
 * different disabled texts. Each click on the toggle button writes the status, then recomputes the
 * status line and the guide panel's visibility from it.
 */
package com.iflytek.inputmethod.input.process.translate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.FaceTranslateClickListener;
import app.GreetingsColors;
import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;
import app.GreetingsStrings;
import app.ClipBoardItemView;
import app.FaceTranslateGuideClickListener;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class TranslateDetailActivity extends FlytekActivity implements View.OnClickListener {

	private Context sContext;
	private ImageView mPluginIcon;
	private TextView mPluginName;
	private ImageView mPluginStateIcon;
	private TextView mPluginStatus;
	private TextView mTitleView;
	private TextView mDescriptionTitle;
	private TextView mDescriptionView;
	private Button mInstallBtn;
	//本地译引导视图
	private LinearLayout mSetUpLayout;
	DisplayMetrics mDisplayMetrics;
	
	/**
	 * Returns the activity itself as stored by initViews, so it is null if called before onCreate
	 * has run.
	 */
	public static Context getActivityContext(TranslateDetailActivity act){
		return act.sContext;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(GreetingsLayouts.translate_detail);
		// initViews must run first, because initContent and addGuideButtons use the view fields
		// and the display metrics it assigns.
		initViews();
		initContent();
		addGuideButtons();
	}
	
	private void initViews(){
		sContext = this;
		//获取分辨率用于设置添加指引按钮布局。
		mDisplayMetrics = getResources().getDisplayMetrics();
		mPluginIcon =(ImageView) findViewById(GreetingsIds.plugin_icon);
		mPluginName =(TextView) findViewById(GreetingsIds.plugin_name);
		mPluginStateIcon = (ImageView) findViewById(GreetingsIds.plugin_state_icon);
		mPluginStatus =(TextView) findViewById(GreetingsIds.plugin_status);
		
		mTitleView = (TextView) findViewById(GreetingsIds.title);
		mTitleView.setVisibility(View.GONE);
		mDescriptionTitle = (TextView) findViewById(GreetingsIds.plugin_description_title);
		mDescriptionTitle.setVisibility(View.GONE);
		mDescriptionView =(TextView) findViewById(GreetingsIds.plugin_description);
		
		mInstallBtn=(Button) findViewById(GreetingsIds.pulgin_install_btn);
		// The button background is the plugin_btn drawable after OplusGlobalColorUtil tints it,
		// not the raw resource.
		Drawable d = sContext.getResources().getDrawable(GreetingsDrawables.plugin_btn);
		d = OplusGlobalColorUtil.tintDrawable(sContext,d);
		mInstallBtn.setBackground(d);
		mInstallBtn.setOnClickListener(this);
		
		mSetUpLayout =(LinearLayout)findViewById(GreetingsIds.plugin_setup);
		// This visibility is only provisional; addGuideButtons sets it again from the stored
		// status.
		mSetUpLayout.setVisibility(View.VISIBLE);
	}
	
	private void initContent(){
	    mPluginIcon.setImageResource(GreetingsDrawables.translate_ic_setting);
	    mPluginName.setText(getResources().getString(GreetingsStrings.menu_translate));
	    mDescriptionView.setText(getResources().getString(GreetingsStrings.translate_plugin_desc));
	    LinearLayout.LayoutParams params =
	    		new LinearLayout.LayoutParams(
	    				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    	//设置内容的四段边距，分别是左，上，右，下
    	params.setMargins(25, 25, 25, 40);
    	mDescriptionView.setLayoutParams(params);
    	// The single-argument setTextSize takes scaled pixels, so 16 follows the user's font
    	// scale, while the margins above are raw pixels.
    	mDescriptionView.setTextSize(16);
    	refreshPluginState();
	}

	private void refreshPluginState(){
		// Three cases: 1 shows plugin_on, the enable color and the disable_text label; 2 shows
		// plugin_off, the enable color and the plugin_enable label; any other value, such as 0,
		// shows not_installed in the disable color with the install label.
		int status = Settings.getFaceTranslateStatus();
       	if(1 == status){
           mPluginStateIcon.setImageResource(GreetingsDrawables.plugin_on);
           mPluginStatus.setText(GreetingsStrings.settings_skin_local_enable);
           mPluginStatus.setTextColor(getResources().getColor(GreetingsColors.plugin_status_enable_color));
           mInstallBtn.setText(getString(GreetingsStrings.disable_text));
       	}else{
           mPluginStateIcon.setImageResource(GreetingsDrawables.plugin_off);
           if(2 == status){
               mPluginStatus.setText(GreetingsStrings.settings_skin_local_normal);
               mPluginStatus.setTextColor(getResources().getColor(GreetingsColors.plugin_status_enable_color));
               mInstallBtn.setText(GreetingsStrings.plugin_enable);
           }else{
               mPluginStatus.setText(GreetingsStrings.not_installed);
               mPluginStatus.setTextColor(getResources().getColor(GreetingsColors.plugin_status_disable_color));
               mInstallBtn.setText(GreetingsStrings.download_item_action_install);
           }
       	}
	}
	
	//添加本地译引导视图
	private void addGuideButtons() {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Side margins are 10 dp converted to pixels; with a density of 2.0 each side becomes 20
		// px, and the int cast truncates any fraction.
		float scale = mDisplayMetrics.density;
		params.leftMargin = (int) (10.0F * scale);
		params.rightMargin = (int) (10.0F * scale);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		//开始使用
		ClipBoardItemView btnParamsStart = new ClipBoardItemView(this,
				1, getResources().getString(GreetingsStrings.translate_btn_begin_use),
				mDisplayMetrics);
		View beginTestBtn = btnParamsStart.createView();
		beginTestBtn.setOnClickListener(new FaceTranslateClickListener(this));
		layout.addView(beginTestBtn);
		//查看指引
		ClipBoardItemView btnParamsGuide = new ClipBoardItemView(this,
				3, getResources().getString(GreetingsStrings.translate_open_guide),
				mDisplayMetrics);
		View viewGuideBtn = btnParamsGuide.createView();
		viewGuideBtn.setOnClickListener(new FaceTranslateGuideClickListener(this));
		layout.addView(viewGuideBtn);

		if (layout != null && mSetUpLayout != null) {
			mSetUpLayout.addView(layout);
		}

		// The guide panel is shown only while the stored status is 1, the same rule onClick
		// applies after toggling.
		if (1 == Settings.getFaceTranslateStatus()) {
			mSetUpLayout.setVisibility(View.VISIBLE);
		} else {
			mSetUpLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
	    // Only the install button is handled here; a click from any other view with this listener
	    // does nothing.
	    if(v.getId()==GreetingsIds.pulgin_install_btn){
	        // Example: status 1 becomes 2, while 2, 0 or any other value becomes 1, so a
	        // not_installed state goes straight to enabled. refreshPluginState runs after the
	        // write so it reads the new value.
	        if(1 == Settings.getFaceTranslateStatus()){
	            disable();
	            refreshPluginState();
	            mSetUpLayout.setVisibility(View.GONE);
	        }else{
	            enable();
	            refreshPluginState();
	            mSetUpLayout.setVisibility(View.VISIBLE);
	        }
	    }
	}
	private void enable(){
		Settings.setFaceTranslateStatus(1);
	}
	/**
	 * Writes 2 rather than 0, so the status line then shows settings_skin_local_normal instead of
	 * not_installed.
	 */
	private void disable(){
	    Settings.setFaceTranslateStatus(2);
	}
}
