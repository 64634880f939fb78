/*
 * Shows the detail page for one plugin and lets the user download it, install or enable it,
 * disable it, update it, or open its own settings. The summary comes from the launching intent, or
 * only an id is given and the summary is fetched through the plugin service. Once the service
 * connects, refreshContent picks a viewState from 0 to 4, and updateActionArea draws the status
 * row, the button label and any embedded setup view for that state. onClick acts on the same
 * viewState. Status callbacks and broadcast receivers then move viewState as install, enable or
 * uninstall progress arrives.
 */
package com.iflytek.inputmethod.setting.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.entity.BasePluginSummary;
import com.iflytek.business.operation.entity.NetPluginSummary;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.plugin.util.PluginUtils;
import com.iflytek.inputmethod.plugin.entity.data.PluginInfo;
import com.iflytek.inputmethod.plugin.entity.data.PluginSummary;
import com.iflytek.inputmethod.plugin.interfaces.CallBackPluginSetup;
import com.iflytek.inputmethod.plugin.interfaces.CustomPlugin;
import com.iflytek.inputmethod.plugin.interfaces.PluginDisplay;
import com.iflytek.inputmethod.plugin.interfaces.PluginSetup;
import com.iflytek.inputmethod.plugin.interfaces.PluginDownloader;
import com.iflytek.inputmethod.plugin.interfaces.PluginManager;
import com.iflytek.inputmethod.plugin.listener.PluginLoadListener;
import com.iflytek.inputmethod.plugin.listener.PluginStatusListener;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.plugin.type.handwrite.HandwriteCallBack;
import com.iflytek.inputmethod.plugin.type.musickeyboard.MusicKeyboardCallBack;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.util.AsyncImageLoader;
import com.iflytek.util.AsyncImageLoader.ImageCallback;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.system.SDCardHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PluginDetailActivity extends Activity implements View.OnClickListener, PluginDisplay, PluginLoadListener, PluginStatusListener, ImageCallback {
	/**
	 * Summary being displayed; onSummaryLoaded and loadPluginInfo replace it, and it is cast to
	 * NetPluginSummary on not-installed paths and to PluginSummary on installed ones.
	 */
	BasePluginSummary pluginSummary;
	Toast toast;
	/**
	 * Id used for every manager lookup, taken from the summary or, when none was passed, from the
	 * "ID" extra.
	 */
	String pluginId;
	/**
	 * Null until onServiceConnected, so refreshContent and the methods it reaches are first run
	 * from that callback.
	 */
	PluginServiceBinder pluginServiceBinder;
	/**
	 * Read from the intent only when the summary's state has bit 0x2000 set; the update button
	 * uses it to decide what to download or install.
	 */
	private BasePluginSummary updateSummary;
	// 是否根据插件id加载摘要文件
	private boolean loadById;
	/**
	 * Handle returned by requestSummaries, kept so onDestroy can cancel a summary request still in
	 * flight.
	 */
	private long downloadId;
	/**
	 * Settings UI supplied by the plugin, built only in viewState 2; onResume and onStop toggle
	 * its window status and onDestroy exits it.
	 */
	private PluginSetup setupWindow;
	private ScrollView scrollView;
	private LinearLayout retryLayout;
	private TextView statusText;
	private ProgressBar progressBar;
	private ImageView errorIcon;
	
	private ImageView iconView;
	private TextView nameText;
	private TextView descText;
	private ImageView statusIcon;
	private TextView actionText;
	private Button actionButton;
	private Button updateButton;
	private LinearLayout contentContainer;
	/**
	 * These two flags let register calls repeat on new intents while each receiver is registered
	 * and unregistered at most once.
	 */
	private boolean installReceiverRegistered;
	private boolean packageReceiverRegistered;
	/**
	 * 0 is a type 1 plugin not installed, 1 is type 1 disabled, 2 is type 1 enabled, 3 is another
	 * type not installed or disabled, and 4 is another type enabled; onClick acts on this value.
	 */
	int viewState; // 布局状态
	private final int modeNone = 0,modeOn = 1,modeOff = 2;
	// 图片加载器
	private AsyncImageLoader iconLoader;
	private Dialog progressDialog;
	/**
	 * Icon shown for the plugin, recycled in onDestroy except when the summary's type is 2.
	 */
	private Bitmap iconBitmap;
	/**
	 * Comes from the "settings_type" extra and is handed to the setup window in its init bundle;
	 * onNewIntent and uninstallPlugin reset it to 0.
	 */
	private int settingsType;
	
	/**
	 * True only when bindService returned true, so onDestroy unbinds only a connection that was
	 * made.
	 */
	private boolean serviceBound;
	private PluginServiceConnection serviceConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_detail_main);

		scrollView = (ScrollView)findViewById(R.id.plugin_detail_content);
		nameText = (TextView)findViewById(R.id.plugin_detail_name);
		descText = (TextView)findViewById(R.id.plugin_detail_desc);
		actionButton = (Button)findViewById(R.id.plugin_detail_button);
		actionButton.setOnClickListener(this);
		updateButton = (Button)findViewById(R.id.plugin_detail_update);
		updateButton.setOnClickListener(this);
		statusIcon = (ImageView)findViewById(R.id.plugin_detail_status_icon);
		actionText = (TextView)findViewById(R.id.plugin_detail_status);
		iconView = (ImageView)findViewById(R.id.plugin_detail_icon);
		contentContainer = (LinearLayout)findViewById(R.id.plugin_detail_container);
		retryLayout = (LinearLayout)findViewById(R.id.plugin_detail_retry);
		retryLayout.setOnClickListener(this);
		statusText = (TextView)findViewById(R.id.plugin_detail_retrytext);
		progressBar = (ProgressBar)findViewById(R.id.plugin_detail_bar);
		errorIcon = (ImageView)findViewById(R.id.plugin_detail_error);
		
		// Shows the loading panel before the service is bound, because the content depends on data
		// from the service.
		showLoading();
		
		// readIntent may call finish when no summary and no id were passed, but registration and
		// binding below still run.
		readIntent(getIntent());
		
		registerInstallReceiver();
		if (!packageReceiverRegistered) {
			IntentFilter filter = new IntentFilter();
			// Package broadcasts carry a package: data URI, so the filter needs this scheme or
			// ACTION_PACKAGE_ADDED never matches.
			filter.addDataScheme("package");
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			registerReceiver(packageReceiver, filter);
			packageReceiverRegistered = true;
		}
		
		bindPluginService();
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		showLoading();
		
		// Hides the old setup window before its reference is dropped, since only a live reference
		// lets onStop or onDestroy reach it.
		if(setupWindow!=null){
			setupWindow.setWindowStatus(false);
		}
		
		// Clears everything tied to the previous plugin so readIntent starts from the same state
		// as a fresh onCreate.
		loadById = false;
		pluginSummary = null;
		updateSummary = null;
		iconBitmap = null;
		setupWindow = null;
		
		settingsType = 0;
		
		readIntent(intent);
		
		registerInstallReceiver();
		
		// readIntent may have called finish; when the service is already bound, bindPluginService
		// refreshes directly instead of waiting for a connection callback.
		if (!isFinishing()) {
			bindPluginService();
		}
		
		super.onNewIntent(intent);
	}
	
	/**
	 * Fills pluginSummary, pluginId, settingsType and maybe updateSummary, choosing by summary or
	 * by id; loadById tells refreshContent which path to take.
	 */
	private void readIntent(Intent intent){
		pluginSummary = (BasePluginSummary)intent.getParcelableExtra("plugin_summary");
		
		settingsType = intent.getIntExtra("settings_type", 0);
		
		if(pluginSummary==null){
			pluginId = intent.getStringExtra("ID");
			if (pluginId == null) {
				finish();
			} else {
				loadById = true;
			}
		}else{
			pluginId = pluginSummary.getId();
			// Bit 0x2000 of the plugin state marks an available update; for example, state 0x2001
			// is installed with an update, so the update summary extra is read.
			if ((pluginSummary.getPluginState() & 0x2000) == 0x2000) {
				updateSummary = (BasePluginSummary)intent.getParcelableExtra("plugin_update_info");
			}
		}
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		if(setupWindow!=null){
			setupWindow.setWindowStatus(true);
		}
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Releases the downloader whenever the page leaves the screen; onDestroy releases it again
		// after cancelling downloadId.
		if(pluginServiceBinder!=null){
			pluginServiceBinder.getPluginDownloader().release();
		}
		if(setupWindow!=null){
			setupWindow.setWindowStatus(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (installReceiverRegistered) {
			unregisterReceiver(pluginReceiver);
			pluginReceiver = null;
			installReceiverRegistered = false;
		}
		if (packageReceiverRegistered) {
			unregisterReceiver(packageReceiver);
			packageReceiver = null;
			packageReceiverRegistered = false;
		}
		// Drops pending what-0 messages so the handler does not run against a destroyed activity.
		handler.removeMessages(0);

		if (pluginServiceBinder != null) {
			// 取消加载
			pluginServiceBinder.getPluginDownloader().cancel(downloadId);
		}
		
		if(serviceBound){
			unbindService(serviceConnection);
			serviceBound = false;
		}
		
		if (iconLoader != null) {
			iconLoader.recycle();
		}
		if(setupWindow!=null){
			setupWindow.exit();
		}
		if(pluginServiceBinder!=null){
			pluginServiceBinder.getPluginDownloader().release();
		}
		if(iconBitmap!=null&&pluginSummary.getType()!= 2 ){
			iconBitmap.recycle();
		}
	}

	/**
	 * The retry layout also serves as the loading panel; it is made unclickable so a tap while
	 * loading cannot start refreshContent again.
	 */
	private void showLoading() {
		scrollView.setVisibility(View.GONE);
		statusText.setText(R.string.plugin_check_validity);
		retryLayout.setClickable(false);
		progressBar.setVisibility(View.VISIBLE);
		retryLayout.setVisibility(View.VISIBLE);
		errorIcon.setVisibility(View.GONE);
	}
	
	/**
	 * When already bound, onServiceConnected will not fire again, so the content is refreshed
	 * directly with the existing binder.
	 */
	private void bindPluginService() {
		if (!serviceBound) {
			if(serviceConnection==null){
				serviceConnection = new PluginServiceConnection();
			}
			
			serviceBound = bindService(
					new Intent(PluginDetailActivity.this, PluginService.class),
					serviceConnection,
					BIND_AUTO_CREATE);
		} else {
			refreshContent();
		}
	}

	/**
	 * isFirstCall limits refreshContent to the first connection, and to the first connection after
	 * a disconnect resets the flag.
	 */
	private class PluginServiceConnection implements ServiceConnection {
		
		private boolean isFirstCall = true;

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast straight to PluginServiceBinder, which works because
			// PluginService runs locally and returns that type.
			pluginServiceBinder = (PluginServiceBinder) service;
			if(isFirstCall){
				isFirstCall = false;
				refreshContent();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isFirstCall = true;
		}
	}

	/**
	 * Chooses a viewState and draws it; in id mode it may first request the summary
	 * asynchronously, and the rest then runs in onSummaryLoaded or onRequestFailed.
	 */
	protected final void refreshContent() {
		if (loadById) {
			// 更新summary
			boolean loaded = pluginServiceBinder.getPluginManager().hasPlugin(pluginId);
			PluginManager manager = pluginServiceBinder.getPluginManager();
			if (loaded) {
				PluginInfo info = manager.getPluginInfo(pluginId);
				// A type 2 plugin whose app is no longer installed is removed from the manager and
				// treated as not loaded, so its summary is fetched again.
				if(info.getPluginSummary().getType() == 2 && !PluginUtils.isAppInstalled(this, pluginId)){
					manager.removePlugin(pluginId);
					loaded = false;
				}
			}
			if (!loaded) {
				if (!ProcessManager.getInstance().isNetworkAvailable(this)) {
					toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.err_net_invalide);
					// Offline, the loading panel turns into a clickable retry panel that runs
					// refreshContent again.
					showRetry();
				} else {
					PluginDownloader loader = pluginServiceBinder.getPluginDownloader();
					List<String> pluginIds = new ArrayList<String>();
					pluginIds.add(pluginId);
					downloadId = loader.requestSummaries(pluginIds,
							PluginDetailActivity.this);
				}
			} else {
				hideRetry();
				loadPluginInfo(pluginId);
			}
		} else {
			hideRetry();
			
			// State 0 is not installed and bit 1 is installed; a state matching neither leaves
			// viewState as it was before updateActionArea redraws.
			if (pluginSummary.getPluginState() == 0) {
				// 未安装
				showPluginInfo(null);
				if(pluginSummary.getType() == 1){
					viewState = 0;
				}else{
					viewState = 3;
				}
				
			} else if ((pluginSummary.getPluginState() & 1) == 1) {
				// 已安装
				nameText.setText(pluginSummary.getName());
				descText.setText(pluginSummary.getDesc());
				applyEnabledState(((PluginSummary) pluginSummary).isEnabled());
				// updateActionArea below sets the update button's visibility again, so its
				// decision is the one that shows.
				if ((pluginSummary.getPluginState() & 0x2000) == 0x2000) {
					// 有更新
					updateButton.setVisibility(View.VISIBLE);
				} else {
					updateButton.setVisibility(View.GONE);
				}
			}
			updateActionArea(viewState);
		}
	}

	/**
	 * An enabled state of 4 is handled like a missing plugin; otherwise the installed summary
	 * replaces pluginSummary so later clicks use local data.
	 */
	private void loadPluginInfo(String pluginId) {
		PluginManager manager = pluginServiceBinder.getPluginManager();
		PluginInfo info = manager.getPluginInfo(pluginId);
		if(info==null||info.getPluginSummary().getEnabledState() == 4){
			// 未安装
			showPluginInfo(info);
			if(pluginSummary.getType() == 1){
				viewState = 0;
			}else{
				viewState = 3;
			}
			
		}else{
			// 已安装
			PluginSummary sum = info.getPluginSummary();
			nameText.setText(sum.getName());
			descText.setText(sum.getDesc());
			pluginSummary = sum;
			applyEnabledState(sum.isEnabled());
		}
		updateActionArea(viewState);
	}
	
	/**
	 * Sets the default drawable first so the view has an icon while the async load runs or if the
	 * asset decode fails.
	 */
	private void showPluginInfo(PluginInfo info){
		nameText.setText(pluginSummary.getName());
		descText.setText(pluginSummary.getDesc());
		iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_recomment_default));
		// A missing record means pluginSummary is a network summary; its icon URL is used as both
		// key and address, and imageLoadFinished receives the result.
		if(info==null){
			// 未安装
			if(iconLoader==null){
				iconLoader = new AsyncImageLoader();
				iconLoader.setHighDefinition(true);
			}
			String iconUrl = ((NetPluginSummary) pluginSummary).getIconLinkurl();
			nameText.setText(pluginSummary.getName());
			descText.setText(pluginSummary.getDesc());
			iconView.setImageDrawable(getResources().getDrawable(
					R.drawable.bg_recomment_default));
			if (iconUrl != null) {
				iconLoader.loadDrawable(iconUrl, iconUrl, this);
			}
		}else{
			String path = info.getPluginSummary().getIconPath();
			// An IOException while opening the asset is swallowed, leaving the default drawable in
			// place.
			try {
				iconBitmap = BitmapFactory.decodeStream(this.getAssets().open(
						path));
				iconView.setImageBitmap(iconBitmap);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Type 1 maps disabled to 1 and enabled to 2; other types map disabled to 3 and enabled to 4;
	 * the icon loaded through the binder falls back to the default drawable when null.
	 */
	private void applyEnabledState(boolean enabled) {
		iconBitmap = PluginUtils.loadPluginIcon(PluginDetailActivity.this, pluginServiceBinder, pluginId);
		int type =  pluginSummary.getType();
		if (!enabled) {
			if(type == 1){
				viewState = 1;
			}else{
				viewState = 3;
			}
			
		} else {
			if(type == 1){
				viewState = 2;
			}else{
				viewState = 4;
			}
		}
		if (iconBitmap != null) {
			iconView.setImageBitmap(iconBitmap);
		} else {
			iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_recomment_default));
		}
		
	}

	private void updateActionArea(int state) {
		String pluginId = pluginSummary.getId();
		PluginManager manager = pluginServiceBinder.getPluginManager();
		boolean isUpdate = false;
		PluginInfo info = manager.getPluginInfo(pluginId);
		// The update button shows only when the plugin is installed, an update summary exists, the
		// installed version is not above the displayed one, the update bit is set and the update
		// is newer. For example, with displayed 1.0 and update 1.3 it shows; with installed 1.2
		// above 1.0 it stays hidden and the installed summary's state is set to 1.
		if(info!=null&&updateSummary!=null){
			//已安装处理
			PluginSummary sum = info.getPluginSummary();
			// For type 2 the installed version is read from the installed app, so it matches the
			// version on the device.
			if(sum.getType() == 2 && PluginUtils.isAppInstalled(this, pluginId)){
				sum.setVersion(PluginUtils.getAppPluginInfo(this, pluginId).getPluginSummary().getVersion());
			}
			if(sum==null|| (sum!=null&&sum.getVersion()>pluginSummary.getVersion())){
				//已安装,版本高于本地版本
				sum.setPluginState(1);
			}else if ((pluginSummary.getPluginState() & 0x2000) == 0x2000 && updateSummary!=null && pluginSummary.getVersion()<updateSummary.getVersion()) {
				// 有更新
				isUpdate = true;
			}
		}
		if (isUpdate) {
			updateButton.setVisibility(View.VISIBLE);
		} else {
			updateButton.setVisibility(View.GONE);
		}
		// States 0, 1, 3 and 4 only restyle the status row and hide the content container; state 2
		// also embeds the plugin's setup view.
		if (state == 0) {
			statusIcon.setImageResource(R.drawable.icon_uninstall);
			actionText.setText(R.string.plugin_uninstall);
			actionText.setTextColor(getResources().getColor(R.color.plugin_uninstall_status));
			actionButton.setText(R.string.str_download);
			contentContainer.setVisibility(View.GONE);
		} else if(state == 3){
			if(pluginSummary.getPluginState() == 0){
				statusIcon.setImageResource(R.drawable.icon_uninstall);
				actionText.setText(R.string.plugin_uninstall);
				actionText.setTextColor(getResources().getColor(R.color.plugin_uninstall_status));
			}else{
				statusIcon.setImageResource(R.drawable.icon_disable);
				actionText.setText(R.string.plugin_disabled);
				actionText.setTextColor(getResources().getColor(R.color.plugin_disabled_status));
			}
			actionButton.setText(R.string.plugin_install);
			contentContainer.setVisibility(View.GONE);
		}else if(state == 1){
			statusIcon.setImageResource(R.drawable.icon_disable);
			actionText.setText(R.string.plugin_disabled);
			actionText.setTextColor(getResources().getColor(R.color.plugin_disabled_status));
			actionButton.setText(R.string.plugin_enable);
			contentContainer.setVisibility(View.GONE);
		} else if (state == 2) {
			statusIcon.setImageResource(R.drawable.icon_disable);
			actionText.setText(R.string.plugin_enabled);
			actionText.setTextColor(getResources().getColor(
					R.color.plugin_disabled_status));
			String pluginName = this.getString(R.string.plugin_disable);
			// These two fixed plugin ids get the alternate disable label; every other plugin uses
			// the standard one.
			String handwrite = "e381d800-00cd-11e3-b778-0800200c9a66";
			String musicKeyboard = "EFACDBD6-64A1-EF28-47C1-E3AD81B71811";
			if(this.pluginId.equals(handwrite) || this.pluginId.equals(musicKeyboard)) {
				pluginName = this.getString(R.string.plugin_disable_2);
			}
			actionButton.setText(pluginName);
			manager = pluginServiceBinder.getPluginManager();
			PluginInfo pi = manager.getPluginInfo(pluginSummary.getId());
			// A missing plugin record or plugin object here shows a failure toast and closes the
			// page, because no setup view can be built.
			if (pi == null) {
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this,
							toast, R.string.plugin_setting_failure);
				finish();
				return;
			}
			CustomPlugin pl = (CustomPlugin) manager.getPlugin(pi
						.getPluginInterface().getType());
			if (pl == null) {
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this,
							toast, R.string.plugin_setting_failure);
				finish();
				return;
			}
			// Types 17 and 18 get a callback setup window wired to the binder; any other type uses
			// the setup window as it is returned.
			switch(pl.getType()){
			case 17:			
				setupWindow = pl.getSetupWindow();
				if(setupWindow instanceof CallBackPluginSetup){
					((CallBackPluginSetup)setupWindow).setPluginCallBack(new HandwriteCallBack(pluginServiceBinder, pluginSummary.getShareText()));
				}
				break;
			case 18:
				setupWindow = pl.getSetupWindow();
				if(setupWindow instanceof CallBackPluginSetup){
					((CallBackPluginSetup)setupWindow).setPluginCallBack(new MusicKeyboardCallBack(pluginServiceBinder, pluginSummary));
				}
				break;
			default:
				setupWindow = pl.getSetupWindow();
				break;
			}
			Bundle inBundle = new Bundle();
			inBundle.putInt("settings_type", settingsType);
			
			// The theme is set before initView so that a type 18 setup view is inflated with Holo
			// Light.
			if(pl.getType() == 18) {
				setTheme(android.R.style.Theme_Holo_Light);
			}
			
			// Mode 1 and the bundle carrying settingsType go to the plugin, which returns the view
			// to embed; a null view leaves the container as it was.
			View view = setupWindow.initView(PluginDetailActivity.this, this, inBundle, 1);
			if (view != null) {
				contentContainer.setVisibility(View.VISIBLE);
				contentContainer.removeAllViews();
				contentContainer.addView(view);
			}
		} else if (state == 4) {
			statusIcon.setImageResource(R.drawable.icon_disable);
			actionText.setText(R.string.plugin_disabled);
			actionText.setTextColor(getResources().getColor(
					R.color.plugin_disabled_status));
			actionButton.setText(2131428589);
			contentContainer.setVisibility(View.GONE);
		}
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.plugin_detail_button) {
			// States 0 and 3 download; for type 2, an existing record with its zip on disk
			// installs from that file, and a record without the zip is removed before downloading.
			if (viewState == 0||viewState == 3) {
				if(pluginSummary.getType()==2){
					PluginManager pluginManager = pluginServiceBinder.getPluginManager();
					if(pluginManager == null){
						return;
					}
					boolean isEnabled = pluginManager.hasPlugin(pluginId);
					if(isEnabled){
						String path =  PluginUtils.getPluginFilePath(pluginId, ".zip");
						if(SkinUtils.fileExists(path)){
							installPlugin();
							return;
						}
						pluginManager.removePlugin(pluginId);
					}
				}
				if (((NetPluginSummary) pluginSummary).getDownloadUrl() != null && pluginServiceBinder != null) {
					pluginServiceBinder.getPluginDownloader().download(this,((NetPluginSummary) pluginSummary),new DefaultDownloadCallback(),this);
				}
			} else if (viewState == 1) {
				// 安装(启用)
				installPlugin();
			} else if(viewState == 2){
				uninstallPlugin();
			}else if(viewState == 4){
				Bundle options = new Bundle();
				options.putBoolean("key_is_support_commit",
						false);

				// Falls back to the plugin info read from the installed app when the manager has
				// no record or no interface for it; the app is launched by package id and class
				// path only when it is installed.
				PluginManager manager = pluginServiceBinder.getPluginManager();
				PluginInfo info = manager.getPluginInfo(pluginId);
				if(info==null|| info.getPluginInterface()==null){
					info = PluginUtils.getAppPluginInfo(getApplicationContext(), pluginId);
				}
				String pluginId = this.pluginId;
				String classPath = info.getPluginInterface().getClassPath();
				if (PluginUtils.isAppInstalled(this, pluginId)) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(pluginId, classPath));
					intent.putExtras(options);
					this.startActivity(intent);
				}
			}
		} else if (id == R.id.plugin_detail_retry) {
			// 重试
			showLoading();
			// Runs the same refresh again after reshowing the loading panel, which also makes the
			// retry panel unclickable until the next failure.
			refreshContent();
		}else if(id == R.id.plugin_detail_update){
			if (!ProcessManager.getInstance()
					.isNetworkAvailable(this)) {
				toast = DisplayUtils.showToastTip(
						PluginDetailActivity.this, toast,
						R.string.err_net_invalide);
			} else {
				if (updateSummary!=null && ((NetPluginSummary) updateSummary).getDownloadUrl() != null) {
					// A zip already saved for this id is reused when its parsed version equals the
					// update's version. For example, with update 2.0, file 2.0 and local 1.5 on
					// type 2, the file is installed; with file 1.8, the update is downloaded.
					String savePath = PluginUtils.getPluginFilePath(pluginId, ".zip");
					boolean needDownload = true;
					if(SkinUtils.fileExists(savePath)){
						// 判断文件完整性
						PluginInfo info = PluginUtils.parsePluginFile(this, savePath);
						if(info!=null){
							float version = updateSummary.getVersion();
							float remoteVersion = info.getPluginSummary().getVersion();
							float localVersion = pluginSummary.getVersion();
							if(remoteVersion==version){
								int type = pluginSummary.getType();
								if(type==2){
									if(localVersion<remoteVersion){
										// 需要安装
										if (!SDCardHelper.checkSDCardStatus()) {
											toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.sdcard_error);
											return;
										} else {
											// Both dialog strings are built, but the title is
											// chosen by the type checked here.
											if (type == 1) {
												showProgressDialog(getString(R.string.plugin_enable),
														getString(R.string.plugin_wait_enable));
											} else {
												showProgressDialog(getString(R.string.plugin_install),
														getString(R.string.plugin_wait_install));
											}
											pluginServiceBinder.getPluginManager().installPluginFile(savePath, PluginDetailActivity.this, true);
											needDownload = false;
										}
									}
								}else{
									// 安装
									installPlugin();
									needDownload = false;
								}
							}
						}
					}
					// Download is the fallback whenever no matching local file was installed,
					// including an unreadable file or a version mismatch.
					if(needDownload){
						if (((NetPluginSummary) updateSummary).getDownloadUrl() != null && pluginServiceBinder != null) {
							pluginServiceBinder.getPluginDownloader().download(this, ((NetPluginSummary) updateSummary), new DefaultDownloadCallback(), this);
						}
					}
				}else {
					toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_need_refresh);
				}
			}
		}
	}
	
	/**
	 * Removal runs only when the manager still has a record with a summary; the result comes back
	 * through onPluginStatus.
	 */
	final void uninstallPlugin(){
		settingsType = 0;
		PluginManager manager = pluginServiceBinder.getPluginManager();
		PluginInfo info = manager.getPluginInfo(pluginSummary.getId());
		if(info!=null&&(info != null)&&(info.getPluginSummary() != null)){
			manager.uninstallPlugin(info, PluginDetailActivity.this);
		}
	}
	
	/**
	 * Needs the SD card; a missing record or summary shows a failure toast and redraws as state 1,
	 * and otherwise a progress dialog stays up until a status callback dismisses it.
	 */
	final void installPlugin(){
		if (!SDCardHelper.checkSDCardStatus()) {
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.sdcard_error);
			return;
		} else {
			PluginManager manager = pluginServiceBinder.getPluginManager();
			PluginInfo info = manager.getPluginInfo(pluginSummary.getId());
			if (info == null || (info != null) && (info.getPluginSummary() == null)) {
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_install_failure);
				viewState = 1;
				updateActionArea(viewState);
			} else {
				
				if(info.getPluginSummary().getType() == 1){
					showProgressDialog(getString(R.string.plugin_enable),
							getString(R.string.plugin_wait_enable));
				}else{
					showProgressDialog(getString(R.string.plugin_install),
							getString(R.string.plugin_wait_install));
				}
				
				manager.installPlugin(info, PluginDetailActivity.this);
			}
		}
	}
	

	/**
	 * The dialog is built on the first call only, so later calls reuse it with the title and
	 * message it was given then.
	 */
	private void showProgressDialog(String title, String message) {
		if (progressDialog == null) {
			progressDialog = DialogBuilder
					.createIndeterminateProgressDlg(PluginDetailActivity.this,
							title, message, null);
		}
		if(!progressDialog.isShowing())
			progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Both receivers and the handler are built with this activity and are set up at construction,
	 * before onCreate registers them.
	 */
	protected BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);

	protected BroadcastReceiver pluginReceiver = new PluginInstallReceiver(this);
	Handler handler = new PluginHandler(this);

	/**
	 * Listens for install-complete and enable-start broadcasts from the plugin installer,
	 * registering only once per activity.
	 */
	private void registerInstallReceiver() {
		if (!installReceiverRegistered) {
			IntentFilter pluginFilter = new IntentFilter();
			pluginFilter.addAction("com.iflytek.inputmethod.action.install_complete");
			pluginFilter.addAction("com.iflytek.inputmethod.action.enable_plugin_start");
			registerReceiver(pluginReceiver, pluginFilter);
			installReceiverRegistered = true;
		}
	}

	/**
	 * Forces state 4 and redraws it, then passes the message to the manager's refreshPlugin when a
	 * manager exists.
	 */
	protected final void showFailure(String msg) {
		viewState = 4;
		updateActionArea(viewState);
		if (pluginServiceBinder != null) {
			PluginManager manager = pluginServiceBinder.getPluginManager();
			if (manager != null) {
				manager.refreshPlugin(msg);
			}
		}
	}

	/**
	 * PluginDisplay hooks used by plugin setup views to show dialogs and close this page.
	 */
	public void showDialog(Dialog dialog) {
		dialog.show();
	}

	public void closeWindow() {
		PluginDetailActivity.this.finish();
	}

	/**
	 * Returns null for every path, so callers get no bitmap from this display.
	 */
	public Bitmap loadBitmapFromPath(String path) {
		return null;
	}

	public void imageLoadFinished(Bitmap bitmap, String imageUrl) {
		iconView.setImageBitmap(bitmap);
	}

	public void imageLoadFailed(int failedCode, String failedMessage) {
	}
	
	private void hideRetry(){
		if(retryLayout.getVisibility()==View.VISIBLE){
			retryLayout.setVisibility(View.GONE);
			retryLayout.setClickable(false);
			scrollView.setVisibility(View.VISIBLE);
		}
	}
	
	private void showRetry(){
		if(retryLayout.getVisibility() == View.VISIBLE ){
			progressBar.setVisibility(View.GONE);
			statusText.setText(R.string.http_conn_failed);
			retryLayout.setClickable(true);
			errorIcon.setVisibility(View.VISIBLE);
		}
	}

	// for plug-in detail page
	@Override
	public void updateContentView(View view) {
		contentContainer.setVisibility(View.VISIBLE);
		contentContainer.removeAllViews();
		contentContainer.addView(view);
	}

	@Override
	public void showContentView(int pluginType, int viewType, Bundle data) {
		// Only plugin type 241 is handled, by opening PluginDefaultActivity with this plugin's id
		// and the view type; any non-empty extra data is merged into the intent.
		switch (pluginType) {
		case 241:
			Intent intent = new Intent(this, PluginDefaultActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Bundle bd = new Bundle();
			bd.putString("ID", pluginSummary.getId());
			bd.putInt("plugin_view_type", viewType);
			intent.putExtra("plugin_default_bundle", bd);
			if (data != null && !data.isEmpty()) {
				intent.putExtras(data);
			}
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports the shown plugin's id as an OK result before finishing; the super call
		// still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pluginSummary != null) {
				Intent intent = new Intent();
				intent.putExtra("ID", pluginSummary.getId());
				setResult(RESULT_OK, intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final void onSummaryLoaded(ArrayList summaries) {
		if (summaries == null || summaries.isEmpty()) {
			showRetry();
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_need_refresh);
		} else {
			NetPluginSummary sum = (NetPluginSummary) summaries.get(0);
			if(sum==null|| (sum!=null&&sum.getDownloadUrl()==null)){
				showRetry();
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_need_refresh);
			}else{
				pluginSummary = sum;
				hideRetry();
				loadPluginInfo(pluginId);
			}
		}
	}

	@Override
	public final void onRequestFailed() {
		showRetry();
	}

	// 回调
	@Override
	public final void onPluginStatus(int type, String pluginId, String pluginName, int errorCode) {
		switch (type) {
		case 1:
			viewState = 1;
			updateActionArea(viewState);
			break;
		case 2:
			viewState = 0;
			break;
		case 3:
			dismissProgressDialog();
			break;
		case 17:
			// Skipped while finishing, so no toast or redraw runs on a page that is closing.
			if (!isFinishing()) {
				dismissProgressDialog();
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_install_success);
				viewState = 2;
				updateActionArea(viewState);
			}
			break;
		case 18:
			dismissProgressDialog();
			showErrorToast(true, errorCode);
			viewState = 1;
			updateActionArea(viewState);
			break;
		case 19:
			dismissProgressDialog();
			break;
		case 20:
			dismissProgressDialog();
			viewState = 1;
			updateActionArea(viewState);
			// The confirm button of the enable-error dialog uninstalls the plugin; the other two
			// buttons only dismiss it.
			DialogInterface.OnClickListener neutral = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					uninstallPlugin();
				}
			};
			DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			String confirmTitle = getString(R.string.str_hint);
			String cancelTitle = getString(R.string.auth_cancel);
			String neutralTitle = getString(R.string.plugin_details);
			Dialog dialog = DialogBuilder.createDecisionDialog(
					PluginDetailActivity.this, confirmTitle, getString(R.string.plugin_enable_err_hint),
					confirm, cancelTitle, cancel, neutralTitle, neutral);
			dialog.show();
			break;
		case 33:
			// Redraws and toasts only when the state was not already 1, so repeated reports do not
			// repeat the toast.
			if (viewState != 1) {
				viewState = 1;
				updateActionArea(viewState);
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131427990);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Known error codes map to their own message; any other code shows the install failure text
	 * when isShowDefault is true and the download failure text when it is false.
	 */
	private void showErrorToast(boolean isShowDefault, int errorCode) {
		switch (errorCode) {
		case 1:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428423);
			break;
		case 4:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428425);
			break;
		case 7:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428426);
			break;
		case 9:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428422);
			break;
		case 16:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428428);
			break;
		case 18:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428429);
			break;
		case 19:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428430);
			break;
		case 20:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428421);
			break;
		case 21:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428424);
			break;
		case 22:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.sdcard_error);
			break;
		case 254:
			toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, 2131428427);
			break;
		default:
			if (isShowDefault) {
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast, R.string.plugin_install_failure);
			} else {
				toast = DisplayUtils.showToastTip(PluginDetailActivity.this, toast,R.string.plugin_download_failure);
			}
			break;
		}
	}

}
