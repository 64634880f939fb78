package com.iflytek.inputmethod.plugin.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.BiuBiuServiceListener;
import app.ClipBoardServiceListener2;
import app.CustomPhraseServiceListener;
import app.DataProvider;
import app.DialogDismissCancelListener;
import app.DialogDismissClickListener;
import app.PackageChangeReceiver;
import app.PluginActionListener;
import app.PluginActivityHandler;
import app.PluginBlcRequester;
import app.PluginDataLoader;
import app.PluginDownloadObserver;
import app.PluginDownloadPermissionGrant;
import app.PluginListItem;
import app.PluginManagerAdapter;
import app.PluginOperationDialogListener;
import app.PluginWrapper;
import app.R;
import app.ServiceRegistry;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.constant.PluginID;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The plugin centre: installed plugins merged with the plugin list from the server. Each row's
 * button downloads, installs, opens or (in delete mode) removes its plugin; a row click opens
 * PluginDetailActivity. Work that arrives on other threads is posted to PluginActivityHandler.
 */
public class PluginActivity extends FlytekActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PluginActionListener, BlcOperationResultListener, BundleServiceListener {

    private static final String TAG = "PluginActivity";

    private static final int DOWNLOAD_TYPE_PLUGIN = 14;
    private static final int REQUEST_STORAGE = 100;

    private PluginActivityHandler handler;
    private PluginManagerAdapter adapter;

    private ListView listView;
    private LinearLayout waitLayout;
    private TextView waitTextView;
    private ProgressBar waitProgressBar;
    private ImageView loadErrorImage;
    private TextView manageButton;

    /** Every row, local and net. */
    private final List<PluginListItem> allItems = new ArrayList<PluginListItem>();
    /** The rows shown in normal mode. */
    private final List<PluginListItem> displayItems = new ArrayList<PluginListItem>();
    /** The local rows shown in delete mode. */
    private final List<PluginListItem> deleteItems = new ArrayList<PluginListItem>();
    /** Filled by PluginDataLoader off the UI thread, read on message 0. */
    private final ArrayList<PluginListItem> loadedItems = new ArrayList<PluginListItem>();
    private List<NetPluginSummary> netSummaries;

    private DataProvider dataProvider;
    private IPluginWrapper pluginManager;
    private AssistProcessService remoteService;
    private DownloadHelper downloadManager;
    private final DownloadTaskCallBack downloadObserver = new PluginDownloadObserver(this);
    private NetPluginSummary pendingDownload;
    private String downloadFrom;

    private PluginBlcRequester requester;
    private BaseBlcRequest request;

    private IClipBoard clipBoard;
    private ICustomPhrase customPhrase;
    private IBiuBiu biuBiu;
    private final BundleServiceListener clipBoardListener = new ClipBoardServiceListener2(this);
    private final BundleServiceListener customPhraseListener = new CustomPhraseServiceListener(this);
    private final BundleServiceListener biuBiuListener = new BiuBiuServiceListener(this);

    private final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    private boolean packageReceiverRegistered;

    private boolean destroyed;
    private boolean inForeground;
    private boolean deleteMode;
    private boolean localLoaded;
    private boolean netLoaded;

    // Accessors used by the helper classes of this screen

    public static PluginActivityHandler getHandler(PluginActivity activity) {
        return activity.handler;
    }

    public static boolean isActivityDestroyed(PluginActivity activity) {
        return activity.destroyed;
    }

    public static boolean isInForeground(PluginActivity activity) {
        return activity.inForeground;
    }

    public static PluginManagerAdapter getPluginAdapter(PluginActivity activity) {
        return activity.adapter;
    }

    public static List<PluginListItem> getAllPluginItems(PluginActivity activity) {
        return activity.allItems;
    }

    public static List<PluginListItem> getDisplayPluginItems(PluginActivity activity) {
        return activity.displayItems;
    }

    public static IPluginWrapper getPluginManager(PluginActivity activity) {
        return activity.pluginManager;
    }

    /**
     * The wrapper the main process publishes is PluginWrapper; any other implementation gives null.
     */
    public static PluginWrapper getPluginWrapper(PluginActivity activity) {
        return activity.pluginManager instanceof PluginWrapper ? (PluginWrapper) activity.pluginManager : null;
    }

