/*
 * Customizes the base plugin detail screen for several plugin ids that are compared as literals.
 * updatePluginState picks the icon and works out the numeric show and update states that the base
 * class renders. Some plugins are "fake": they are switched on or off through KeyboardSettings or
 * the global Settings instead of being installed. Uninstall, enable and disable go to mMainService
 * only when it is set. After an install finishes, type-1 plugins that have a nonzero process are
 * handed to a separate detail activity, and this screen closes.
 */
package com.iflytek.inputmethod.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ImeSessionHolder;
import app.KeyboardSettings;
import app.MusicKeyboardPluginCallback;
import app.PretendPluginCallback;
import app.ResIds;
import app.ServiceBinder;
import app.TranslateCandidateClickListener;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.CorePlugins;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.clipboard.view.StateRoundRectDrawable;
import com.iflytek.inputmethod.depend.plugin.entities.PluginData;
import com.iflytek.inputmethod.plugin.external.BasePluginDetailActivity;
import com.iflytek.inputmethod.plugin.external.util.PluginUtils;
import com.iflytek.inputmethod.plugin.interfaces.music.IMusicKeyboardCallback;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;

import java.io.File;

public class MainPluginDetailActivity extends BasePluginDetailActivity {

	/**
	 * Obtained from ServiceBinder under id 19 in bindSelfService and cleared in unbindSelfService.
	 * disableFakePluin and enableFakePlugin read it to toggle the float keyboard setting.
	 */
	private ImeSessionHolder selfService;

	@Override
	protected void bindSelfService() {
		// unbindSelfService passes the same id 19, so the bind and unbind calls stay paired.
		selfService = (ImeSessionHolder) ServiceBinder.bindService(
				MainPluginDetailActivity.this, 19);
	}
	
	@Override
	protected void unbindSelfService() {
        ServiceBinder.unbindService(MainPluginDetailActivity.this, 19);
        selfService = null;
	}
	
	/**
	 * Set by updatePluginState when the music keyboard plugin is enabled but RunConfig's current
	 * music type is not 1. The next handleInstallBtnClick consumes it and clears it.
	 */
	protected boolean musicTypeReset;
    
	@Override
    protected void updatePluginState() {
		// Two built-in ids use packaged drawables. Every other plugin's icon is looked for on
		// external storage first, then in the plugin package.
		if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(mPluginId)) {
			mPluginIcon.setImageResource(ResIds.drawable.game_keyboard_ic_gamekeyboard);
		} else if ("1234567".equals(mPluginId)) {
			mPluginIcon.setImageResource(ResIds.drawable.tools_center_translate_ic);
		} else {
	    	ImageUrl iconUrl = null;
			try {
				// Example: for plugin id P, dir is <external storage>/iFlyIME/plugin/P, and the
				// icon is looked for at dir/res/<mDefaultResDir>/<last segment of mMenuIconPath>.
				final String dir = SdCardUtils.getExternalStorageDirectory()
						+ "/iFlyIME/plugin/"
						+ mPluginSummary.mPluginId;
				if (FileUtils.isExist(dir)) {
					String prefDir = mPluginSummary.mDefaultResDir;
					String menuIconPath = mPluginSummary.mMenuIconPath;
					// The substring starts at the separator, so the name keeps its leading
					// separator. A path with no separator gives index -1, and substring then
					// throws; the catch below handles that.
					String menuIconName = menuIconPath.substring(menuIconPath.lastIndexOf(File.separator));
					String myIconPath = dir + "/res/"
							+ prefDir + File.separator + menuIconName;
					if (FileUtils.isExist(myIconPath)) { 
						iconUrl = ImageLoader.forFile(myIconPath);
					}
				}
		    } catch (Exception e) {
		        // Any failure here, such as a null path, a bad index or a storage error, just
		        // falls back to the icon inside the plugin package.
		        iconUrl = null;
		    }
	    	
	    	if (iconUrl == null) {
	    		iconUrl = PluginUtils.getPluginImagePath(mPluginSummary.mPluginPath, mPluginSummary.mIconPath);
	    	}
	    	
	        if (Logging.isDebugLogging()) {
	        	Logging.i("BasePluginDetailActivity", "PluginName = " + mPluginSummary.mPluginName + ", iconPath = " + iconUrl);
	        }
	    	ImageLoader.getWrapper().load(this, iconUrl , ResIds.drawable.app_icon, mPluginIcon);
		}
		
		// A pending update summary sets update state 11 whatever the show state is.
		if(mUpdateSummary!=null){
			mPluginUpdateState = 11;
		}
		PluginData pluginData = getPluginData(mPluginSummary.mPluginId);
		// State 5 becomes 7 when local plugin data exists. State 8 becomes 10 only when that data
		// exists and its summary is enabled. Other states are left as they are here.
		if(mPluginShowState == 5){
			if(pluginData != null){
				mPluginShowState = 7;
			}
		}else if(mPluginShowState == 8){
			if(pluginData != null && pluginData.getPluginSummary().isEnable()){
				mPluginShowState = 10;
			}
		}
		// For third-party APK plugins this overrides the transitions above: 10 if the package is
		// installed or green-installed, otherwise 7.
		if(mPluginSummary.isThirdApkPlugin()){
			if(PackageUtils.isPackageInstalled(this, mPluginSummary.mPluginId) || GreenPluginUtils.isGreenInstallByPackageName(mPluginSummary.mPluginId)){
				mPluginShowState = 10;			
			}else{
				mPluginShowState = 7;
			}
		}

