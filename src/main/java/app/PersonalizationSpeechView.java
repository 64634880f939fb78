/*
 * Settings page for personalized voice that binds three plugin services, builds a four-row list
 * plus a footer button, and keeps both in step with flags held by the main process. Each service
 * listener calls onServicesConnected, which acts only once the main and assist services are both
 * present. It refreshes the login state and may start a config request whose finish posts a
 * refresh. With the feature on, a refresh asks for contacts permission and then syncs through
 * ContactSyncHelper, whose callbacks end the pending sync.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.base.list.BaseListView;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 个性化语音首页界面
 */
public class PersonalizationSpeechView extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ContactSyncListener, ListModel {
	/**
	 * Message codes handled by PersonalizationSpeechHandler: the timeout is posted 5000 ms after a
	 * config request, the refresh by the config callback, and the clear result by
	 * ClearUserCorrectionTask.
	 */
	static final int MSG_SYNC_TIMEOUT = 0X02;
	static final int MSG_REFRESH_VIEW = 0X01;
	static final int MSG_CLEAR_USER_DATA = 0X03;
	/**
	 * Sync states: UPLOAD marks a config request waiting for services, DOWNLOAD marks a request in
	 * flight (onDestroy then removes its callback), and NONE is set by onServiceLost.
	 */
	private static final int CONTACT_SYC_STATE_NONE = 0X00;
	private static final int CONTACT_SYC_STATE_UPLOAD = 0X01;
	private static final int CONTACT_SYC_STATE_DOWNLOAD = 0X02;
	/**
	 * Login states set by refreshLoginState. STATE_DISABLED means logged in with the switch on, so
	 * the button offers to disable it; it is the only state in which rows respond.
	 */
	private static final int STATE_NONE_LOGIN = 0;
	private static final int STATE_ENABLED = 1;
	static final int STATE_DISABLED = 2;
	/**
	 * Stay null until their listeners connect, so most methods check them first.
	 */
	IMainProcess mainProcess;
	AssistProcessService assistProcess;
	IRemoteContactManager contactManager;
	List<SpeechListItem> items;
	/**
	 * Set by the timeout message; ConfigRequestCallback2 skips its refresh when this is true.
	 */
	boolean timedOut;
	Handler messageHandler = new PersonalizationSpeechHandler(this);
	Context context;
	private View rootView;
	private ImageView backImageView;
	private TextView titleView;
	private BaseListView contentListView;
	private Button handleButton;
	private SettingViewController navigator;
	private BundleContext bundleContext;
	private int syncState = CONTACT_SYC_STATE_NONE;
	private ContactSyncHelper speechController;
	/**
	 * True from openContactSync until onSyncSuccess or onSyncFailed. It stops repeat automatic
	 * syncs and turns a manual tap into restartSync.
	 */
	private boolean pendingRequest;
	/**
	 * True for automatic syncs, so the result callbacks skip the FT25002 log, and on success skip
	 * the refresh too.
	 */
	private boolean uploadSuppressed;
	int loginState;

	/**
	 * Kept as fields so onDestroy can remove the same config callback and unbind the same
	 * listeners.
	 */
	private GetConfigCallBack configCallback = new ConfigRequestCallback2(this);
	private BundleServiceListener mainServiceListener = new MainProcessServiceListener6(this);
	private BundleServiceListener assistServiceListener = new AssistServiceListener26(this);
	private BundleServiceListener contactServiceListener = new ContactManagerServiceListener2(this);

	/**
	 * Binds all three services at once; their callbacks may arrive in any order, each calling
	 * onServicesConnected.
	 */
	public PersonalizationSpeechView(Context context, SettingViewController navigator, BundleContext bundleContext) {
		super(context);
		this.context = context;
		this.navigator = navigator;
		this.bundleContext = bundleContext;
		this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
		this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
		this.bundleContext.bindService(IRemoteContactManager.class.getName(), contactServiceListener);

	}

