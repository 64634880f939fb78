/*
 * Shows a list of recommended and category apps from an AppUpInfo, tracks their download and
 * install state, and starts downloads or opens apps when an item is acted on. The list is filled
 * only after the assist process service connects: AssistServiceListener9 calls loadAppList, then
 * creates downloadHelper and binds downloadCallback to it. Download events, package additions
 * reported by AppInstallWatcher, and item actions all read or write the mStatus field of the
 * shared app entries. That field uses 0 for idle, 1 for started, 2 for stopped, 3 for error and 4
 * for installed. onDestroy releases the behavior service, the watcher and the service binding.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppAdInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppUpdateSubView implements SubView, AppInstallListener, AppUpdateCallback {
    static final String TAG = AppUpdateSubView.class.getSimpleName();
    private ListView listView;
    private AppListAdapter adapter;
    /**
     * Holds either the ad list or the plain app list of the first recommend category, so its
     * elements may be AppUpAppAdInfo.
     */
    private List<? extends AppUpAppInfo> recommendApps;
    private List<AppUpAppInfo> categoryApps;
    private AppInstallWatcher shownReporter;
    private boolean destroyed;
    /**
     * Bound to downloadHelper under type 37 by AssistServiceListener9 once the service connects.
     */
    DownloadTaskCallBack downloadCallback = new AppUpdateDownloadCallback(this);
    private BundleServiceListener serviceListener = new AssistServiceListener9(this);
    /**
     * Set on connect and cleared on disconnect by AssistServiceListener9; users check it, and
     * downloadHelper, for null before the connection exists.
     */
    AssistProcessService assistService;
    DownloadHelper downloadHelper;
    Context context;
    private View view;
    private BundleContext bundleContext;
    private AppUpInfo appUpInfo;
    private AppRecommendManager behaviorService;
    private Callback tabCallback;

    public AppUpdateSubView(Context context, BundleContext bundleContext, SettingViewController callback, AppUpInfo appUpInfo2, Callback tabCallback2) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.appUpInfo = appUpInfo2;
        this.tabCallback = tabCallback2;
        // Service 38 is fetched again in onNewIntent if this lookup gave null, and it is
        // unregistered in onDestroy.
        this.behaviorService = (AppRecommendManager) ServiceLocator.acquireService(context, 38);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.serviceListener);
        this.view = LayoutInflater.from(this.context).inflate(LayoutRes4.layout_app_upd_sub_view, null);
    }

    /**
     * Only the first entry of each category list is used. Runs from the service connect callback,
     * so the adapter exists only after that.
     */
    final void loadAppList() {
        this.listView = (ListView) this.view.findViewById(IdRes4.app_upd_listview);
        if (this.appUpInfo.mRcmdCtgInfos != null && this.appUpInfo.mRcmdCtgInfos.size() > 0) {
            // needRreqAppAd picks the ad list; reportShownApps later skips reporting when the
            // first item is an ad.
            if (this.appUpInfo.mRcmdCtgInfos.get(0).needRreqAppAd()) {
                this.recommendApps = this.appUpInfo.mRcmdCtgInfos.get(0).mAppAdInfos;
            } else {
                this.recommendApps = this.appUpInfo.mRcmdCtgInfos.get(0).mAppInfos;
            }
            if (this.recommendApps != null && !this.recommendApps.isEmpty()) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "app ad size = " + this.recommendApps.size());
                }
                this.adapter = new AppListAdapter(this.context, this);
                this.adapter.setRecommendApps(this.recommendApps);
                this.listView.setAdapter(this.adapter);
            }
        }
        if (this.appUpInfo.mCtgInfos != null && this.appUpInfo.mCtgInfos.size() > 0) {
            this.categoryApps = this.appUpInfo.mCtgInfos.get(0).mAppInfos;
            if (this.categoryApps != null && !this.categoryApps.isEmpty()) {
                // Reuses the adapter if the recommend list already created it, so both lists share
                // one adapter and one ListView.
                if (this.adapter == null) {
                    this.adapter = new AppListAdapter(this.context, this);
                    this.listView.setAdapter(this.adapter);
                }
                this.adapter.setCategoryApps(this.categoryApps);
            }
        }
        if (this.adapter != null) {
            // The install watcher is created only when some list has items; it delivers
            // onPackageAdded.
            this.shownReporter = new AppInstallWatcher(this.context);
            this.shownReporter.setListener(this);
            this.adapter.notifyDataSetChanged();
        }
        reportShownApps();
    }

    /**
     * Reports the client ids of the shown recommend apps under area "14". An ad list is skipped,
     * judged by its first element alone. The HashSet drops duplicate ids.
     */
    private void reportShownApps() {
        if (!(this.recommendApps == null || this.recommendApps.isEmpty())) {
            if (this.recommendApps.get(0) instanceof AppUpAppAdInfo) {
                return;
            }
            Set<String> clientIds = new HashSet<>();
            for (AppUpAppInfo app : this.recommendApps) {
                clientIds.add(app.mClientId);
            }
            this.behaviorService.collectShownApps("14", clientIds);
        }
    }

    @Override
    public int getViewType() {
        return 19473;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (this.behaviorService == null) {
            this.behaviorService = (AppRecommendManager) ServiceLocator.acquireService(this.context, 38);
        }
    }

    @Override
    public void onShow(Intent intent, boolean launch) {
    }

    @Override
    public void onPause() {
        this.behaviorService.pause();
    }

    @Override
    public void onDestroy() {
        // Set first so isFinished returns true and a late service connection no longer loads the
        // list.
        this.destroyed = true;
        this.behaviorService.release();
        if (this.shownReporter != null) {
            this.shownReporter.release();
            this.shownReporter = null;
        }
        ServiceLocator.unregisterService(this.context, 38);
        this.bundleContext.unBindService(this.serviceListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public TitleData getTitleData() {
        return new AppUpdateTabInfo(this);
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onDeselected() {
    }

    // Maps the download state onto the status shown by the list item
    void updateDownloadStatus(DownloadObserverInfo downloadObserverInfo) {
        int status = 0;
        if (downloadObserverInfo != null) {
            int downloadCode = downloadObserverInfo.getStatus();
            String url = downloadObserverInfo.getUrl();
            // A started code maps to 1 and a finished code keeps 0. Otherwise stopped gives 2,
            // error gives 3, installed gives 4, and any other code gives 0. For example,
            // STATUS_ERROR that is neither started nor finished gives 3.
            if (DownloadStatus.isAlreadyStarted(downloadCode)) {
                status = 1;
            } else if (!DownloadStatus.isAlreadyFinished(downloadCode)) {
                if (downloadCode == DownloadStatus.STATUS_STOPPED) {
                    status = 2;
                } else if (downloadCode == DownloadStatus.STATUS_ERROR) {
                    status = 3;
                } else if (downloadCode == DownloadStatus.STATUS_INSTALLED) {
                    status = 4;
                }
            }
            // Null info changes nothing.
            updateStatus(url, status);
        }
    }

    private void updateStatus(String url, int status) {
        updateListStatus(this.recommendApps, url, status);
        updateListStatus(this.categoryApps, url, status);
    }

    /**
     * Only the first entry whose mLinkurl equals url is changed, and the search stops there. An
     * empty url matches nothing. Because updateStatus calls this for both lists, a url present in
     * both lists is updated in each.
     */
    private void updateListStatus(List<? extends AppUpAppInfo> list, String url, int status) {
        if (list != null && !list.isEmpty()) {
            for (AppUpAppInfo app : list) {
                if (!TextUtils.isEmpty(url) && TextUtils.equals(url, app.mLinkurl)) {
                    app.mStatus = status;
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    void onDownloadRemoved(DownloadObserverInfo downloadObserverInfo) {
        if (downloadObserverInfo != null) {
            // A removed download returns the item to 0, which onUpdateDismissed treats as ready to
            // download.
            updateStatus(downloadObserverInfo.getUrl(), 0);
        }
    }

    @Override
    public void onUpdateFound(AppUpAppInfo app) {
        // Reports an ad's notice urls at most once per entry, guarded by mNoticeUrlReported, and
        // only while the assist service is connected; plain apps are ignored.
        if (this.assistService != null && (app instanceof AppUpAppAdInfo)) {
            AppUpAppAdInfo appAd = (AppUpAppAdInfo) app;
            if (!appAd.mNoticeUrlReported) {
                appAd.mNoticeUrlReported = true;
                AdUtils.reportUrls(this.context, this.assistService, appAd.mNoticeUrls);
            }
        }
    }

    @Override
    public void onUpdateDismissed(AppUpAppInfo app) {
        // Resets the unprocessed update count, then acts on the status. Statuses 0, 2 and 3 start
        // a download. Status 1 runs tabCallback, which in AppManagePage selects the tab keyed
        // 19474. Status 4 opens or installs the app through AppDownloadHandler.
        AssistSettings.setNotProcessAppUpdCount(0);
        switch (app.mStatus) {
            case 0:
            case 2:
            case 3:
                startDownload(app);
                return;
            case 1:
                this.tabCallback.run();
                return;
            case 4:
                DownloadObserverInfo downloadInfo = null;
                if (this.downloadHelper != null) {
                    downloadInfo = this.downloadHelper.getDownloadInfo(app.mLinkurl);
                }
                // If opening or installing fails, the app is downloaded again when a network is
                // available; otherwise a no-network toast is shown.
                if (!AppDownloadHandler.openOrInstallApp(this.context, downloadInfo, app.mPkgName, this.assistService)) {
                    if (NetworkUtils.isNetworkAvailable(this.context)) {
                        startDownload(app);
                        return;
                    } else {
                        showToast(this.context.getString(StringRes4.tip_suggestion_send_no_net));
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    private void startDownload(AppUpAppInfo app) {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            // Does nothing while downloadHelper is null, that is before the service connects.
            if (this.downloadHelper != null) {
                int appType = app.mAppType;
                String name = app.mTitle;
                String desc = app.mDesc;
                String url = app.mLinkurl;
                DownloadExtraBundle bundle = new DownloadExtraBundle();
                // For type 1, an empty client id turns off log collection; otherwise the id and
                // area "14" are attached.
                if (appType == 1) {
                    String clientId = app.mClientId;
                    if (TextUtils.isEmpty(clientId)) {
                        bundle.putBoolean("log_not_collect", true);
                    } else {
                        bundle.putString("app_download_area", "14");
                        bundle.putString("res_id", clientId);
                    }
                }
                bundle.putString("package_name", app.mPkgName);
                bundle.putString("app_name", app.mTitle);
                bundle.putString("backup_link_url", app.mBackupLinkUrl);
                bundle.putInt("app_upd_app_type", appType);
                bundle.putInt("app_upd_app_from", this.appUpInfo.mShowType);
                // Ad entries always turn log collection off and carry their own start, success and
                // install report urls. Their click notice urls are reported before the download is
                // queued.
                if (app instanceof AppUpAppAdInfo) {
                    AppUpAppAdInfo appAd = (AppUpAppAdInfo) app;
                    bundle.putBoolean("log_not_collect", true);
                    bundle.putInt("report_url_type", 1);
                    bundle.putString("download_start_url", appAd.mDownStartUrls);
                    bundle.putString("download_succ_url", appAd.mDownSuccUrls);
                    bundle.putString("install_succ_url", appAd.mInstallSuccUrls);
                    AdUtils.reportReplacedUrls(this.context, this.assistService, 0, 0, 0, 0, appAd.mClickNoticeUrls);
                }
                // A null title or description falls back to app_update_title. Type 37 matches the
                // observer type bound in AssistServiceListener9.
                downloadHelper.download(37, name != null ? name : this.context.getString(StringRes4.app_update_title), desc != null ? desc : this.context.getString(StringRes4.app_update_title), url, DownloadUtils.getAppUpdDownloadPath(), bundle, 262154);
                Map<String, String> opMap = new TreeMap<>();
                // The op code depends on app type 0 or 1; other types are logged without one.
                // d_from is added only for show types 1 and 2.
                if (appType == 0) {
                    opMap.put("opcode", "FT87003");
                } else if (1 == appType) {
                    opMap.put("opcode", "FT87005");
                }
                int from = this.appUpInfo.mShowType;
                if (from == 1 || from == 2) {
                    opMap.put("d_from", String.valueOf(from));
                }
                opMap.put("d_appname", app.mTitle);
                LogAgent.collectOpLog(opMap, "oplog_settle");
            }
        } else {
            showToast(this.context.getString(StringRes4.tip_suggestion_send_no_net));
        }
    }

    private void showToast(String msg) {
        ToastUtils.show(this.context, msg, false);
    }

    public boolean isFinished() {
        // True after onDestroy or once the context's activity is destroyed; AssistServiceListener9
        // checks it before touching the view.
        return this.destroyed || ActivityUtils.isDestroyed(this.context);
    }

    @Override
    public void onPackageAdded(Intent intent) {
        // Skips the "package" scheme and its colon: "package".length() + 1 is 8, so
        // "package:com.example.app" gives "com.example.app".
        String packageName = intent.getDataString().substring("package".length() + 1);
        if (!TextUtils.isEmpty(packageName)) {
            updateInstalledPackage(packageName);
        }
    }

    private void updateInstalledPackage(String packageName) {
        markInstalled(this.recommendApps, packageName);
        markInstalled(this.categoryApps, packageName);
    }

    /**
     * Only the first entry with that package name is set to 4, and the list is then refreshed.
     */
    private void markInstalled(List<? extends AppUpAppInfo> list, String packageName) {
        if (list != null && !list.isEmpty()) {
            for (AppUpAppInfo app : list) {
                if (TextUtils.equals(packageName, app.mPkgName)) {
                    app.mStatus = 4;
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            }
        }
    }
}