    public static AssistProcessService getRemoteService(PluginActivity activity) {
        return activity.remoteService;
    }

    public static DownloadHelper getDownloadManager(PluginActivity activity) {
        return activity.downloadManager;
    }

    public static NetPluginSummary getPendingDownload(PluginActivity activity) {
        return activity.pendingDownload;
    }

    public static NetPluginSummary setPendingDownload(PluginActivity activity, NetPluginSummary summary) {
        activity.pendingDownload = summary;
        return summary;
    }

    public static String getDownloadFrom(PluginActivity activity) {
        return activity.downloadFrom;
    }

    public static IClipBoard getClipBoard(PluginActivity activity) {
        return activity.clipBoard;
    }

    public static IClipBoard setClipBoard(PluginActivity activity, IClipBoard clipBoard) {
        activity.clipBoard = clipBoard;
        return clipBoard;
    }

    public static ICustomPhrase getCustomPhrase(PluginActivity activity) {
        return activity.customPhrase;
    }

    public static ICustomPhrase setCustomPhrase(PluginActivity activity, ICustomPhrase customPhrase) {
        activity.customPhrase = customPhrase;
        return customPhrase;
    }

    public static IBiuBiu getBiuBiu(PluginActivity activity) {
        return activity.biuBiu;
    }

    public static IBiuBiu setBiuBiu(PluginActivity activity, IBiuBiu biuBiu) {
        activity.biuBiu = biuBiu;
        return biuBiu;
    }

    public static void onLocalPluginsLoaded(PluginActivity activity) {
        activity.onLocalPluginsLoaded();
    }

    public static void refreshPluginList(PluginActivity activity) {
        activity.refreshPluginList();
    }

    /**
     * Message 3: the package receiver and the inner GP uninstall both send it for a package that
     * is gone.
     */
    public static void onPackageRemoved(PluginActivity activity, String packageName) {
        activity.onPackageRemoved(packageName);
    }

    /**
     * Message 4: the package receiver sends it for a package that was installed.
     */
    public static void onPackageAdded(PluginActivity activity, String packageName) {
        activity.onPackageAdded(packageName);
    }

    public static void onNetPluginsReceived(PluginActivity activity, BasicInfo info) {
        activity.onNetPluginsReceived(info);
    }

    public static void onRequestError(PluginActivity activity) {
        activity.onRequestError();
    }

    public static void onRequestFinished(PluginActivity activity) {
        activity.onRequestFinished();
    }

    public static void buildPluginItems(PluginActivity activity, HashMap<String, PluginData> datas, ArrayList list) {
        activity.buildPluginItems(datas, list);
    }

    public static void replacePluginItem(PluginActivity activity, PluginListItem item) {
        activity.replacePluginItem(item);
    }

    public static void onDownloadRejected(PluginActivity activity) {
        ToastUtils.show(activity, R.string.setting_no_data, false);
    }