		//手机当前音乐类型已变更
		if(mPluginId.equals("com.iflytek.inputmethod.musickeyboard") && 
				RunConfig.getCurrentMusicType() != 1 && 
					mPluginSummary.isEnable()){
			// Runs last, so state 7 overrides every earlier assignment. With musicTypeReset set,
			// the next button click resets the music type instead of running the normal install
			// flow.
			musicTypeReset = true;
			mPluginShowState = 7;
		}
    }
    
    @Override
    protected void setFakePluginView() {
    	// The handwrite effect and music keyboard plugins get the close-effect label; all others
    	// get the disable label.
    	String buttonText = getString(ResIds.string.disable_text);
    	if (mPluginId.equals("com.iflytek.inputmethod.handwriteeffect") || mPluginId.equals("com.iflytek.inputmethod.musickeyboard")) {
    		buttonText = getString(ResIds.string.close_effect_text);
    	}
    	mHandleButton.setText(buttonText);
    	
    	//文本翻译插件，添加“添加到自定义候选”按钮
    	if("1234567".equals(mPluginId)){
    		mSetupLinearLayout.setVisibility(View.VISIBLE);
    		// Clearing first stops repeated calls from stacking duplicate buttons.
    		mSetupLinearLayout.removeAllViews();
    		mSetupLinearLayout.addView(createTranslateAddView(this));
    	}
    	if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", mPluginId)) {
    		this.setTheme(android.R.style.Theme_Holo_Light);
    	}
    }
    
    private View createTranslateAddView(final Context context){
    	TextView addGridButton = new TextView(context);
        // scale is pixels per dip, taken from converting 10 dip. If 10 dip converts to 30 px,
        // scale is 3, giving a 144 px tall button with 30 px margins and padding on each side.
        float scale = (float)ConvertUtils.convertDipOrPx(context, 10)/(float)10;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, (int)(48 * scale));
         layoutParams.setMargins((int)(10*scale), 0, (int)(10*scale), 0);
       
        addGridButton.setPadding((int)(10*scale), 0, (int)(10*scale), 0);
        addGridButton.setLayoutParams(layoutParams);
        addGridButton.setText(ResIds.string.text_translate_add_to_custom_cand);
        addGridButton.setTextColor(0xFF000000);
        addGridButton.setGravity(Gravity.CENTER_VERTICAL);
        addGridButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);    
        StateRoundRectDrawable drawable = new StateRoundRectDrawable(context, 0xffffffff, getResources().getColor(ResIds.color.text_translate_plugin_detail_pressed));
        addGridButton.setBackgroundDrawable(drawable);
       
        // The click is handled by TranslateCandidateClickListener, which is given both this
        // activity and the passed context.
        addGridButton.setOnClickListener(new TranslateCandidateClickListener(this, context));
        return addGridButton;
    }
    
	@Override
	protected void handleInstallBtnClick() {
		// A pending reset sets RunConfig back to music type 1. If the plugin is already enabled,
		// the view is only redrawn as state 10 and the base install handling is skipped. A
		// disabled plugin still falls through to super.
		if(musicTypeReset){
			musicTypeReset = false;
			RunConfig.setCurrentMusicType(1);
			if(mPluginSummary.isEnable()){
				updateViewByState(10);
				return;
			}
		}
		super.handleInstallBtnClick();
	}

	@Override
	protected boolean disableFakePluin() {
		// Returns true when the id was handled here. It returns false for any other id, or for the
		// float keyboard id when no KeyboardSettings is available.
		if("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(mPluginId)){
			KeyboardSettings settings = selfService.getKeyboardSettings();
			if(settings != null){
				settings.setFloatKeyboardEnabled(false);
				mPluginShowState = 7;
				updateViewByState(mPluginShowState);
				return true;
			}
		}else if("1234567".equals(mPluginId)){
			// Disabling clears both the enabled and the on flags, while enableFakePlugin sets only
			// the enabled flag.
			Settings.setTextTranslateEnabled(false);
			Settings.setTextTranslateOn(false);
			mPluginShowState = 7;
			updateViewByState(mPluginShowState);
			return true;
		}
		return false;
	}

	@Override
	protected boolean handleInstallFinished() {
		// Type-1 plugins with their own process are marked with enable state 2 and opened in the
		// detail view, which finishes this activity, and true is returned. Otherwise the pending
		// update is dropped, the update view is refreshed, and false is returned.
		boolean startDetail = false;
		if (mPluginSummary.mPluginType == 1
				&& mPluginSummary.mPluginProcess != 0) {
			mPluginSummary.mPluginEnableState = 2;
			startDetail = true;
			launchDetailView();
		} else {
			mUpdateSummary = null;
			showUpdateView(mPluginUpdateState);
		}
		return startDetail;
	}

	/**
	 * Always opens the default view for the translate package, whatever mPluginId is.
	 */
	private void startDefaultActivity() {
		Intent intent = new Intent();
		intent.setClassName(this,
				"com.iflytek.inputmethod.plugin.external.PluginDefaultActivity");
		intent.putExtra("key_plugin_package", "com.iflytek.inputmethod.translate");
		intent.putExtra("key_view_type", "DefaultView");
		startActivity(intent);
	}

	private void launchDetailView() {
		if (mPluginSummary != null) {
			Intent intent = new Intent();
			intent.putExtra("key_plugin_package",
					mPluginSummary.mPluginId);
			intent.putExtra("key_view_type", "DetailView");
			intent.putExtra("launch_plugin_proc_detail", true);

			Bundle b = new Bundle();
			b.putParcelable("plugin_summary",
					mPluginSummary);
			b.putInt("plugin_show_state",
					mPluginShowState);
			b.putBoolean("plugin_is_local", true);
			if (mUpdateSummary != null
					&& mPluginSummary.mPluginVersion < mUpdateSummary
							.mPluginVersion) {
				b.putBoolean("plugin_is_update",
						true);
				b.putParcelable(
						"plugin_update_info",
						mUpdateSummary);
			}
			// Routing order: the translate package opens the default activity, and plugins with a
			// process id open that process's stub detail activity. Any other plugin either returns
			// the intent as this activity's result, when opened from the plugin activity, or
			// starts the detail activity directly.
			if ("com.iflytek.inputmethod.translate".equals(mPluginId)) {
				startDefaultActivity();
			} else if (mPluginSummary.mPluginProcess != 0) {
				launchDetailInProcess(mPluginSummary.mPluginProcess,
						mPluginSummary.mPluginId);
			} else {
				if (mFromPluginActivity) {
					setResult(Activity.RESULT_OK, intent);
				} else {
					intent.setClassName(this,
							"com.iflytek.inputmethod.plugin.external.PluginDetailActivity");
					startActivity(intent);
				}
			}
		}
		// Called even when mPluginSummary is null, so the screen closes in every case.
		finishActivity();
	}

	private void launchDetailInProcess(int pluginProcess, String pluginPkgName) {
		Intent intent = new Intent();
		// PluginUtils gives the stub class name for the process number.
		intent.setClassName(this, PluginUtils.getDetailActivityStubClassName(pluginProcess));
		intent.putExtra("key_plugin_package",
				pluginPkgName);
		intent.putExtra("key_view_type", "DetailView");
		startActivity(intent);
	}

	@Override
	protected void handleCancelPluginProcess(String pluginPkgName) {
	}

	@Override
	protected void implPluginCallBack() {
		// Only the music keyboard and pretend plugins get callbacks here. A callback that already
		// has the expected interface type is reused, and setCallback is still called each time.
		IPlugin plugin = CorePlugins.getImplementation(getPluginPackageName());
    	 
        if(plugin != null) {
        	if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", mPluginId)) {
        		if (!(mCurrentPluginCallBack instanceof IMusicKeyboardCallback)) {
	        		mCurrentPluginCallBack = new MusicKeyboardPluginCallback(mPluginSummary, this);
	        	}
	        	plugin.setCallback(mCurrentPluginCallBack);
        	} else if (TextUtils.equals("com.iflytek.inputmethod.pretend", mPluginId)) {
        		if (!(mCurrentPluginCallBack instanceof IPluginPretendCallback)) {
	        		mCurrentPluginCallBack = new PretendPluginCallback();
	        	}
	        	plugin.setCallback(mCurrentPluginCallBack);
        	}
        }
	}

	@Override
	protected boolean enableFakePlugin(String pluginPkgName) {
		// Matches on the pkgName argument rather than on mPluginId.
		if ("e0b1bba0-922f-11e4-b4a9-0800200c9a66".equals(pluginPkgName)) {
			KeyboardSettings settings = selfService.getKeyboardSettings();
			if(settings != null){
				settings.setFloatKeyboardEnabled(true);
				mPluginShowState = 10;
				updateViewByState(mPluginShowState);
				return true;
			}
		}else if("1234567".equals(pluginPkgName)){
			Settings.setTextTranslateEnabled(true);
			mPluginShowState = 10;
			updateViewByState(mPluginShowState);
			return true;
		}
		return false;
	}

	@Override
	protected void uninstall(String pkgName, DownloadExtraBundle bundle) {
		// Like enable and disable below, this does nothing when mMainService is null.
		if(mMainService!=null){
			mMainService.uninstall(pkgName, bundle);			
		}
	}

	@Override
	protected void enable(String pkgName) {
		if(mMainService!=null){
			mMainService.enable(pkgName);
		}
	}

	@Override
	protected void disable(String pkgName) {
		if(mMainService!=null){
			mMainService.disable(pkgName);
		}
	}
}
