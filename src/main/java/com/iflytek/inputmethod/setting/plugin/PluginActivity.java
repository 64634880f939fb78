/*
 * Shows the plugin list in two sections: installed plugins and plugins that the network list
 * offers but that are not installed. Once the plugin service is available, requestPluginUpdate
 * asks the net request manager for the server list and the plugin manager for local plugins. Their
 * callbacks set netLoaded and localLoaded and post handler messages. mergePlugins then combines
 * installedPlugins with netSummaries into localSummaries and notInstalledSummaries, and
 * rebuildList turns those maps into listItems with header rows (showType 1) and an optional
 * refresh tip row (showType 2). Item clicks open PluginDetailActivity, and its result, apk
 * registration broadcasts and plugin manager callbacks update the list in place through
 * applyPluginInfo and removePlugin.
 */
package com.iflytek.inputmethod.setting.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.entity.BasePluginSummary;
import com.iflytek.business.operation.entity.NetPluginSummary;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.view.skin.SkinUtils;
import com.iflytek.inputmethod.plugin.entity.data.PluginInfo;
import com.iflytek.inputmethod.plugin.entity.data.PluginInterface;
import com.iflytek.inputmethod.plugin.entity.data.PluginSummary;
import com.iflytek.inputmethod.plugin.interfaces.PluginManager;
import com.iflytek.inputmethod.plugin.listener.PluginActionListener;
import com.iflytek.inputmethod.plugin.listener.PluginLoadListener;
import com.iflytek.inputmethod.plugin.listener.PluginStatusListener;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.plugin.util.PluginUtils;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.TelephoneMessageUtils;
import com.iflytek.util.system.SDCardHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class PluginActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, PluginLoadListener, PluginStatusListener, PluginActionListener,
		com.iflytek.inputmethod.process.interfaces.DialogHandler, PluginEventListener {

	/**
	 * NORMAL shows the merged list. MANAGER shows only the local header and local plugins with the
	 * adapter in manage mode. The action button switches between the two, and an item click in
	 * MANAGER drops back to NORMAL.
	 */
	public enum ActivitState {
		NORMAL,
		MANAGER
	}

	private static final String TAG = PluginActivity.class.getSimpleName();

	/**
	 * Nothing in this class assigns it, so it stays null until set from outside. Most paths check
	 * it for null before calling the service.
	 */
	PluginServiceBinder pluginService;

	private PluginConnection serviceConnection;

	/**
	 * Installed plugins keyed by id; TreeMap key order is the order rebuildList shows them in.
	 */
	private TreeMap<String, BasePluginSummary> localSummaries;

	/**
	 * Plugins offered by the net list but not installed, plus apk-type plugins whose apk is not
	 * present on the device.
	 */
	private TreeMap<String, BasePluginSummary> notInstalledSummaries;

	/**
	 * Built from the last local load, then extended when mergePlugins or applyPluginInfo find an
	 * installed apk plugin. openPlugin uses it to decide between installing and launching.
	 */
	TreeMap<String, PluginInfo> installedPlugins;

	/**
	 * Stays null until the first net response and is set back to null when a response arrives
	 * while paused. Readers therefore check for both null and empty.
	 */
	private TreeMap<String, NetPluginSummary> netSummaries;

	/**
	 * The ListView's adapter. It receives listItems once in onCreate and is told to redraw after
	 * each rebuild.
	 */
	SkinManager adapter;

	private Button actionButton;
	private ListView listView;
	private LinearLayout touchLayout;
	private LinearLayout emptyLayout;
	private TextView statusText;
	private ImageView statusIcon;
	private ProgressBar progressBar;

	/**
	 * Backing rows for the adapter. After onCreate it is only cleared and refilled, never
	 * reassigned (onNewIntent creates it only if null), so the adapter keeps seeing the same list.
	 */
	private ArrayList<BasePluginSummary> listItems;
	private ActivitState activityState = ActivitState.NORMAL;

	/**
	 * Becomes true when a net response or a net error arrives; waitForNetData keeps polling until
	 * then.
	 */
	boolean netLoaded;
	private boolean localLoaded;
	/**
	 * Set by cancelRequest. A net response that arrives while it is true is thrown away.
	 */
	private boolean paused;

	/**
	 * True only when the refresh tip row started the request. It enables the extra toasts in
	 * mergePlugins and rebuildList, and requestPluginUpdate clears it for automatic loads.
	 */
	private boolean userRequested;
	/**
	 * Last clicked row. handlePluginRegister accepts only broadcasts for its id, and
	 * applyPluginInfo reads its update bit, so it must be set before those run.
	 */
	private BasePluginSummary selectedSummary;

	/**
	 * Created lazily by openPlugin and set back to null by dismissDialog, so each launch after a
	 * dismissal builds a fresh dialog.
	 */
	Dialog progressDialog;

	private boolean apkReceiverRegistered;
	private boolean packageReceiverRegistered;

	Toast toast;

	private boolean serviceBound;
	/**
	 * Id returned by requestPluginList, kept so cancelRequest and onDestroy can cancel the
	 * outstanding request.
	 */
	private long requestId;
	/**
	 * Set when the plugin manager reports event 3. dispatchPluginMessage ignores removals until
	 * then, and onNewIntent clears it again.
	 */
	private boolean pluginsReady;

	Handler handler = new ActivityHandler(this);

	// Retries after a delay until the net summaries have arrived, then merges the lists.
	static void waitForNetData(PluginActivity activity) {
		// Message 0 is delayed 3000 ms. onNetSummaryReceived removes any pending message 0 once
		// data arrives, which stops the polling.
		if (!activity.netLoaded) {
			activity.handler.sendEmptyMessageDelayed(0, 3000L);
		} else {
			// When net data is present, this merges it with whatever local map exists, which may
			// still be null.
			activity.mergePlugins(activity.installedPlugins);
		}
	}

	/**
	 * Launches or installs the plugin for a clicked summary. Storage and service checks come
	 * first. An apk-type plugin (type 2) with no installed entry goes to the apk installer. An
	 * installed plugin shows the progress dialog and asks the manager to create it with the
	 * activity as listener. The dialog is dismissed later by onPluginCallback or removePlugin.
	 */
	static void openPlugin(PluginActivity activity, BasePluginSummary summary) {
		if (!SDCardHelper.checkSDCardStatus()) {
			activity.toast = DisplayUtils.showToastTip(activity, activity.toast, 2131428387);
			return;
		}

		if (activity.pluginService == null) {
			activity.toast = DisplayUtils.showToastTip(activity, activity.toast, 2131427989);
			return;
		}

		String pluginId = summary.getId();
		// Example: a type 2 summary whose id is missing from installedPlugins installs the apk. A
		// type 1 summary whose id is missing falls through to the error toast at the end.
		if (summary.getType() == 2 && (activity.installedPlugins == null || activity.installedPlugins.isEmpty()
				|| activity.installedPlugins.get(pluginId) == null)) {
			PluginUtils.installApkPlugin(activity, pluginId);
		} else if (activity.installedPlugins != null && !activity.installedPlugins.isEmpty()
				&& activity.installedPlugins.get(pluginId) != null) {
			String name = summary.getName();
			String message = activity.getString(2131428599);
			// The existing dialog is reused until dismissDialog clears it, and it is only shown if
			// it is not already showing.
			if (activity.progressDialog == null) {
				activity.progressDialog = DialogBuilder.createIndeterminateProgressDlg(activity, name, message, null);
			}
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			activity.pluginService.getPluginManager().createPlugin(activity.installedPlugins.get(pluginId), activity);
		} else {
			activity.toast = DisplayUtils.showToastTip(activity, activity.toast, 2131427989);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be found before showLoadingState runs, because that method touches all of
		// them. The adapter gets listItems before it is attached to the ListView.
		setContentView(2130903078);

		listItems = new ArrayList<BasePluginSummary>();

		notInstalledSummaries = new TreeMap<String, BasePluginSummary>();
		localSummaries = new TreeMap<String, BasePluginSummary>();

		adapter = new SkinManager(this);
		adapter.setListener(this);
		adapter.setItems(listItems);

		listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		touchLayout = (LinearLayout) findViewById(R.id.touch);
		touchLayout.setOnTouchListener(this);

		actionButton = (Button) findViewById(R.id.action_button);
		actionButton.setOnClickListener(this);

		emptyLayout = (LinearLayout) findViewById(R.id.empty);
		emptyLayout.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.empty_progress);
		statusText = (TextView) findViewById(R.id.empty_prompt);
		statusIcon = (ImageView) findViewById(R.id.empty_icon);

		showLoadingState();

		// Loading then continues through the service connection, or through requestPluginUpdate if
		// the service is already bound.
		bindPluginService();
		registerPackageReceiver();
		// The apk receiver is registered only here, not in onNewIntent. The flag keeps it to a
		// single registration, which onDestroy undoes.
		if (!apkReceiverRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("apk_plugin_register");
			registerReceiver(apkReceiver, intentFilter);
			apkReceiverRegistered = true;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent restarts loading from scratch. Every map is emptied, the mode returns to
		// NORMAL and the flags are reset before rebinding.
		showLoadingState();

		if (listItems == null) {
			listItems = new ArrayList<BasePluginSummary>();
		} else {
			listItems.clear();
		}

		if (notInstalledSummaries == null) {
			notInstalledSummaries = new TreeMap<String, BasePluginSummary>();
		} else {
			notInstalledSummaries.clear();
		}

		if (localSummaries == null) {
			localSummaries = new TreeMap<String, BasePluginSummary>();
		} else {
			localSummaries.clear();
		}

		// installedPlugins and netSummaries are cleared rather than nulled, and only when they are
		// non-empty.
		if (installedPlugins != null && !installedPlugins.isEmpty()) {
			installedPlugins.clear();
		}

		if (netSummaries != null && !netSummaries.isEmpty()) {
			netSummaries.clear();
		}

		activityState = ActivitState.NORMAL;
		actionButton.setText(getString(2131428559));
		resetFlags();
		// Cleared so that removal messages are ignored until the plugin manager reports readiness
		// again.
		pluginsReady = false;
		adapter.notifyDataSetChanged();

		// With a live binding, bindPluginService calls requestPluginUpdate directly instead of
		// binding again.
		bindPluginService();
		registerPackageReceiver();
	}

	/**
	 * Called from outside this class with a removed package id. It drops the row from the list and
	 * tells the plugin manager, but only after pluginsReady is set.
	 */
	protected final void dispatchPluginMessage(String pluginId) {
		if (pluginsReady) {
			removePlugin(pluginId);
			if (null != pluginService) {
				PluginManager pluginCenter = pluginService.getPluginManager();
				if (pluginCenter != null) {
					pluginCenter.notifyPluginRemoved(this, pluginId);
				}
			}
		}
	}

	/**
	 * Handles an apk registration broadcast, but only for the currently selected plugin. It builds
	 * a PluginInterface from the extras, copies the version, minimum app version and interface
	 * onto the manager's PluginInfo for that id, then applyPluginInfo moves or refreshes the row.
	 */
	protected final void handlePluginRegister(Intent intent) {
		Bundle pluginInfoBundle = intent.getExtras();
		if (pluginInfoBundle == null || pluginInfoBundle.isEmpty()) {
			return;
		}

		String pluginId = pluginInfoBundle.getString("key_apk_package");

		if (selectedSummary == null || pluginId == null || !pluginId.equals(selectedSummary.getId())) {
			return;
		}

		PluginInfo pluginInfoTemp = PluginUtils.getApkPluginInfo(this, pluginId);
		if (null == pluginInfoTemp) {
			return;
		}

		// Missing int extras read as 0 from a Bundle, so an incomplete broadcast sets version 0.
		int version = pluginInfoBundle.getInt("key_apk_version");
		pluginInfoTemp.getPluginSummary().setVersion(version);

		int supportImeVersion = pluginInfoBundle.getInt("key_apk_support_ime_version");
		pluginInfoTemp.getPluginSummary().setMinAppVersion(supportImeVersion);

		int type = pluginInfoBundle.getInt("apk_plugin_type");
		PluginInterface pluginInterface = pluginInfoTemp.getPluginInterface();
		// A new PluginInterface is created when the temporary info has none, so the type and class
		// path always have somewhere to go.
		pluginInterface = pluginInterface == null ? new PluginInterface() : pluginInterface;
		pluginInterface.setType(type);

		String className = pluginInfoBundle.getString("apk_plugin_main_activity");
		pluginInterface.setClassPath(className);

		pluginInfoTemp.setPluginInterface(pluginInterface);
		// The values go onto the manager's PluginInfo rather than the temporary one, and that
		// object is what applyPluginInfo stores in installedPlugins.
		PluginInfo pluginInfo = pluginService.getPluginManager().getPluginInfo(pluginId);
		pluginInfo.getPluginSummary().setVersion(pluginInfoTemp.getPluginSummary().getVersion());
		pluginInfo.getPluginSummary().setMinAppVersion(pluginInfoTemp.getPluginSummary().getMinAppVersion());
		pluginInfo.setPluginInterface(pluginInterface);
		applyPluginInfo(pluginId, pluginInfo);

	}

	private void registerPackageReceiver() {
		if (!packageReceiverRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			// Package broadcasts carry a package: URI, so the filter needs the "package" data
			// scheme or none of the three actions would match.
			intentFilter.addDataScheme("package");
			intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			registerReceiver(packageReceiver, intentFilter);
			packageReceiverRegistered = true;
		}
	}

	private void resetFlags() {
		// Clears all three load flags together, so the next load waits for both local and net data
		// again.
		paused = netLoaded = localLoaded = false;
	}

	/**
	 * Abandons the net request. paused makes a late response be discarded, and if no net data has
	 * arrived yet the local plugins are shown immediately.
	 */
	protected final void cancelRequest() {
		if (pluginService != null) {
			pluginService.getNetRequestManager().cancelRequest(requestId);
		}

		paused = true;

		if (!netLoaded) {
			mergePlugins(installedPlugins);
		}
	}

	private void showLoadingState() {
		listView.setVisibility(View.GONE);
		statusText.setText(2131427945);
		// The empty area is not clickable while loading, so taps cannot start a second load.
		emptyLayout.setClickable(false);

		progressBar.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
		statusIcon.setVisibility(View.GONE);
	}

	private void hideEmptyState() {
		// Acts only when the empty layout is showing, so calling it again after the list is
		// visible does nothing.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
			emptyLayout.setClickable(false);
			listView.setVisibility(View.VISIBLE);
		}
	}

	final void showEmptyState() {
		// Changes the prompt only if the empty layout is already showing. It makes the layout
		// clickable, and that click in onClick retries the load.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
			statusText.setText(2131428517);
			emptyLayout.setClickable(true);
			statusIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The service connection, both receivers and the net request are released. Any queued
		// handler messages 0 to 4 are dropped so none are handled after destruction.
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}

		if (packageReceiverRegistered) {
			unregisterReceiver(packageReceiver);
			packageReceiver = null;
			packageReceiverRegistered = false;
		}

		if (apkReceiverRegistered) {
			unregisterReceiver(apkReceiver);
			apkReceiver = null;
			apkReceiverRegistered = false;
		}

		if (pluginService != null) {
			pluginService.getNetRequestManager().cancelRequest(requestId);
		}

		handler.removeMessages(4);
		handler.removeMessages(3);
		handler.removeMessages(2);
		handler.removeMessages(1);
		handler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void bindPluginService() {
		// It binds when there is no binding or no service yet, creating the connection only once.
		// Otherwise it refreshes directly.
		if (!serviceBound || pluginService == null) {
			if (serviceConnection == null) {
				serviceConnection = new PluginConnection(this, (byte) 0);
			}
			// Stores bindService's result, so a failed bind leaves serviceBound false and the next
			// call tries again.
			serviceBound = bindService(new Intent(this, PluginService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		} else {
			requestPluginUpdate();
		}
	}

	@Override
	public final void onNetSummaryReceived(ArrayList pluginSummaries) {
		// Set before the paused check, so polling stops even when the response is discarded.
		netLoaded = true;
		if (!paused) {
			handler.removeMessages(0);

			if (pluginSummaries != null && !pluginSummaries.isEmpty()) {
				if (netSummaries == null) {
					netSummaries = new TreeMap<String, NetPluginSummary>();
				}

				NetPluginSummary p;
				// Entries with a null id are skipped. For a duplicate id, the later entry replaces
				// the earlier one in the map.
				for (NetPluginSummary ps : (ArrayList<NetPluginSummary>) pluginSummaries) {
					p = ps;
					if (p.getId() != null) {
						netSummaries.put(p.getId(), p);
					}
				}
			}

			if (netSummaries != null) {
				int size = netSummaries.size();

				String dictPath = SDCardHelper.getExternalStorageDirectory() + File.separator + "sogou" + File.separator
						+ "sga" + File.separator;
				boolean exsited = SkinUtils.fileExists(dictPath);

				// The SDK version check is skipped when the handwriting entry is missing here.
				boolean checkSdkVersion = true;
				// Example: when the directory is missing and the map holds the first fixed id,
				// that entry is removed and the SDK check still runs. When the directory is
				// missing and the id is absent, the check is turned off. When the directory
				// exists, the check runs.
				if (!exsited && size > 0) {
					NetPluginSummary netsum = netSummaries.get("d10ba3a0-03e2-11e3-8ffd-0800200c9a66");
					if (netsum != null) {
						netSummaries.remove("d10ba3a0-03e2-11e3-8ffd-0800200c9a66");
					} else {
						checkSdkVersion = false;
					}
				}

				// On devices reporting API level 8 (FROYO) or lower, the entry with the second
				// fixed id is removed.
				if (checkSdkVersion && TelephoneMessageUtils.getTelephoneSDKVersionInt() <= Build.VERSION_CODES.FROYO) {
					NetPluginSummary netsum = netSummaries.get("EFACDBD6-64A1-EF28-47C1-E3AD81B71811");
					if (netsum != null) {
						netSummaries.remove("EFACDBD6-64A1-EF28-47C1-E3AD81B71811");
					}
				}

			}

			// Message 2 is posted even when the response carried no usable entries.
			handler.sendEmptyMessage(2);
		} else {
			netSummaries = null;
		}
	}

	@Override
	public final void onNetRequestError() {
		// Marking the net as loaded stops waitForNetData from polling forever after a failed
		// request.
		netLoaded = true;
		handler.sendEmptyMessage(3);
	}

	protected final void refreshIfReady() {
		// Merges only once the local load has finished, so a merge never runs before
		// installedPlugins has been filled.
		if (localLoaded) {
			mergePlugins(installedPlugins);
		}
	}

	final void requestPluginUpdate() {
		if (pluginService != null) {
			// Automatic loads clear userRequested so the toasts for explicit refreshes are not
			// shown.
			userRequested = false;

			// The local load runs even without a network. The net request is simply skipped, and
			// netLoaded then stays false.
			if (ProcessManager.getInstance().isNetworkAvailable(getApplicationContext())) {
				requestId = pluginService.getNetRequestManager().requestPluginList(this);
			}

			pluginService.getPluginManager().loadLocalPlugins(this);
		}
	}

	@Override
	public final void showDialog(Context context, Dialog dialog) {

		// A dialog built from another context borrows this activity's window token, so it can
		// attach to this window.
		if (context != this) {
			dialog.getWindow().getAttributes().token = getWindow().getAttributes().token;
		}

		dialog.show();

	}

	@Override
	public final void startPluginActivity(Context context, Class className) {
		Intent intent = new Intent();
		intent.setClass(context, className);
		startActivity(intent);
	}

	@Override
	public final void startIntent(Context context, Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		// Tapping the empty area after a failure restarts both loads.
		if (id == R.id.empty) {
			showLoadingState();
			resetFlags();
			requestPluginUpdate();
		} else if (id == R.id.action_button) {
			// The list is cleared before either branch, because both only append rows.
			listItems.clear();
			if (activityState == ActivitState.NORMAL) {

				// Entering MANAGER mode lists only the local header and the local plugins;
				// uninstalled plugins and the tip row are left out.
				BasePluginSummary localTitle = new BasePluginSummary();
				localTitle.setName(getString(2131428564));
				localTitle.setShowType(1);

				listItems.add(localTitle);

				Set<Entry<String, BasePluginSummary>> set = localSummaries.entrySet();
				for (Entry<String, BasePluginSummary> e : set) {
					listItems.add(e.getValue());
				}

				adapter.setManageMode(true);
				activityState = ActivitState.MANAGER;
				actionButton.setText(getString(2131428522));
				adapter.notifyDataSetChanged();

			} else {
				actionButton.setText(getString(2131428559));
				// rebuildList also sets the state back to NORMAL and turns off manage mode.
				rebuildList();

				if (!listItems.isEmpty()) {
					hideEmptyState();
				} else {
					showEmptyState();
				}
			}
		}
	}

	@Override
	public final void onLocalPluginsLoaded(TreeMap plugins) {
		// A null map keeps the previous installedPlugins. Otherwise every entry is wrapped in a
		// new PluginInfo built from the one received.
		if (plugins != null) {
			PluginInfo pluginInfo;
			installedPlugins = new TreeMap<String, PluginInfo>();

			Set<Entry<String, PluginInfo>> set = ((TreeMap<String, PluginInfo>) plugins).entrySet();
			for (Entry<String, PluginInfo> e : set) {
				pluginInfo = e.getValue();
				installedPlugins.put(e.getKey(), new PluginInfo(pluginInfo));
			}
		}

		localLoaded = true;
		// Message 1 is posted even when plugins was null.
		handler.sendEmptyMessage(1);
	}

	private void mergePlugins(TreeMap<String, PluginInfo> plugins) {
		listItems.clear();
		notInstalledSummaries.clear();
		localSummaries.clear();

		// Without net data, only local plugins are listed. An empty local map shows the empty
		// state instead.
		if (netSummaries == null || netSummaries.isEmpty()) {
			if (!ProcessManager.getInstance().isNetworkAvailable(getApplicationContext())) {
				toast = DisplayUtils.showToastTip(this, toast, 2131428136);
			}

			if (plugins == null || plugins.isEmpty()) {
				toast = DisplayUtils.showToastTip(this, toast, 2131428137);
				showEmptyState();
			} else {
				collectLocalPlugins(plugins);
				// collectLocalPlugins does not touch listItems, so this second clear is not needed
				// for correctness.
				listItems.clear();
				rebuildList();
				hideEmptyState();
			}

			return;
		}

		// Extra toast for a user-requested refresh when the net list and the local map have the
		// same number of entries.
		if (userRequested && plugins != null && netSummaries.size() == plugins.size()) {
			toast = DisplayUtils.showToastTip(this, toast, 2131428019);
		}

		if (plugins != null && !plugins.isEmpty()) {
			collectLocalPlugins(plugins);
		}

		Set<Entry<String, NetPluginSummary>> nets = netSummaries.entrySet();

		// Each net entry ends up in exactly one of the two maps: local or not installed.
		for (Entry<String, NetPluginSummary> n : nets) {
			String nid = n.getKey();
			BasePluginSummary ns = n.getValue();

			if (plugins != null && !plugins.isEmpty() && plugins.get(nid) != null) {
				PluginInfo pluginInfo = plugins.get(nid);
				PluginSummary ps = pluginInfo.getPluginSummary();
				float nsVersion = ns.getVersion();
				float psVersion = ps.getVersion();
				// For apk plugins, the installed apk's version replaces the stored one. If the apk
				// is gone and the .zip file is also missing, the plugin is deleted and listed as
				// not installed.
				if (ns.getType() == 2) {
					if (PluginUtils.isApkInstalled(this, nid)) {
						PluginInfo pInfo = PluginUtils.getApkPluginInfo(this, nid);
						if (pInfo.getPluginSummary() != null) {
							psVersion = pInfo.getPluginSummary().getVersion();
						}
					} else {
						String path = PluginUtils.getPluginFilePath(nid, ".zip");
						if (!SkinUtils.fileExists(path)) {
							pluginService.getPluginManager().deletePlugin(nid);
							localSummaries.remove(nid);
							notInstalledSummaries.put(nid, ns);
							continue;
						}
					}
				}

				// Example: net version 1.2 against local 1.0 gives 8193, which is 0x2000 | 1, so
				// the update bit is set along with the installed bit, and the net description is
				// copied. Equal versions give plain 1.
				if (nsVersion > psVersion) {
					ps.setDesc(ns.getDesc());
					ps.setPluginState(8193);
				} else {
					ps.setPluginState(1);
				}

				ps.setShareText(ns.getShareText());
			} else {
				// Net entries that are not installed get state 0. An apk plugin whose package is
				// nevertheless on the device is restored in the manager and listed as installed.
				if (ns.getType() != 2) {
					ns.setPluginState(0);
					notInstalledSummaries.put(nid, ns);
					continue;
				}

				PluginInfo pluginInfo = PluginUtils.getApkPluginInfo(this, nid);

				if (null == pluginInfo) {
					ns.setPluginState(0);
					notInstalledSummaries.put(nid, ns);
					continue;
				}

				PluginSummary ps = pluginInfo.getPluginSummary();
				if (ps.getVersion() < ns.getVersion()) {
					ps.setPluginState(8193);
					ps.setDesc(ns.getDesc());
				} else if (ps.getDesc() == null || TextUtils.isEmpty(ps.getDesc())) {
					ps.setDesc(ns.getDesc());
				}

				ps.setShareText(ns.getShareText());

				pluginService.getPluginManager().restorePlugin(nid);
				localSummaries.put(nid, ps);

				if (installedPlugins == null) {
					installedPlugins = new TreeMap<String, PluginInfo>();
				}

				installedPlugins.put(nid, pluginInfo);
			}
		}

		rebuildList();
		hideEmptyState();

	}

	/**
	 * Appends to listItems without clearing, so every caller clears the list first. Headers use
	 * showType 1. The tip row, showType 2, is added only when there are rows but no net data, and
	 * clicking it requests the net list.
	 */
	private void rebuildList() {
		if (!localSummaries.isEmpty()) {
			BasePluginSummary localTitle = new BasePluginSummary();
			localTitle.setName(getString(2131428564));
			localTitle.setShowType(1);
			listItems.add(localTitle);
			Set<Entry<String, BasePluginSummary>> set1 = localSummaries.entrySet();
			for (Entry<String, BasePluginSummary> e : set1) {
				listItems.add(e.getValue());
			}
		}

		if (!notInstalledSummaries.isEmpty()) {
			BasePluginSummary netTitle = new BasePluginSummary();
			netTitle.setName(getString(2131428563));
			netTitle.setShowType(1);
			listItems.add(netTitle);
			Set<Entry<String, BasePluginSummary>> set2 = notInstalledSummaries.entrySet();
			for (Entry<String, BasePluginSummary> e : set2) {
				listItems.add(e.getValue());
			}
		}

		if (!listItems.isEmpty()) {
			if (netSummaries == null || netSummaries.isEmpty()) {
				if (userRequested) {
					toast = DisplayUtils.showToastTip(this, toast, 2131428137);
				}
				BasePluginSummary tip = new BasePluginSummary();
				tip.setName(getString(2131428431));
				tip.setShowType(2);
				listItems.add(tip);
			}
		}

		updateButtonState();

		activityState = ActivitState.NORMAL;
		adapter.setManageMode(false);
		adapter.notifyDataSetChanged();
	}

	private void updateButtonState() {
		// The button is enabled if any row has bit 1 set. For example, a state of 8193 has 8193 &
		// 1 == 1, so it counts.
		int listSize = listItems.size();

		int enableIndex = 0;
		while (enableIndex < listSize) {
			if ((listItems.get(enableIndex).getPluginState() & 1) == 1) {
				break;
			}
			enableIndex++;
		}

		if (enableIndex == listSize) {
			actionButton.setEnabled(false);
		} else {
			actionButton.setEnabled(true);
		}
	}

	/**
	 * Sorts local plugins into local or not installed. A type 2 plugin counts as local only if its
	 * apk is installed. Summaries with a null id are skipped, and the summary's own id is used as
	 * the key.
	 */
	private void collectLocalPlugins(TreeMap<String, PluginInfo> plugins) {
		Set<Entry<String, PluginInfo>> items = plugins.entrySet();
		PluginSummary pluginSummary;
		for (Entry<String, PluginInfo> e : items) {
			pluginSummary = e.getValue().getPluginSummary();
			int type = pluginSummary.getType();
			String id = pluginSummary.getId();
			if (id != null) {
				if (type == 2) {
					if (PluginUtils.isApkInstalled(getApplicationContext(), id)) {
						localSummaries.put(pluginSummary.getId(), pluginSummary);
					} else {
						notInstalledSummaries.put(pluginSummary.getId(), pluginSummary);
					}
				} else {
					localSummaries.put(pluginSummary.getId(), pluginSummary);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!SDCardHelper.checkSDCardStatus()) {
			toast = DisplayUtils.showToastTip(this, toast, 2131428387);
			return;
		}

		// In MANAGER mode any tap only leaves manage mode. The list keeps its local-only rows
		// until the next rebuild.
		if (activityState != ActivitState.NORMAL) {
			adapter.setManageMode(false);
			adapter.notifyDataSetChanged();
			activityState = ActivitState.NORMAL;
			actionButton.setText(getString(2131428559));
			return;
		}

		selectedSummary = (BasePluginSummary) adapter.getItem(position);

		// Header rows do nothing. The tip row starts a user-requested net refresh, but only if the
		// service and the network are available.
		if (selectedSummary.getShowType() == 1) {
			return;
		}

		if (selectedSummary.getShowType() == 2) {
			paused = false;

			if (pluginService == null) {
				return;
			}

			if (!ProcessManager.getInstance().isNetworkAvailable(getApplicationContext())) {
				toast = DisplayUtils.showToastTip(this, toast, 2131428136);
				return;
			}

			// The tip row's text changes to the loading prompt until the rebuilt list replaces it.
			selectedSummary.setName(getString(2131427945));
			adapter.notifyDataSetChanged();
			userRequested = true;
			requestId = pluginService.getNetRequestManager().requestPluginList(this);
			return;
		}

		String pluginId = selectedSummary.getId();
		PluginInfo pluginInfo = pluginService.getPluginManager().getPluginInfo(pluginId);
		if (pluginInfo != null) {
			PluginSummary pluginSummary = pluginInfo.getPluginSummary();
			// The manager's summary replaces the clicked row unless it is a fake asset. The 0x2000
			// update bit from the row is carried over onto it.
			if (!pluginSummary.isFakeAssert()) {
				pluginSummary.setShareText(selectedSummary.getShareText());
				// 0x2000 equals 8192, so this tests whether the update bit is set.
				if ((selectedSummary.getPluginState() & 0x2000) == 8192) {
					selectedSummary = pluginSummary;
					selectedSummary.setPluginState(pluginSummary.getPluginState() | 0x2000);
				} else {
					selectedSummary = pluginSummary;
				}
			}
		}

		Intent intent = new Intent(this, PluginDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("ID", selectedSummary.getId());
		intent.putExtra("plugin_summary", selectedSummary);
		// The net summary is attached only for rows with the update bit, so the detail screen gets
		// update information only when a newer version exists.
		if ((selectedSummary.getPluginState() & 0x2000) == 8192
				&& netSummaries != null && !netSummaries.isEmpty() && netSummaries.get(selectedSummary.getId()) != null) {
			intent.putExtra("plugin_update_info", (Parcelable) netSummaries.get(selectedSummary.getId()));
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.i(TAG, "onActivityResult");
		// Only results for request code 1 from the detail screen are handled. The plugin info is
		// read again and applied to the list.
		if (resultCode == RESULT_OK) {
			if (1 == requestCode) {
				String pluginId = data.getStringExtra("ID");
				if (pluginService == null) {
					return;
				}

				PluginInfo pluginInfo = pluginService.getPluginManager().getPluginInfo(pluginId);
				applyPluginInfo(pluginId, pluginInfo);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void applyPluginInfo(String pluginId, PluginInfo pluginInfo) {
		// Cleared first because rebuildList appends.
		listItems.clear();
		BasePluginSummary ps = notInstalledSummaries.get(pluginId);
		PluginSummary tempSummary;
		BasePluginSummary netSummary;
		// The first pass moves a not-installed entry into the local section once its plugin info
		// exists. Apk plugins move only when their package is actually installed.
		if (ps != null && ps.getShowType() != 1 && pluginService != null
				&& pluginInfo != null && !pluginInfo.getPluginSummary().isFakeAssert()) {
			tempSummary = pluginInfo.getPluginSummary();
			if (installedPlugins == null) {
				installedPlugins = new TreeMap<String, PluginInfo>();
			}

			installedPlugins.put(pluginId, pluginInfo);
			netSummary = getNetSummary(pluginId);
			// Example: the selected row has bit 0x2000 and the net version is 2.0 against 1.0
			// installed, so the state is 8193. Otherwise it is 1.
			if ((selectedSummary.getPluginState() & 0x2000) == 8192
					&& netSummary != null && netSummary.getVersion() > tempSummary.getVersion()) {
				ps.setPluginState(8193);
			} else {
				ps.setPluginState(1);
			}

			if (ps.getType() == 2) {
				if (PluginUtils.isApkInstalled(getApplicationContext(), pluginId)) {
					localSummaries.put(pluginId, ps);
					notInstalledSummaries.remove(pluginId);
				}
			} else {
				localSummaries.put(pluginId, ps);
				notInstalledSummaries.remove(pluginId);
			}
		}

		// The same id may have just moved into localSummaries, so the second pass runs for it too
		// and refreshes the installed entry.
		ps = localSummaries.get(pluginId);
		if (ps != null && ps.getShowType() != 1 && pluginService != null
				&& pluginInfo != null && !pluginInfo.getPluginSummary().isFakeAssert()) {
			tempSummary = pluginInfo.getPluginSummary();
			if (installedPlugins == null) {
				installedPlugins = new TreeMap<String, PluginInfo>();
			}

			installedPlugins.put(pluginId, pluginInfo);
			netSummary = getNetSummary(pluginId);
			if (!tempSummary.isEnabled()) {
				if ((selectedSummary.getPluginState() & 0x2000) == 8192
						&& netSummary != null && netSummary.getVersion() > tempSummary.getVersion()) {
					ps.setPluginState(8193);
				} else {
					ps.setPluginState(1);
				}
			} else {
				if ((selectedSummary.getPluginState() & 0x2000) == 8192
						&& netSummary != null && netSummary.getVersion() > tempSummary.getVersion()) {
					ps.setPluginState(8193);
				} else {
					ps.setPluginState(1);
				}
			}

			if (ps.getType() == 2) {
				if (PluginUtils.isApkInstalled(getApplicationContext(), pluginId)) {
					localSummaries.put(pluginId, ps);
				}
			} else {
				localSummaries.put(pluginId, ps);
			}
		}

		rebuildList();
	}

	private BasePluginSummary getNetSummary(String id) {
		// Returns null when there is no map, the map is empty or the id is absent.
		return netSummaries != null && !netSummaries.isEmpty() && netSummaries.get(id) != null ? netSummaries.get(id)
				: null;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes every touch on this layout, so touches do not pass through to
		// views underneath.
		return true;
	}

	@Override
	public final void showDeleteDialog(BasePluginSummary summary) {
		// A three-button decision dialog. Only DeleteListener receives the summary to delete.
		Dialog dialog = DialogBuilder.createDecisionDialog(this, getString(2131428561),
				getString(2131428560), new DeleteListener(this, summary), getString(2131428007),
				new CancelListener(this), getString(2131427994), new OtherListener(this));
		dialog.show();
	}

	private void dismissDialog() {
		// Nulled after dismissing, so openPlugin builds a new dialog next time.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Removes the first plugin row (showType 0) with this id, along with its installedPlugins
	 * entry, and removes the id from both maps. A section header is dropped once its map is empty.
	 * Example: removing the last local plugin empties localSummaries, so the local header row is
	 * removed.
	 */
	private void removePlugin(String pluginId) {
		dismissDialog();

		BasePluginSummary ps;
		int index = 0;
		int size = listItems.size();
		while (index < size) {
			ps = listItems.get(index);
			String id = ps.getId();
			// The showType check comes first, so header and tip rows are never compared by id.
			if (ps.getShowType() == 0 && id.equals(pluginId)) {
				break;
			}

			index++;
		}

		if (index != size) {
			listItems.remove(index);
			installedPlugins.remove(pluginId);
		}

		if (notInstalledSummaries != null && !notInstalledSummaries.isEmpty() &&
				notInstalledSummaries.get(pluginId) != null) {
			notInstalledSummaries.remove(pluginId);
		}

		if (notInstalledSummaries.isEmpty()) {
			updateSectionHeader(false);
		}

		if (localSummaries != null && !localSummaries.isEmpty() &&
				localSummaries.get(pluginId) != null) {
			localSummaries.remove(pluginId);
		}

		if (localSummaries.isEmpty()) {
			updateSectionHeader(true);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Finds a header by its displayed name text and removes it. If nothing or only the tip row
	 * remains, the empty layout is shown with a different prompt and is not clickable.
	 */
	private void updateSectionHeader(boolean isLoc) {
		if (listItems == null || listItems.isEmpty()) {
			return;
		}

		int index = 0;
		int size = listItems.size();
		while (index < size) {
			BasePluginSummary ps = listItems.get(index);
			String name = !isLoc ? getString(2131428563) : getString(2131428564);
			if (ps.getName().equals(name)) {
				break;
			}
			index++;
		}

		if (index < size) {
			listItems.remove(index);
		}

		if (listItems.isEmpty() || (listItems.size() == 1 && listItems.get(0).getShowType() == 2)) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText(2131428557);
			statusIcon.setVisibility(View.GONE);
			emptyLayout.setClickable(false);
		}
	}

	@Override
	public final void onPluginCallback(int event, String uri, String arg2, int arg3) {
		// Event 3 marks the plugins ready and closes the progress dialog. Event 49 removes the row
		// for uri. Event 50 closes the dialog with an error toast. Other events are ignored.
		switch (event) {
			case 3:
				pluginsReady = true;
				dismissDialog();
				break;

			case 49:
				removePlugin(uri);
				break;

			case 50:
				dismissDialog();
				toast = DisplayUtils.showToastTip(this, toast, 2131427989);
				break;

			default:
				break;
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so both receivers exist before
	 * onCreate registers them. onDestroy sets them to null after unregistering.
	 */
	protected BroadcastReceiver apkReceiver = new ApkRegisterReceiver(this);

	protected BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

}