    public static void onPluginDownloadFailed(PluginActivity activity, String pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "download failed, plugin = " + pluginId);
        }
    }

    /**
     * Called before a download is queued: drops the net item of the pending plugin from the
     * pending state so that a repeated tap does not queue it twice.
     */
    public static void prepareDownload(PluginActivity activity) {
        activity.setItemState(activity.pendingDownload, 1);
    }

    public static void onDownloadStarted(PluginActivity activity, DownloadExtraBundle bundle) {
        activity.adapter.notifyDataSetChanged();
    }

    // The built-in plugins are switched off through their own status; status 0 reads as not
    // installed in PluginManagerAdapter.

    public static void confirmPlugin08734f88(PluginActivity activity) {
        if (activity.clipBoard != null) {
            activity.clipBoard.setClipBoardStatus(0);
        }
        activity.adapter.notifyDataSetChanged();
    }

    public static void confirmPlugin7409b1e8(PluginActivity activity) {
        RunConfig.setCustomPhraseStatus(0);
        activity.adapter.notifyDataSetChanged();
    }

    public static void confirmPlugin3d352a50(PluginActivity activity) {
        if (activity.biuBiu != null) {
            activity.biuBiu.setBiuBiuStatus(0);
        }
        activity.adapter.notifyDataSetChanged();
    }

    public static void confirmPlugin49bbe4d3(PluginActivity activity) {
        Settings.setOcrStatus(0);
        activity.adapter.notifyDataSetChanged();
    }

    public static void confirmPlugin9c6e012d(PluginActivity activity) {
        Settings.setFaceTranslateStatus(0);
        activity.adapter.notifyDataSetChanged();
    }

    public static void confirmPluginOperation(PluginActivity activity, PluginListItem item) {
        activity.deletePlugin(item);
    }

    /**
     * The text translate plugin is built in: it has no plugin data of its own, so the row is made
     * here; it counts as enabled while text translate is enabled.
     */
    public static PluginListItem getTranslatePluginItem(Resources res) {
        PluginSummary summary = new PluginSummary();
        summary.mPluginId = PluginID.PLUGIN_ID_TEXT_TRANSLATE;
        summary.mPluginName = res.getString(R.string.menu_translate);
        summary.mPluginDesc = res.getString(R.string.translate_plugin_desc);
        summary.mPluginEnableState = Settings.isTextTranslateEnabled() ? 2 : 1;
        PluginData data = new PluginData();
        data.setPluginId(summary.mPluginId);
        data.setPluginSummary(summary);
        return PluginListItem.createLocal(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new PluginActivityHandler(this);
        initViews();
        this.downloadFrom = null;
        this.dataProvider = (DataProvider) ServiceRegistry.register(this, 19);
        this.pluginManager = this.dataProvider != null ? this.dataProvider.getPluginWrapper() : null;
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), this);
        FIGI.getBundleContext().bindService(IClipBoard.class.getName(), this.clipBoardListener);
        FIGI.getBundleContext().bindService(ICustomPhrase.class.getName(), this.customPhraseListener);
        FIGI.getBundleContext().bindService(IBiuBiu.class.getName(), this.biuBiuListener);
        registerPackageReceiver();
        loadPlugins();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.inForeground = true;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.inForeground = false;
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        if (this.requester != null) {
            this.requester.cancelRequest(this.request);
        }
        if (this.packageReceiverRegistered) {
            unregisterReceiver(this.packageReceiver);
            this.packageReceiverRegistered = false;
        }
        if (this.downloadManager != null) {
            this.downloadManager.unBindObserver(this.downloadObserver);
            this.downloadManager.destory();
            this.downloadManager = null;
        }
        FIGI.getBundleContext().unBindService(this);
        FIGI.getBundleContext().unBindService(this.clipBoardListener);
        FIGI.getBundleContext().unBindService(this.customPhraseListener);
        FIGI.getBundleContext().unBindService(this.biuBiuListener);
        if (this.dataProvider != null) {
            ServiceRegistry.release(this, 19);
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (this.deleteMode) {
            setDeleteMode(false);
            return;
        }
        super.onBackPressed();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_plugin_manager_layout);
        this.listView = (ListView) findViewById(R.id.plugin_manager_show_listview);
        this.waitLayout = (LinearLayout) findViewById(R.id.plugin_manager_wait_layout);
        this.waitTextView = (TextView) findViewById(R.id.plugin_manager_wait_textview);
        this.waitProgressBar = (ProgressBar) findViewById(R.id.plugin_manager_wait_progressbar);
        this.loadErrorImage = (ImageView) findViewById(R.id.plugin_manager_wait_error_imageview);
        this.manageButton = (TextView) findViewById(R.id.plugin_manager_action_button);
        this.waitLayout.setOnClickListener(this);
        this.manageButton.setText(R.string.download_item_action_delete);
        this.manageButton.setOnClickListener(this);
        this.adapter = new PluginManagerAdapter(this);
        this.adapter.setListener(this);
        this.adapter.setItems(this.displayItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        showLoading();
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        registerReceiver(this.packageReceiver, filter);
        this.packageReceiverRegistered = true;
    }

    private void showLoading() {
        this.listView.setVisibility(View.GONE);
        this.waitTextView.setText(R.string.setting_waiting_button_text);
        this.waitLayout.setClickable(false);
        this.waitProgressBar.setVisibility(View.VISIBLE);
        this.loadErrorImage.setVisibility(View.GONE);
        this.waitLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        this.listView.setVisibility(View.GONE);
        this.waitProgressBar.setVisibility(View.GONE);
        this.waitTextView.setText(R.string.setting_reload_button_text);
        this.waitLayout.setClickable(true);
        this.loadErrorImage.setVisibility(View.VISIBLE);
        this.waitLayout.setVisibility(View.VISIBLE);
    }

    private void showList() {
        this.waitLayout.setVisibility(View.GONE);
        this.waitLayout.setClickable(false);
        this.listView.setVisibility(View.VISIBLE);
    }

    /**
     * Local plugins are read off the UI thread (message 0 when done); the server list is asked
     * for when the network is up, else it counts as arrived empty.
     */
    private void loadPlugins() {
        this.localLoaded = false;
        this.netLoaded = false;
        this.netSummaries = null;
        AsyncExecutor.execute(new LocalLoadTask(this, new PluginDataLoader(this, this.loadedItems)));
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.requester == null) {
                this.requester = new PluginBlcRequester(this);
            }
            this.request = this.requester.requestPlugin("0", null);
        } else {
            this.netLoaded = true;
        }
    }

    private static final class LocalLoadTask implements Runnable {
        private final PluginActivity activity;
        private final Runnable loader;

        LocalLoadTask(PluginActivity activity, Runnable loader) {
            this.activity = activity;
            this.loader = loader;
        }

        @Override
        public void run() {
            synchronized (this.activity.loadedItems) {
                this.activity.loadedItems.clear();
                this.loader.run();
            }
            this.activity.handler.sendEmptyMessage(0);
        }
    }

    private void buildPluginItems(HashMap<String, PluginData> datas, ArrayList list) {
        if (datas == null) {
            return;
        }
        for (PluginData data : datas.values()) {
            if (data != null && !data.isFake() && data.getPluginSummary() != null) {
                list.add(PluginListItem.createLocal(data));
            }
        }
    }

    private void onLocalPluginsLoaded() {
        this.localLoaded = true;
        refreshPluginList();
    }

    /**
     * Runs on a network thread; the result goes to the handler (5, then 7, or 6 on error).
     */
    @Override
    public void onResult(int errorCode, BasicInfo result, long requestId, int type) {
        if (errorCode == 0 && result != null && result.mSuccessful) {
            this.handler.obtainMessage(5, result).sendToTarget();
            this.handler.sendEmptyMessage(7);
        } else {
            this.handler.sendEmptyMessage(6);
        }
    }

    private void onNetPluginsReceived(BasicInfo info) {
        if (info instanceof NetPluginRes) {
            NetPluginRes res = (NetPluginRes) info;
            this.downloadFrom = res.getStatUrl();
            this.netSummaries = res.getNetPluginInfos();
        }
    }

    private void onRequestError() {
        this.netLoaded = true;
        if (this.inForeground) {
            ToastUtils.show(this, R.string.setting_no_data, false);
        }
        if (this.localLoaded) {
            refreshPluginList();
        }
    }

    private void onRequestFinished() {
        this.netLoaded = true;
        refreshPluginList();
    }

    /**
     * Rebuilds the rows from the loaded local items and the server list: a server entry with a
     * newer version marks its local row as updated, an entry with no local row becomes a net row.
     */
    private void refreshPluginList() {
        if (!this.localLoaded) {
            return;
        }
        this.allItems.clear();
        synchronized (this.loadedItems) {
            this.allItems.addAll(this.loadedItems);
        }
        if (this.netSummaries != null) {
            for (NetPluginSummary net : this.netSummaries) {
                if (net == null || net.mPluginId == null) {
                    continue;
                }
                PluginListItem local = findItem(this.allItems, net.mPluginId);
                if (local == null) {
                    PluginListItem item = PluginListItem.createNet(net);
                    restoreDownloadState(item);
                    this.allItems.add(item);
                } else if (local.isLocal() && local.getLocalSummary() != null
                        && net.mPluginVersion > local.getLocalSummary().mPluginVersion) {
                    local.updateNetSummary(net);
                    restoreDownloadState(local);
                }
            }
        }
        this.displayItems.clear();
        this.displayItems.addAll(this.allItems);
        this.deleteItems.clear();
        for (PluginListItem item : this.allItems) {
            if (item.isLocal()) {
                this.deleteItems.add(item);
            }
        }
        if (this.displayItems.isEmpty()) {
            if (this.netLoaded) {
                showLoadError();
            }
            return;
        }
        this.adapter.setItems(this.deleteMode ? this.deleteItems : this.displayItems);
        showList();
    }

    /**
     * A row for a plugin whose download is still running keeps the downloading state.
     */
    private void restoreDownloadState(PluginListItem item) {
        if (this.downloadManager != null && item.getNetSummary() != null && item.getNetSummary().mDownloadUrl != null
                && this.downloadManager.getDownloadInfo(item.getNetSummary().mDownloadUrl) != null) {
            item.setState(1);
        }
    }

    private static PluginListItem findItem(List<PluginListItem> items, String pluginId) {
        for (PluginListItem item : items) {
            if (pluginId.equals(item.getSummary().mPluginId)) {
                return item;
            }
        }
        return null;
    }

    private void replacePluginItem(PluginListItem newItem) {
        String id = newItem.getSummary().mPluginId;
        replaceIn(this.allItems, id, newItem);
        replaceIn(this.displayItems, id, newItem);
        if (!replaceIn(this.deleteItems, id, newItem) && newItem.isLocal()) {
            this.deleteItems.add(newItem);
        }
        this.adapter.notifyDataSetChanged();
    }

    private static boolean replaceIn(List<PluginListItem> items, String id, PluginListItem newItem) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getSummary().mPluginId)) {
                items.set(i, newItem);
                return true;
            }
        }
        return false;
    }

    private void setItemState(NetPluginSummary summary, int state) {
        if (summary == null || summary.mPluginId == null) {
            return;
        }
        PluginListItem item = findItem(this.displayItems, summary.mPluginId);
        if (item != null) {
            item.setState(state);
        }
    }

    /**
     * An uninstalled APK plugin falls back to its server row when the list has one, otherwise its
     * row goes.
     */
    private void onPackageRemoved(String packageName) {
        if (packageName == null) {
            return;
        }
        PluginListItem item = findItem(this.allItems, packageName);
        if (item == null || !item.getSummary().isThirdApkPlugin()) {
            return;
        }
        NetPluginSummary net = item.getNetSummary();
        if (net == null && this.netSummaries != null) {
            for (NetPluginSummary n : this.netSummaries) {
                if (n != null && packageName.equals(n.mPluginId)) {
                    net = n;
                    break;
                }
            }
        }
        if (net != null) {
            replacePluginItem(PluginListItem.createNet(net));
            this.deleteItems.remove(findItem(this.deleteItems, packageName));
        } else {
            this.allItems.remove(item);
            this.displayItems.remove(item);
            this.deleteItems.remove(item);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void onPackageAdded(String packageName) {
        if (packageName == null || this.pluginManager == null) {
            return;
        }
        PluginListItem item = findItem(this.allItems, packageName);
        if (item == null) {
            return;
        }
        if (getPluginWrapper(this) != null) {
            AsyncExecutor.execute(new app.NormalApkUpdateTask(this, packageName));
        }
        PluginData data = this.pluginManager.getPluginData(packageName);
        if (data != null && data.getPluginSummary() != null) {
            replacePluginItem(PluginListItem.createLocal(data));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.plugin_manager_wait_layout) {
            showLoading();
            loadPlugins();
        } else if (id == R.id.plugin_manager_action_button) {
            setDeleteMode(!this.deleteMode);
        }
    }

    private void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        this.adapter.setDeleteMode(deleteMode);
        this.manageButton.setText(deleteMode ? android.R.string.ok : R.string.download_item_action_delete);
        this.adapter.setItems(deleteMode ? this.deleteItems : this.displayItems);
    }

    /**
     * A row click opens the plugin's detail page with what the list knows of it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.deleteMode) {
            return;
        }
        PluginListItem item = this.adapter.getPlugin(position);
        Intent intent = new Intent(this, PluginDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("plugin_summary", item.getLocalSummary());
        bundle.putInt("plugin_show_state", item.getState());
        bundle.putBoolean("plugin_is_local", item.isLocal());
        bundle.putBoolean("plugin_is_update", item.isNetUpdated());
        bundle.putParcelable("plugin_update_info", item.getNetSummary());
        bundle.putString("plugin_state_url", this.downloadFrom);
        intent.putExtra("key_plugin_package", item.getSummary().mPluginId);
        intent.putExtra("key_view_type", "DetailView");
        intent.putExtra("plugin_default_bundle", bundle);
        startActivity(intent);
    }

    /**
     * The row button: in delete mode it asks before removing; otherwise an installed plugin is
     * opened (APK) or shown, and a server plugin is downloaded once storage may be written.
     */
    @Override
    public void onPluginClick(PluginListItem item, boolean highLight) {
        if (highLight) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.download_item_action_delete) + " " + item.getSummary().mPluginName)
                    .setPositiveButton(android.R.string.ok, new PluginOperationDialogListener(this, item))
                    .setNegativeButton(android.R.string.cancel, new DialogDismissClickListener(this))
                    .setOnCancelListener(new DialogDismissCancelListener(this))
                    .show();
            return;
        }
        int state = item.getState();
        if (state == 1 || state == 5 || state == 8) {
            return;
        }
        PluginSummary summary = item.getSummary();
        if (item.isLocal() && !item.isNetUpdated()) {
            if (summary.isThirdApkPlugin() && PackageUtils.isPackageInstalled(this, summary.mPluginId)) {
                PackageUtils.launchInstalledSoftWare(this, summary.mPluginId, true);
            } else if (this.pluginManager != null && state == 12) {
                this.pluginManager.enable(summary.mPluginId);
                item.setState(8);
                this.adapter.notifyDataSetChanged();
            } else {
                onItemClick(this.listView, null, this.adapter.getItems().indexOf(item), 0);
            }
            return;
        }
        NetPluginSummary net = item.getNetSummary();
        if (net == null) {
            return;
        }
        if (this.downloadManager != null && state == 2) {
            this.downloadManager.resume(net.mDownloadUrl);
            return;
        }
        this.pendingDownload = net;
        RequestPermissionHelper.requestExternalStoragePermission(this,
                getString(R.string.request_external_storage_permission_title),
                getString(R.string.request_external_storage_permission_again_content),
                getString(R.string.request_permission_button_positive_text),
                getString(R.string.request_external_storage_permission_again_content_handle_plugin),
                REQUEST_STORAGE, RunConfig.getExternalStoragePermissionDeniedTimes(),
                new PluginDownloadPermissionGrant(this, item.isNetUpdated()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.pendingDownload != null) {
                    new PluginDownloadPermissionGrant(this, findItem(this.displayItems, this.pendingDownload.mPluginId) != null
                            && findItem(this.displayItems, this.pendingDownload.mPluginId).isNetUpdated()).doWork();
                }
            } else {
                RunConfig.setExternalStoragePermissionDeniedTimes(RunConfig.getExternalStoragePermissionDeniedTimes() + 1);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLoadMore() {
    }

    private void deletePlugin(PluginListItem item) {
        PluginSummary summary = item.getSummary();
        if (summary.isThirdApkPlugin() && PackageUtils.isPackageInstalled(this, summary.mPluginId)) {
            Intent intent = new Intent(Intent.ACTION_DELETE, android.net.Uri.parse("package:" + summary.mPluginId));
            startActivity(intent);
            return;
        }
        if (this.pluginManager != null) {
            this.pluginManager.uninstall(summary.mPluginId, null);
        }
        onPluginUninstalled(summary.mPluginId);
    }

    private void onPluginUninstalled(String pluginId) {
        PluginListItem item = findItem(this.allItems, pluginId);
        if (item == null) {
            return;
        }
        this.deleteItems.remove(item);
        if (item.getNetSummary() != null) {
            replacePluginItem(PluginListItem.createNet(item.getNetSummary()));
            this.deleteItems.remove(findItem(this.deleteItems, pluginId));
        } else {
            this.allItems.remove(item);
            this.displayItems.remove(item);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The assist service carries the download manager; the observer follows the plugin downloads.
     */
    @Override
    public void onServiceConnected(String serviceName, Object service, int index) {
        if (this.destroyed) {
            return;
        }
        this.remoteService = (AssistProcessService) service;
        if (this.downloadManager == null) {
            this.downloadManager = new DownloadHelperImpl(this, this.remoteService.getDownloadHelper());
            this.downloadManager.bindObserver(DOWNLOAD_TYPE_PLUGIN, this.downloadObserver);
        } else {
            this.downloadManager.setIRemoteDownloadManager(this.remoteService.getDownloadHelper());
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int index) {
        this.remoteService = null;
    }
}
