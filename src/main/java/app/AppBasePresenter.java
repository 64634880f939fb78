/*
 * Shared base for the app-list and app-detail presenters. It routes item, banner and download
 * events from the view to the services fetched from ServiceLocator under keys 39 and 38, and
 * drives the load view through reloadData and the subclass's fetchData. The destroyed flag is set
 * by onDestroy and cleared by init, and it gates the click, download, open and reset handlers so
 * that events arriving after teardown are dropped. Subclasses supply fetchData, getStateUrl and
 * getPageId, and may override sendItemIntent, getReportSource and the onSubCategoryLoaded hook.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.IBaseLoadView;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

/**
 * 应用页面 presenter 的基类
 */
public abstract class AppBasePresenter<T> implements AppPresenterBase, DownloadStateHelper,
        AppItemListener {
    /**
     * Used for service lookup and string resources; getDownloadManager and setButtonVisibility
     * cast it to Activity, so it must be one when either is called.
     */
    protected Context context;
    /**
     * Target of page switches; sendItemIntent and onReset call switchTo on it.
     */
    protected SettingViewController dataCallback;
    /**
     * Service fetched under key 39. Its getDetailView supplies the AppDownloadManager used for
     * every download operation, and onDestroy unregisters and nulls it.
     */
    protected AppCategoryPresenter downloadManager;
    /**
     * Fetched under key 38; released and removed from ServiceLocator in onDestroy, and fetched
     * again by init when the presenter is used again.
     */
    private AppRecommendManager statSender;
    /**
     * True from onDestroy until the next init; while it is set, the guarded handlers return
     * without doing anything.
     */
    protected boolean destroyed = false;
    /**
     * reloadData returns immediately while this is true.
     */
    protected boolean loaded = false;
    /**
     * Taken from the "bundle_come_from" extra in init; it stays null when init gets no intent.
     */
    protected String comeFrom;
    /**
     * Receives the wait, error and data-view state changes from reloadData.
     */
    IBaseLoadView<? extends AppPresenterBase, T> loadView;

    /**
     * One callback instance is created per presenter and handed to every fetchData call.
     */
    private LoadCallback<T> loadCallback = new PresenterLoadCallback<T>(this);

    public AppBasePresenter(Context context, SettingViewController sender, IBaseLoadView<? extends AppPresenterBase, T> loadView) {
        this.context = context;
        dataCallback = sender;
        this.loadView = loadView;
        // Both services are acquired here, so the null checks in init and the getters only matter
        // after onDestroy has cleared them.
        downloadManager = (AppCategoryPresenter) ServiceLocator.acquireService(this.context, 39);
        statSender = (AppRecommendManager) ServiceLocator.acquireService(this.context, 38);
    }

    @Override
    public void init(Intent in) {
        // The base class accepts a null intent; subclasses may require one.
        if (in != null) {
            comeFrom = in.getStringExtra("bundle_come_from");
        }
        destroyed = false;
        // Reacquires the statistics service that onDestroy released, so a presenter can be reused
        // after teardown.
        if (statSender == null) {
            statSender = (AppRecommendManager) ServiceLocator.acquireService(this.context, 38);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        // statSender is nulled in onDestroy and acquired again in init.
        statSender.pause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSubCategoryExposed(NetAppSubCategory subCategory) {
    }

    @Override
    public final void onMoreClick(NetAppSubCategory subCategory) {
        // Forwards to the onSubCategoryLoaded hook only while alive. The default hook does
        // nothing.
        if (!destroyed) {
            onSubCategoryLoaded(subCategory);
        }
    }

    protected void onSubCategoryLoaded(NetAppSubCategory subCategory){

    }

    @Override
    public void onItemClick(NetAppItem item, String downloadArea) {
        if (!destroyed) {
            // Ad items are removed from the download service before navigating. The cast relies on
            // isAd() being true only for NetAppAdItem instances.
            if (item.isAd()) {
                NetAppAdItem adItem = (NetAppAdItem) item;
                downloadManager.removeAdItem(adItem);
            }
            sendItemIntent(item, downloadArea);
        }
    }

    protected void sendItemIntent(NetAppItem item, String downloadArea) {
        if (Logging.isDebugLogging()) {
            Logging.d("AppBasePresenter", "app item clicked: " + item.getTitle());
        }
        // These three extras are the ones AppDetailPresenterImpl.init reads back: "download_area",
        // "state_url" and "app_item".
        Intent intent = new Intent();
        intent.putExtra("download_area", downloadArea);
        intent.putExtra("state_url", getStateUrl());
        intent.putExtra("app_item", item);
        dataCallback.switchTo(7936, 1, intent);
    }

    @Override
    public final void onItemDownload(NetAppItem item, String downloadArea) {
        if (!destroyed) {
            if (item.isAd()) {
                NetAppAdItem adItem = (NetAppAdItem) item;
                downloadManager.removeAdItem(adItem);
            }
            sendItemIntent(item, downloadArea);
        }
    }

    @Override
    public void onBannerClick(NetAppBannerItem item) {
        if (null != item && !destroyed) {
            if (Logging.isDebugLogging()) {
                Logging.d("AppBasePresenter", "banner item clicked: " + item.getName());
            }
            // Action 1 shows the banner, action 3 passes the action parameter to setStatUrl, and
            // action 4 launches an activity with that parameter. Other values are only logged, in
            // debug builds. Whatever the action, showBannerWithId runs afterwards; for example,
            // action 3 with parameter "p" calls setStatUrl("p") and then showBannerWithId(item,
            // getStateUrl()).
            int action = item.getAction();
            switch (action) {
                case 1:
                    downloadManager.showBanner(item);
                    break;
                case 3:
                    downloadManager.setStatUrl(item.getActionParam());
                    break;
                case 4:
                    CommonSettingUtils.launchMmpActivity(context,
                            item.getActionParam(), true, -1);
                    break;
                default:
                    if (Logging.isDebugLogging()) {
                        Logging.e("AppBasePresenter",
                                "unknown banner action: " + action);
                    }
                    break;
            }
            downloadManager.showBannerWithId(item, getStateUrl());
        }
    }

    /**
     * Guarded because onDestroy nulls downloadManager.
     */
    public void dispatchUrl(String stat) {
        if (downloadManager != null) {
            downloadManager.removeCategory(stat);
        }
    }

    protected abstract void fetchData(LoadCallback<T> callback);

    protected abstract String getStateUrl();

    @Override
    public void onDestroy() {
        // The flag is set first so that callbacks arriving during or after teardown are ignored.
        // The statistics service is released before ServiceLocator decides whether it is still
        // used. Key 39, by contrast, is unregistered unconditionally.
        destroyed = true;
        if (statSender != null) {
            statSender.release();
            ServiceLocator.unregisterIfUnused(context, 38);
            statSender = null;
        }
        if (downloadManager != null) {
            ServiceLocator.unregisterService(context, 39);
            downloadManager = null;
        }
    }

    /**
     * retry, reload and refresh all end in reloadData.
     */
    @Override
    public void retry() {
        reload();
    }

    @Override
    public void reload() {
        reloadData();
    }

    @Override
    public void refresh() {
        reloadData();
    }

    /**
     * With a network available, this hides the data view, shows the waiting view and starts
     * fetchData with the shared callback. Without one, it shows the no-network error and does not
     * call fetchData.
     */
    private void reloadData() {
        if (loaded) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadView.hideDataView();
            loadView.showLoadWaitView();
            fetchData(loadCallback);
        } else {
            loadView.showLoadErrorView(context.getString(R.string.tip_suggestion_send_no_net));
        }
    }

    @Override
    public AppRecommendManager getLoader() {
        return statSender;
    }

    @Override
    public DownloadManager2 getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = (AppCategoryPresenter) ServiceLocator.acquireService(context, 39);
        }
        AppDownloadManager adm = downloadManager.getDetailView();
        adm.setActivity((Activity) context);
        return adm.build();
    }

    @Override
    public void setButtonVisibility(int visibility) {
        // Uses the same reacquire-and-bind steps as getDownloadManager before changing the button
        // visibility.
        if (downloadManager == null) {
            downloadManager = (AppCategoryPresenter) ServiceLocator.acquireService(context, 39);
        }
        AppDownloadManager adm = downloadManager.getDetailView();
        adm.setActivity((Activity) context);
        adm.setButtonVisibility(visibility);
    }

    @Override
    public void onReset() {
        if (!destroyed) {
            dataCallback.switchTo(7680, 1, null);
        }
    }

    @Override
    public void bindAdItem(NetAppAdItem item) {
        if (downloadManager != null) {
            downloadManager.showAdItem(item);
        }
    }

    /**
     * Both role accessors return this same instance, so the downloader and navigator roles share
     * one state.
     */
    @Override
    public DownloadStateHelper asAppPresenter() {
        return this;
    }

    @Override
    public AppItemListener asPageNavigator() {
        return this;
    }

    /**
     * Starts a download tagged with the given area.
     */
    @Override
    public void bindItemArea(NetAppItem item, String downloadArea) {
        startDownload(item, downloadArea);
    }

    /**
     * Stopping cancels the item's download through onItemClicked.
     */
    @Override
    public void stopDownload(NetAppItem item, String downloadArea) {
        onItemClicked(item);
    }

    @Override
    public void onItemClicked(NetAppItem item) {
        AppDownloadManager adm = downloadManager.getDetailView();
        if (adm != null) {
            if (item != null && !TextUtils.isEmpty(item.getDownloadUrl())) {
                adm.cancel(item.getDownloadUrl());
            }
        }
    }

    @Override
    public DownloadObserverInfo getDownloadInfo(NetAppItem item) {
        DownloadObserverInfo info = null;
        if (item != null) {
            info = getDownloadObserverByUrl(item.getDownloadUrl());
        }
        return info;
    }

    /**
     * Returns null when the URL is empty or there is no detail view; otherwise it returns the
     * detail view's observer info for that URL.
     */
    public DownloadObserverInfo getDownloadObserverByUrl(String url) {
        DownloadObserverInfo info = null;
        AppDownloadManager adm = downloadManager.getDetailView();
        if (adm != null) {
            if (!TextUtils.isEmpty(url)) {
                info = adm.getObserverInfo(url);
            }
        }
        return info;
    }

    @Override
    public void startDownload(NetAppItem item) {
        startDownload(item, null);
    }

    /**
     * Builds a DownloadRequest2 from the item. Only NetAppAdItem instances enable report URLs and
     * fill the refer, start, success and install URLs; for other items those four stay null. The
     * download URL goes into setFileName and the download path into setExtra. When the title is
     * empty, the storage path falls back to a resource string. For an untitled item on the detail
     * page, that gives the fallback path, gid "1001" and entrance "from_detailpage".
     */
    private void startDownload(NetAppItem item, String downloadArea) {
        if (item != null && !destroyed) {
            String name = item.getTitle();
            boolean isAd = false;
            String adDownloadReportUrls = null;
            String adDownloadStartUrls = null;
            String adDownloadSuccessUrls = null;
            String installUrls = null;
            if (item instanceof NetAppAdItem) {
                isAd = true;
                NetAppAdItem adItem = (NetAppAdItem) item;
                adDownloadReportUrls = adItem.getDownloadReportUrls();
                adDownloadStartUrls = adItem.getDownloadStartUrls();
                adDownloadSuccessUrls = adItem.getDownloadSuccessUrls();
                installUrls = adItem.getInstallSuccessUrls();
            }
            DownloadRequest2 request = new DownloadRequestBuilder().setResId(item.getAppId())
                    .setAppName(item.getTitle()).setPackageName(item.getPackageName()).setSize(item.getPackageSize()).setFileName(item.getDownloadUrl())
                    .setBackupUrl(item.getBackupUrl()).setFlags(item.getSortNumber())
                    .setStoragePath(TextUtils.isEmpty(name) ? context.getString(R.string.setting_particular_recommend) : name)
                    .setAppTag(context.getString(R.string.downloadType_mmp_application_desc)).setMaxRetries(262251)
                    .setExtra(DownloadUtils.getDownloadPath()).setDownloadArea(downloadArea).setPriority(8)
                    .setReportUrlEnabled(isAd).setMd5(item.getMd5()).setExtraParams(getStateUrl()).setGid(getPageId()).setCid(item.getCategoryId()).setEntrance(getReportSource())
                    .setSource(item.getSource()).setRefer(adDownloadReportUrls).setStartUrl(adDownloadStartUrls)
                    .setSuccUrl(adDownloadSuccessUrls).setInstallUrl(installUrls).build();
            downloadManager.getDetailView().startDownload(request);
        }
    }

    /**
     * List pages report "from_list"; AppDetailPresenterImpl overrides this value.
     */
    protected String getReportSource() {
        return "from_list";
    }

    @Override
    public void onItemOpen(NetAppItem item) {
        // Launches the installed app by its package name, only while alive.
        if (item != null && !destroyed) {
            PackageUtils.launchInstalledSoftWare(context, item.getPackageName());
        }
    }

    protected abstract String getPageId();


    /**
     * Hook that receives loaded data; the base version does nothing.
     */
    protected void onDataLoaded(T data) {
    }

}