	@Override
	public int getViewType() {
		// The same value is compared with the back_view extra in onShow.
		return 16640;
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onCreate(Intent intent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(LayoutRes4.setting_personalization_speech, null);
		backImageView = (ImageView) rootView.findViewById(IdRes.common_back_image_view);
		backImageView.setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(IdRes.common_title_text_view);
		titleView.setText(StringRes4.setting_personalized_voice);
		contentListView = (BaseListView) rootView.findViewById(IdRes.personalization_speech_content_listview);
		View contentFooterView = inflater.inflate(LayoutRes4.setting_personalization_speech_footer_view, null);
		handleButton = (Button) contentFooterView.findViewById(IdRes.personalization_speech_handle_btn);
		Resources resources = context.getResources();
		Drawable defDrawable = resources.getDrawable(ResourceIds3.plugin_btn);
		Drawable newDrawable = OplusGlobalColorUtil.tintDrawable(context, defDrawable);
		handleButton.setBackground(newDrawable);
		handleButton.setOnClickListener(this);
		contentListView.addFooterView(contentFooterView);
		contentListView.setTag(PersonalizationSpeechView.class.getSimpleName());
		contentListView.setOnItemClickListener(this);
		// Long press is wired only when BLC value 010087 is 1; onItemLongClick checks it again.
		if (BlcConfig.getConfigValue("010087") == 1) {
			contentListView.setOnItemLongClickListener(this);
		}

		// Must come before the adapter is built, because SpeechListProvider reads items on every
		// call.
		initSpeechItems();
		// Builds the adapter chain: a two-line adapter over a new SpeechListProvider, wrapped in a
		// section adapter that uses this page as its ListModel, inside ItemListAdapter.
		TwoLineItemAdapter adapter = new TwoLineItemAdapter(context, (TwoLineModel) getSource());
		SectionListAdapter sectionListAdapter = new SectionListAdapter(context, this);
		sectionListAdapter.setViewType(1);
		sectionListAdapter.setAdapter(adapter);
		ItemListAdapter listAdapter = new ItemListAdapter(context, sectionListAdapter);
		contentListView.setAdapter(listAdapter);
	}

	/**
	 * Builds four rows whose itemType 0 to 3 drives onItemClick, getAction and getSummary. Row 1
	 * has no stored summary because its summary comes from getSyncSummary.
	 */
	private void initSpeechItems() {
		items = new ArrayList<SpeechListItem>();
		SpeechListItem item = null;
		item = new SpeechListItem(this, context.getString(StringRes4.setting_personalized_voice_auto_syn_title), context.getString(StringRes4.open_wifi),
				0);
		items.add(item);

		item = new SpeechListItem(this, context.getString(StringRes4.setting_syn_contact_title), null, 1);
		items.add(item);

		item = new SpeechListItem(this, context.getString(StringRes4.setting_speech_user_correction),
				context.getString(StringRes4.setting_speech_user_correction_summary), 2);
		items.add(item);

		item = new SpeechListItem(this, context.getString(StringRes4.setting_speech_personal_dictionary),
				context.getString(StringRes4.setting_speech_eidt_personal_dictionary), 3);
		items.add(item);
	}

	@Override
	public void onShow(Intent intent, boolean refresh) {
		// Both services are required because refreshLoginState dereferences mainProcess without a
		// check.
		if (mainProcess != null && assistProcess != null) {
			refreshLoginState();
		}
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.containsKey("back_view")) {
				int lastView = bundle.getInt("back_view");
				// Returning with back_view equal to this page's type 16640 marks an UPLOAD. If
				// services are not yet bound, onServicesConnected starts the request later.
				if (lastView == 16640) {
					syncState = CONTACT_SYC_STATE_UPLOAD;
					if (mainProcess != null && assistProcess != null) {
						startContactSync();
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the callback only while a request is in flight, which is the DOWNLOAD state.
		if (assistProcess != null && syncState == CONTACT_SYC_STATE_DOWNLOAD) {
			assistProcess.removeClientConfig(configCallback);
		}
		bundleContext.unBindService(mainServiceListener);
		bundleContext.unBindService(assistServiceListener);
		bundleContext.unBindService(contactServiceListener);
		releaseContactSync();
	}

	/*
	 * 初始化联系人同步组件
	 */
	final void onServicesConnected() {
		// Runs on each of the three connections but acts only once main and assist are bound.
		// contactManager may still be null here and is pushed again when its own listener calls
		// in.
		if (mainProcess != null && assistProcess != null) {
			if (syncState == CONTACT_SYC_STATE_UPLOAD) {
				startContactSync();
			}

			if (speechController != null) {
				speechController.setAssistService(assistProcess);
				speechController.setContactManager(contactManager);
				speechController.setMainProcess(mainProcess);
			}

			refreshLoginState();
		}
	}

	final void onServiceLost() {
		// Cancels a waiting UPLOAD so a later reconnect does not start a config request; the
		// service fields are kept.
		syncState = CONTACT_SYC_STATE_NONE;
	}

	/**
	 * 刷新当前状态显示效果
	 */
	final void refreshLoginState() {
		// 更新按钮状态和提示文字
		if (mainProcess.getBoolean(8210)) {
			// Reached when flag 8210 is true; mainProcess must be non-null here. Switch on gives
			// STATE_DISABLED, switch off gives STATE_ENABLED.
			if (isSpeechSwitchOn()) {
				// 同步开关打开
				loginState = STATE_DISABLED;
			} else {
				loginState = STATE_ENABLED;
			}
		} else {
			loginState = STATE_NONE_LOGIN;
		}
		// The button is null until onCreate, so a refresh from an early service connection only
		// sets loginState.
		if (handleButton != null) {
			switch (loginState) {
			case STATE_NONE_LOGIN:
				handleButton.setText(StringRes4.setting_personalization_speech_login_and_enable);
				break;
			case STATE_ENABLED:
				handleButton.setText(StringRes4.setting_personalization_speech_enable);
				break;
			case STATE_DISABLED:
				handleButton.setText(StringRes4.setting_personalization_speech_disable);
				break;
			default:
				break;
			}
		}
		// 列表刷新一个item效果
		if (contentListView != null) {
			// Makes the list read actions and summaries again, picking up the new loginState and
			// flags.
			contentListView.refresh();
		}
	}

	/*
	 * 请求个性化语音配置，完成后按需同步联系人
	 */
	private void startContactSync() {
		// For example, 4138 at -1 means the switch was never set, so the remote trigger config is
		// fetched. Any other value skips the request and leaves syncState unchanged.
		int switchCode = mainProcess.getInt(4138);
		// 开关未设置时才请求配置
		if (switchCode == -1) {
			// The timeout is armed before the request is sent, so a reply after 5000 ms finds
			// timedOut true and posts no refresh.
			timedOut = false;
			messageHandler.sendEmptyMessageDelayed(MSG_SYNC_TIMEOUT, 5000);
			syncState = CONTACT_SYC_STATE_DOWNLOAD;
			assistProcess.getClientConfig(configCallback, "personal_speech_trigger", true);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.common_back_image_view) {
			if (navigator != null) {
				navigator.goBack(null);
			}
		} else if (v.getId() == IdRes.personalization_speech_handle_btn) {
			if (loginState == STATE_NONE_LOGIN) {
				// 点击了登录并开启个性化语音
				launchLogin();
			} else if (loginState == STATE_ENABLED || loginState == STATE_DISABLED) {
				// 点击了开启/关闭个性化语音
				if (mainProcess != null) {
					// Writes the opposite of the current switch. For example, with 4138 unset and
					// BLC 400001 at 1 the switch reads on, so 0 is written. After that,
					// startContactSync no longer requests config.
					mainProcess.setInt(4138, isSpeechSwitchOn() ? 0 : 1);
				}
				TreeMap<String, String> attrs = new TreeMap<String, String>();
				attrs.put("opcode", "FT25001");
				// The switch is read again after the write, so with mainProcess bound d_switch
				// logs the new value.
				if (isSpeechSwitchOn()) {
					attrs.put("d_switch", "0");
				} else {
					attrs.put("d_switch", "1");
				}
				LogAgent.collectOpLog(attrs, "oplog_rt_sec_impt");
				refreshLoginState();
			}
		}
	}

	/*
	 * 快速登录
	 */
	private void launchLogin() {
		// Without network only a toast is shown. Without the assist service or a login URL, the
		// tap does nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.show(context, StringRes4.tip_connection_network_fail_dialog, false);
		} else {
			AppConfig settings = null;
			if (assistProcess != null) {
				settings = new AppConfig(context, assistProcess.getAppConfig());
			}

			if (settings != null) {
				String loginUrlOrginal = UrlAddresses.getUrlNonblocking("login");
				if (loginUrlOrginal != null) {
					String userId = AssistSettings.getString("setting_user_account");
					// Adds the stored account, package name and app config to the login URL, then
					// packs it before opening the login page.
					String loginUrl = ProtocolParams.buildUrlParams(loginUrlOrginal, userId, context.getPackageName(), settings);
					loginUrl = ProtocolParams.basePackUrl(loginUrl);
					final String loginUrlFinal = loginUrl;
					String loginTitle = context.getString(StringRes4.app_name);
					CommonSettingUtils.launchLoginActivity(context, loginUrlFinal, loginTitle, true);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows react only in STATE_DISABLED, the same gate SpeechListProvider.isEnabled uses to
		// grey rows out.
		if (loginState == STATE_DISABLED) {
			SpeechListItem item = (SpeechListItem) parent.getItemAtPosition(position);
			if (item != null) {
				switch (item.itemType) {
				case 0:
					// 切换自动同步联系人
					mainProcess.setBoolean(8229, !isAutoSyncEnabled());
					TreeMap<String, String> attrs = new TreeMap<String, String>();
					attrs.put("opcode", "FT25003");
					// Read after the toggle above, so the log records the new auto-sync value;
					// case 0 dereferences mainProcess unchecked.
					if (isAutoSyncEnabled()) {
						attrs.put("d_switch", "1");
					} else {
						attrs.put("d_switch", "0");
					}
					LogAgent.collectOpLog(attrs, "oplog_rt_sec_impt");
					refreshLoginState();
					break;

				// A manual sync (autoSync false), so results are logged and the page refreshes on
				// success.
				case 1:
					// 同步联系人
					requestContactsPermission(false);
					break;

				// Opens page 4608 and logs FT25004.
				case 3:
					// 进入个人词库
					SettingLauncher.launch(context, 4608);
					TreeMap<String, String> attrs1 = new TreeMap<String, String>();
					attrs1.put("opcode", "FT25004");
					LogAgent.collectOpLog(attrs1, "oplog_rt_sec_impt");
					break;

				// Toggles user correction flag 8261 and refreshes, so the row's action shows the
				// new on/off state.
				case 2:
					if (mainProcess != null) {
						mainProcess.setBoolean(8261, !isUserCorrectionEnabled());
					}
					refreshLoginState();
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * 申请权限后，再执行同步
	 */
	final void syncContactsIfNeeded() {
		// Called on every refresh message; skipped while a sync is pending so syncs do not stack.
		if (!pendingRequest) {
			requestContactsPermission(true);
		}
	}

	private void requestContactsPermission(boolean autoSync) {
		// Does nothing unless the feature is on. Permission helper arguments come from
		// main-process values 4136 and 4137.
		if (loginState == STATE_DISABLED) {
			int minSDK = mainProcess == null ? 0 : mainProcess.getInt(4136);
			int maxSDK = mainProcess == null ? 0 : mainProcess.getInt(4137);
			// Clamps max to at least min, for example min 23 and max 0 give 23; with no main
			// process both are 0.
			maxSDK = maxSDK < minSDK ? minSDK : maxSDK;
			RequestPermissionHelper.requestContactsPermissions(context, maxSDK, new ContactsPermissionCallback(this, autoSync), 6);
		}
	}

	void openContactSync(boolean autoSync) {
		// Checks the network before creating the helper, so an offline tap creates nothing and
		// leaves pendingRequest unchanged.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, StringRes4.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
		} else {
			// Created once; services may still be null here, and onServicesConnected pushes them
			// again when they arrive.
			if (speechController == null) {
				speechController = new ContactSyncHelper(context, new DialogShower(this));
				speechController.setAssistService(assistProcess);
				speechController.setContactManager(contactManager);
				speechController.setMainProcess(mainProcess);
				speechController.setSyncListener(this);
			}

			if (autoSync) {
				// Automatic path: syncNow runs whether or not a sync is pending, and its results
				// skip the FT25002 log.
				uploadSuppressed = true;
				speechController.syncNow();
			} else {
				// Manual path: restarts when a sync is already pending, otherwise starts a new
				// one.
				if (!pendingRequest) {
					speechController.startSync();
				} else {
					speechController.restartSync();
				}

				uploadSuppressed = false;
			}

			// Set even when the call only resumes a sync, and cleared by onSyncSuccess or
			// onSyncFailed.
			pendingRequest = true;
		}
	}

	private void releaseContactSync() {
		if (speechController != null) {
			speechController.release();
		}
	}

	@Override
	public void onSyncSuccess() {
		// A success log FT25002 with d_upload 1 is sent only for manual syncs, and only manual
		// syncs refresh the page.
		pendingRequest = false;
		if (!uploadSuppressed) {
			TreeMap<String, String> attrs = new TreeMap<String, String>();
			attrs.put("opcode", "FT25002");
			attrs.put("d_upload", "1");
			LogAgent.collectOpLog(attrs, "oplog_rt_sec_impt");
			refreshLoginState();
		}
	}

	@Override
	public void onSyncFailed() {
		// A failure log with d_upload 0 is sent only for manual syncs; there is no refresh.
		if (!uploadSuppressed) {
			TreeMap<String, String> attrs = new TreeMap<String, String>();
			attrs.put("opcode", "FT25002");
			attrs.put("d_upload", "0");
			LogAgent.collectOpLog(attrs, "oplog_rt_sec_impt");
		}
		pendingRequest = false;
	}

	@Override
	public int getItemType(int index) {
		// Indices 0 and 1, the only ones getCount reports, both return 2; any other index returns
		// 0.
		int itemType = 0;
		switch (index) {
		case 0:
			itemType = 2;
			break;
		case 1:
			itemType = 2;
			break;
		default:
			break;
		}
		return itemType;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public String getTitle(int index) {
		return null;
	}

	@Override
	public DataSourceFactory getSource() {
		// A new provider each call; it holds no copy of the rows, so it always reflects items and
		// loginState.
		SpeechListProvider sourceFactory = new SpeechListProvider(this);
		return sourceFactory;
	}

	final String getSyncSummary() {
		StringBuilder summary = null;
		String syncUser = mainProcess == null ? null : mainProcess.getString(20512);
		boolean hasSync = false;

		// Shows the last sync time only when the stored sync user equals the current AppConfig
		// user. If the stored time 12289 is 0 or the users differ, it returns the "not synced"
		// text.
		if (!TextUtils.isEmpty(syncUser)) {
			AppConfig appConfig = new AppConfig(context, assistProcess == null ? null : assistProcess.getAppConfig());
			if (syncUser.equals(appConfig.getUserId())) {
				// 账号一致才显示上次同步时间
				long lastTime = mainProcess == null ? 0 : mainProcess.getLong(12289);
				if (lastTime != 0) {
					String syncTimeStr = formateSyncTime(lastTime);
					hasSync = true;
					summary = new StringBuilder();
					summary.append(context.getString(StringRes4.setting_syn_message_summary)).append(syncTimeStr);
				}
			}
		}
		if (!hasSync) {
			return context.getString(StringRes4.setting_donnot_syn_contact);
		} else {
			return summary.toString();
		}
	}

	private String formateSyncTime(long time) {
		// For example, a time in milliseconds becomes text like 2020-01-31 09:05.
		String formatedTimeStr = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm", time);
		return formatedTimeStr;
	}

	/**
	 * 判断是否状态是自动同步联系人
	 */
	final boolean isAutoSyncEnabled() {
		// False when the main process is not bound.
		return mainProcess != null ? mainProcess.getBoolean(8229) : false;
	}

	/**
	 * 是否开启了用户修正项
	 */
	final boolean isUserCorrectionEnabled() {
		return mainProcess != null ? mainProcess.getBoolean(8261) : false;
	}

	final boolean isListEmpty() {
		return items == null || items.isEmpty();
	}

	/**
	 * 是否打开个性化语音
	 */
	final boolean isSpeechEnabled() {
		// Stricter than loginState: it also needs a bound assist service with a non-null app
		// config.
		return assistProcess != null && assistProcess.getAppConfig() != null && mainProcess != null && mainProcess.getBoolean(8210)
				&& isSpeechSwitchOn();
	}

	/**
	 * 个性化语音开关是否打开
	 */
	private boolean isSpeechSwitchOn() {
		// Unbound main process gives 0, meaning off. An unset value of -1 uses BLC 400001, so -1
		// with BLC value 1 reads as on. Any value other than 1 reads as off.
		int switchCode = mainProcess == null ? 0 : mainProcess.getInt(4138);
		// 开关没有设置时根据BLC默认配置
		if (switchCode == -1) {
			switchCode = BlcConfig.getConfigValue("400001");
		}
		return 1 == switchCode;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Only row 2, in STATE_DISABLED with BLC 010087 at 1, consumes the long press by returning
		// true, and the clear then runs on the async executor.
		if (loginState != STATE_DISABLED) {
			return false;
		}
		SpeechListItem item = (SpeechListItem) parent.getItemAtPosition(position);
		if (item == null) {
			return false;
		}

		if (item.itemType == 2) {
			if (BlcConfig.getConfigValue("010087") == 1) {
				AsyncExecutor.execute(new ClearUserCorrectionTask(this));
				return true;
			}
		}
		return false;
	}
}
