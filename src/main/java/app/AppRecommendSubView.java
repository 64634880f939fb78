/*
 * Builds and drives a list page of recommended apps for one recommend class, returning a
 * NetListView that wraps a BaseListView whose optional header holds a banner gallery and an ad
 * section, while the rows come from newestList through the SummaryTwoLineModel getters. Pages come
 * from RecommendDataLoader: requestPage asks either for ad apps or for the next class page,
 * onResult posts each result to uiHandler as a LoadResultMessage, and onLoadResult filters the
 * items, appends them and sets the footer load state. Row and banner clicks go through
 * startDownloadOrOpen, which downloads after a storage permission request, opens or installs, or
 * switches page depending on the item's numeric state. Download observer callbacks and package
 * events then rewrite item states by URL or package name. Both constructors bind the main and
 * assist process services, loadContent does nothing until both are set, and onDestroy releases and
 * unbinds everything.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.AppRecommendAdInfo;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.RecommendBannerInfo;
import com.iflytek.inputmethod.blc.entity.RecommendClassItem;
import com.iflytek.inputmethod.blc.entity.RecommendNewestInfo;
import com.iflytek.inputmethod.blc.entity.RecommendPageInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView.OnItemClickListener;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadProcessor;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;
import com.iflytek.inputmethod.setting.base.list.BaseListView;
import com.iflytek.inputmethod.setting.base.list.NetListView;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 应用推荐二级界面
 */
public class AppRecommendSubView implements
        AdapterView.OnItemClickListener, GalleryListener, SummaryTwoLineModel,
        OnItemChangedListener, SubView, AppInstallListener, RecommendCallback,
        ItemClickListener2, BlcOperationResultListener, OnItemClickListener, LoadDataListener {

    /**
     * Log tag, also set as the tag of both netListView and listView.
     */
    private static final String TAG = "AppRecContentSubView";


    /**
     * Value requestPage returns when it issues no request, for example while a page is already
     * loading.
     */
    private static final long BASIC_REQUEST_ID_DEFAULT = 0;
    /**
     * Page size sent with class (non-ad) page requests, passed to the loader as a string.
     */
    private static final String DEFAULT_LIMIT = "20";

    /**
     * Outer view returned by getView. Its load state codes used here are 1 (showIdleState), 2
     * (showRetryState and after row state changes), 3 (showEmptyState), 4 (showLoadingFooter), 6
     * (loadMoreAndScroll) and 7 (showEndState).
     */
    private NetListView netListView;
    /**
     * Spacer row that onLoadMore adds once as a list footer when neither the class stream nor the
     * ad stream has more pages.
     */
    private ImageView footerView;
    /**
     * True from the moment requestPage issues a page until onLoadResult handles a non-banner
     * result. onLoadMore and onHide do nothing while it is set.
     */
    private boolean loading;

    /**
     * Rows behind the list adapter. Every SummaryTwoLineModel getter indexes it directly, so it
     * must stay non-null once the adapter exists.
     */
    private ArrayList<AppRecommendInfo> newestList;
    /**
     * Banner items read by the banner adapter and by the gallery click handler, which indexes it
     * with the gallery position.
     */
    ArrayList<RecommendBannerInfo> bannerList;
    /**
     * Items shown in the header ad section. onLoadResult also appends each page's newest-info
     * items here with state 0.
     */
    private ArrayList<AppRecommendInfo> adList;

    /**
     * Installed package names supplied by the caller; filterInstalled queries them once if this is
     * null.
     */
    private ArrayList<String> installedPkgs;

    /**
     * Packages already let through from class pages. Ad pages drop any item found here, so an app
     * shown in the class stream is not repeated from the ad stream. Only the keys matter; every
     * value is null.
     */
    private Map<String, String> installedSkipMap;
    /**
     * Packages already let through from ad pages. Class pages drop any item found here, mirroring
     * installedSkipMap for the other stream.
     */
    private Map<String, String> pendingSkipMap;

    private PackageManager packageManager;
    private BaseListView listView;
    /**
     * Link URL of the last download that downloadApp started.
     */
    String pendingDownloadUrl;

    /**
     * Receives what 3 load results from onResult and what 2 package names from onPackageAdded.
     * onDestroy drops its pending messages and marks it destroyed.
     */
    final RecommendHandler uiHandler = new RecommendHandler();

    /**
     * True until a class page comes back empty. While true, an empty ad page chains straight to
     * the class stream, and ads are requested only once loadedCount has reached the class's ad
     * start position.
     */
    private boolean firstPageFlag = true;
    /**
     * Whether more ad pages may be requested. It is cleared when adLoadedCount reaches adTotal or
     * an ad page is empty, and setAdAvailable can also change it.
     */
    private boolean adAvailable = true;
    /**
     * Lets loadContent run its first-load path once. After that it only switches tabs.
     */
    boolean firstShow = true;


    /**
     * Receives switchTab(1857), the same id getViewType returns, when loadContent has data to
     * show.
     */
    private TabSwitcher viewSwitcher;
    /**
     * When true, downloadApp stops each download right after starting it.
     */
    boolean pauseDownloads = false;

    /**
     * Last item handed to startDownloadOrOpen.
     */
    private AppRecommendInfo currentAppInfo;


    private BundleServiceListener mainServiceListener = new MainProcessListener(this);

    /**
     * Base URL for the statistics reports, which are skipped while it is empty. A page response
     * that carries its own stat URL replaces it.
     */
    private String statUrl;


    /**
     * Observer that onDestroy unbinds from downloadHelper before destroying the helper.
     */
    DownloadTaskCallBack downloadCallback = new DownloadCallbackImpl(this);

    /**
     * Used to switch to other pages (20480, 19474) and passed to the ad section.
     */
    private SettingViewController hostLauncher;//设置

    private RecommendClassItem classItem;
    /**
     * Class id taken from classItem. Page requests, onHide and the page-view report all need it
     * non-null.
     */
    private String classId;


    private BundleServiceListener assistServiceListener = new AssistProcessListener(this);

    /**
     * Created by each constructor with this view as its listener; released and nulled in
     * onDestroy.
     */
    private AppInstallWatcher statPresenter;


    /**
     * Exists only when a banner section was built. It is started on show, handleIntent and touch
     * release, and stopped on pause, deselection and touch down.
     */
    private BannerController bannerController;

    /**
     * Sub-scene forwarded in detail-page intents and download extras.
     */
    String subScene;

    /**
     * App type passed to downloads and detail pages. The value 37 selects the update download
     * path, the update extras and a separate download type, and 8 selects a different page for
     * state 2.
     */
    int appType;

    /**
     * Forwarded with app-update downloads. Only the values 1 and 2 are also logged as d_from.
     */
    private int appUpdFrom;


    /**
     * Receives exposure events and is paused in onPause and released in onDestroy. Both
     * constructors require it to be non-null.
     */
    private AppRecommendManager eventListener;

    /**
     * Scene set by setScene. sceneCode maps it to the download area and exposure code, and
     * statisticsOnShow maps it to a log tag.
     */
    private int sceneType;

    /**
     * Source read by onNewIntent and reported as d_src by reportPageShow, which falls back to
     * from_other when it is null.
     */
    private String comeFrom;


    /**
     * Id of the last banner-action request. onLoadResult sends any result carrying this id to
     * BasicInfoTask instead of the list path. requestPage keeps its own local of the same name and
     * never writes this field.
     */
    private long requestId;

    /**
     * Set by handleIntent and cleared by onDeselected. loadContent does nothing while it is false.
     */
    boolean selected;

    /**
     * Paging cursor for class requests: the sort number of the last class item received, before
     * filtering.
     */
    private String pageToken;

    /**
     * Number of class items received so far, counted before installed or duplicate items are
     * filtered out. requestPage compares it with the ad start position.
     */
    private int loadedCount;

    /**
     * Set only by the constructor that takes preloaded lists. loadContent then shows those lists
     * without requesting a first page.
     */
    private boolean bannerMode = false;

    /**
     * Starts with empty banner, ad and newest lists, so all content comes from later page
     * requests. classItem and bundleContext must be non-null, because their methods are called
     * here.
     */
    public AppRecommendSubView(Context context,
                               SettingViewController host,
                               RecommendClassItem classItem,
                               ArrayList<String> pkgList,
                               BundleContext bundleContext, int appType,
                               int appUpdFrom, AppRecommendManager eventListener) {
        this.context = context;
        this.hostLauncher = host;
        this.classItem = classItem;
        this.classId = classItem.getClassId();
        this.statPresenter = new AppInstallWatcher(context);
        statPresenter.setListener(this);
        ArrayList<RecommendBannerInfo> bannerList = new ArrayList<>();
        ArrayList<AppRecommendInfo> adList = new ArrayList<>();
        ArrayList<AppRecommendInfo> newestList = new ArrayList<>();
        initData(context, bannerList, adList, newestList, pkgList);
        this.appType = appType;
        this.appUpdFrom = appUpdFrom;
        this.eventListener = eventListener;
        this.bundleContext = bundleContext;
        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    /**
     * Takes lists and paging cursors already loaded elsewhere (pageToken, loaded counts), so
     * paging resumes from them. bannerMode makes the first loadContent display them directly.
     */
    public AppRecommendSubView(Context context,
                               SettingViewController host,
                               ArrayList<RecommendBannerInfo> bannerList,
                               ArrayList<AppRecommendInfo> adList,
                               ArrayList<AppRecommendInfo> newestList,
                               RecommendClassItem classItem,
                               String pageToken,
                               int lodedCount,
                               int adLoadedCount, ArrayList<String> installedPkgs,
                               BundleContext bundleContext, int appType, int appUpdFrom,
                               AppRecommendManager eventListener) {
        bannerMode = true;
        this.context = context;
        this.hostLauncher = host;
        this.classItem = classItem;
        this.classId = classItem.getClassId();
        this.pageToken = pageToken;
        this.loadedCount = lodedCount;
        this.adLoadedCount = adLoadedCount;
        statPresenter = new AppInstallWatcher(context);
        statPresenter.setListener(this);
        initData(context, bannerList, adList, newestList, installedPkgs);
        this.appType = appType;
        this.appUpdFrom = appUpdFrom;
        this.eventListener = eventListener;
        this.bundleContext = bundleContext;
        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    /**
     * Created lazily by startDownload from the assist service. It is used to look up existing
     * tasks by URL and to start downloads.
     */
    DownloadHelper downloadHelper;
    /**
     * Needed for banner action 3 to open its URL. onDestroy nulls it.
     */
    IAppConfig appConfig;

    /**
     * Dismissed on pause and on destroy when showing.
     */
    Dialog confirmDialog;

    /**
     * Created lazily by addDownloadTask and destroyed in onDestroy.
     */
    private AppDownloadProcessor downloadProcessor;
    private boolean destroyed;

    AssistProcessService assistService;
    /**
     * Created by createLoader with this view as its listener. onDestroy removes the listener and
     * drops the loader.
     */
    RecommendDataLoader recommendLoader;
    ArrayList<String> extraNames;
    IMainProcess mainProcess;
    private BannerAdapter bannerAdapter;
    /**
     * Intent from the last handleIntent, later passed to statisticsOnShow.
     */
    private Intent pendingIntent;
    private CustomGallery bannerGallery;
    private IndicatedImageBanner bannerIndicator;
    AdSectionController adSection;
    private View adSectionView;
    private BundleContext bundleContext;
    Context context;
    /**
     * Ad paging state. adTotal is the class's ad count, adPageCount is that count capped at 50 per
     * request, and adLoadedCount is the offset of the next ad request.
     */
    private int adTotal;
    private int adPageCount;
    private int adLoadedCount;

    /**
     * Creates the loader only once the assist service is known. createLoader itself does no such
     * check.
     */
    final void ensureLoader() {
        if (assistService == null) {
            return;
        }
        if (recommendLoader == null) {
            createLoader();
        }
    }


    public void setAdAvailable(boolean adAvailable) {
        this.adAvailable = adAvailable;
    }

    /**
     * Shared by both constructors. It keeps the lists by reference, so later appends reach the
     * adapters. It also builds netListView with this view as its load-more listener and resets
     * uiHandler to not destroyed with this view as its callback.
     */
    private void initData(Context context, ArrayList<RecommendBannerInfo> bannerList, ArrayList<AppRecommendInfo> adList, ArrayList<AppRecommendInfo> newestList, ArrayList<String> pkgList) {
        this.bannerList = bannerList;
        this.newestList = newestList;
        this.adList = adList;
        this.context = context;
        this.netListView = new NetListView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        netListView.setTAG(TAG);
        netListView.setLayoutParams(layoutParams);
        netListView.setILoadDataListener(this);
        netListView.setBackgroundColor(context.getResources().getColor(ColorRes3.setting_app_recommend_layout_bg_color));
        this.packageManager = context.getPackageManager();
        this.installedPkgs = pkgList;
        uiHandler.setDestroyed(false);
        uiHandler.setCallback(this);
    }


    /**
     * Builds the ad header only when adList has items, giving it the current assistService and
     * statUrl. It reports the ad ids as shown at this point and returns whether a section view was
     * made.
     */
    private boolean addAdSection() {
        boolean hasAd = false;
        if (adList != null && !adList.isEmpty()) {
            adSection = new AdSectionController(context, hostLauncher, adList, this, appType, appUpdFrom);
            adSection.setAssistService(assistService);
            adSection.setStatUrl(statUrl);
            adSectionView = adSection.getView();
            reportShownItems(adList);
            hasAd = true;
        }
        return hasAd;
    }


    /**
     * Builds the banner gallery and its indicator only when bannerList has items. Auto-rotation
     * starts at once. Returns whether a banner was made.
     */
    private boolean addBannerSection() {
        boolean hasBanner = false;
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerGallery = new CustomGallery(context);
            bannerGallery.setOnItemClickListener(this);
            bannerAdapter = new BannerAdapter(context, new RecommendBannerSource(this));
            bannerGallery.setAdapter(bannerAdapter);
            bannerIndicator = new IndicatedImageBanner(context);
            // The banner height is 30% of the absolute screen width; for example, 1080 px wide
            // gives 324 px.
            int imgHeight = (int) (DisplayUtils.getAbsScreenWidth(context) * 0.3F);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
            bannerIndicator.setLayoutParams(lParams);
            bannerIndicator.setBanner(bannerGallery);
            bannerIndicator.setGalleryListener(this);
            bannerController = new BannerController(bannerIndicator);
            bannerController.start();
            hasBanner = true;
        }
        return hasBanner;
    }

    private void createListView() {
        this.listView = new BaseListView(context);
        this.listView.setDivider(new ColorDrawable(context.getResources().getColor(
                ColorRes3.setting_common_list_divider_color)));
        this.listView.setDividerHeight((int) context.getResources().getDimension(
                DimenResIds.setting_common_list_divider_height));
        // FOCUS_BLOCK_DESCENDANTS keeps child views from taking focus, so the rows themselves get
        // the item clicks.
        this.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.listView.setTag(TAG);
    }

    /**
     * Reports a page view on every call but builds the list only once, guarded by listView being
     * null. The header is built from whatever banner and ad items exist at that moment, so items
     * that arrive later do not add one.
     */
    private void setupListAdapter() {
        reportPageShow();
        if (null == listView) {
            createListView();
            boolean hasBanner = addBannerSection();
            boolean hasAd = addAdSection();
            LinearLayout containerView = null;
            if (hasBanner || hasAd) {
                containerView = new LinearLayout(context);
                containerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                containerView.setOrientation(LinearLayout.VERTICAL);
                if (bannerIndicator != null) {
                    containerView.addView(bannerIndicator);
                }
                if (adSectionView != null) {
                    containerView.addView(adSectionView);
                }
            }
            if (containerView != null) {
                // The header takes list position 0, which adjustSortNo removes when it turns click
                // positions into sort numbers.
                listView.addHeaderView(containerView);
            }
            TwoLineListAdapter baseAdapter = new TwoLineListAdapter(context, this);
            baseAdapter.setListener(this);
            // A TwoLineListAdapter that reads rows through this view's model methods, wrapped in a
            // SettingListAdapter.
            listView.setAdapter(new SettingListAdapter(context, baseAdapter));
            listView.setOnItemClickListener(this);
            netListView.setBaseListView(listView);
        }
    }


    private void showLoadingFooter() {
        this.netListView.setLoadState(4);
    }

    private void showIdleState() {
        this.netListView.setLoadState(1);
    }


    /**
     * Clears the banner and ad lists as well, so adjustSortNo and loadContent's data checks
     * afterwards see no header data.
     */
    private void showEmptyState() {
        if (adList != null) {
            adList.clear();
        }
        if (bannerList != null) {
            bannerList.clear();
        }
        this.netListView.setLoadState(3);
    }

    private void loadMoreAndScroll() {
        this.netListView.setLoadState(6);
        // Selects the last row index, for example position 19 for 20 rows, keeping the end of the
        // list in view while the next page loads.
        this.listView.setSelection(newestList.size() - 1);
    }

    private void showEndState() {
        this.netListView.setLoadState(7);
    }


    private long requestPage() {
        long requestId = BASIC_REQUEST_ID_DEFAULT;
        // The loading flag blocks concurrent pages and is cleared in onLoadResult, or at once when
        // the loader does not issue the request; a call made while loading returns the default id 0.
        if (classId != null && !loading && classItem != null) {
            loading = true;
            // Callers check assistService before reaching this point, since the loader is built
            // from it.
            createLoader();
            // Ads are requested instead of class items when the class has ads, ads remain, and
            // either loadedCount + 1 has reached the ad start position or the class stream has
            // ended. For example, an ad start of 21 with 20 items loaded gives 21 >= 21, so the
            // next page is ads.
            if ((classItem.hasAppAd() && adAvailable) && (loadedCount + 1 >= classItem.getAdPosStart() || !firstPageFlag)) {
                adTotal = classItem.getAdCount();
                adPageCount = adTotal;
                // Caps one ad request at 50 items; for example, an ad count of 120 gives pages of
                // 50 while adTotal stays 120.
                if (adPageCount > 50) {
                    adPageCount = 50;
                }
                requestId = recommendLoader.requestAdApps(classItem.getAdSlot(), adLoadedCount, adPageCount);
            } else {
                // Class page of up to 20 items after the pageToken cursor. The token is null for
                // the first page.
                requestId = recommendLoader.request(classId, DEFAULT_LIMIT, pageToken, null);
            }
            // A negative id means the loader issued nothing, so loading is released at once; the
            // callers then show the empty state.
            if (requestId < 0) {
                loading = false;
            }
        }
        return requestId;
    }

    /**
     * Maps a status from onLoadResult to the footer. Statuses 0 and 1 (failure, or everything
     * filtered out) show the empty state when there are no rows, else idle plus a failure toast.
     * Status 2 shows idle plus a no-more-data toast. Status 3 (rows were added) builds the list if
     * it is still empty, else sets state 1 and then 2.
     */
    private void handleLoadStatus(int code) {
        switch (code) {
            case 0:
            case 1:
                if (isRecommendListEmpty()) {
                    showEmptyState();
                } else {
                    showIdleState();
                    showToast(StringRes4.setting_get_skin_fail);
                }
                break;
            case 2:
                showIdleState();
                showToast(StringRes4.setting_app_recommend_no_more_toast_tip);
                break;
            case 3:
                if (isRecommendListEmpty()) {
                    setupListAdapter();
                    showIdleState();
                } else {
                    showIdleState();
                    showRetryState();
                }
                break;
            default:
                break;
        }
    }

    private boolean isRecommendListEmpty() {
        return newestList == null || newestList.isEmpty();
    }


    final void showToast(int resId) {
        showToastText(this.context.getString(resId));

    }

    private void showToastText(String text) {
        ToastUtils.showToastTip(context, null, text);
    }


    @Override
    public int getViewType() {
        // The same id loadContent passes to viewSwitcher.switchTab.
        return 1857;
    }


    public void setScene(int scene) {
        this.sceneType = scene;
    }

    @Override
    public View getView() {
        return this.netListView;
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            // Only the bundle_come_from extra is kept; reportPageShow reads it later.
            comeFrom = intent.getStringExtra("bundle_come_from");
        }
    }

    @Override
    public void onShow(Intent intent, boolean fromOther) {
        if (bannerController != null) {
            bannerController.start();
        }
    }

    @Override
    public void onPause() {
        if (bannerController != null) {
            bannerController.stop();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // eventListener is paused on every pause, with no null check.
        this.eventListener.pause();
    }

    /**
     * Sets destroyed first, so isDestroyedOrFinished stops openBannerApp. It then releases
     * collaborators, drops pending handler messages before marking the handler destroyed, nulls
     * the service references and unbinds both services from the bundleContext held since
     * construction.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        this.eventListener.release();
        if (bannerController != null) {
            bannerController.release();
        }
        if (recommendLoader != null) {
            recommendLoader.removeListener(this);
            recommendLoader = null;
        }
        if (downloadHelper != null) {
            downloadHelper.unBindObserver(downloadCallback);
            downloadHelper.destory();
        }
        if (downloadProcessor != null) {
            downloadProcessor.destroy();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (statPresenter != null) {
            statPresenter.release();
            statPresenter = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.setDestroyed(true);
        mainProcess = null;
        assistService = null;
        appConfig = null;
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public TitleData getTitleData() {
        return new TitleDataImpl(this);
    }

    /**
     * Marks the view selected, keeps the intent for statisticsOnShow, loads in the foreground
     * (which allows the tab switch) and logs op code FT72001.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (bannerController != null) {
            bannerController.start();
        }
        this.selected = true;
        pendingIntent = intent;
        loadContent(false);
        reportOpCode("FT72001");
    }

    /**
     * Acts only when both services are bound and the view is selected. After the first show it
     * just switches to this tab when banner or row data exists. The first show either displays the
     * data given to the banner-mode constructor, or builds the empty list and requests the first
     * page, showing the empty state and a toast when offline or without a class id. Passing true
     * for isLoadBackground suppresses the tab switch.
     */
    final void loadContent(boolean isLoadBackground) {
        Logging.i(TAG, "app subview: " + this + " mIsSelected: " + this.selected);
        if (mainProcess == null || assistService == null) {
            return;
        }
        if (this.selected) {
            if (!firstShow) {
                if ((newestList != null && !newestList.isEmpty()) || (bannerList != null && !bannerList.isEmpty())) {
                    if (null != viewSwitcher && !isLoadBackground) {
                        viewSwitcher.switchTab(1857);
                    }
                }
            } else {
                if (bannerMode) {
                    if ((newestList != null && !newestList.isEmpty()) || (bannerList != null && !bannerList.isEmpty())) {
                        if (bannerController != null) {
                            bannerController.start();
                        }
                        statisticsOnShow(pendingIntent);
                        setupListAdapter();
                        netListView.setLoadState(1);
                        if (null != viewSwitcher && !isLoadBackground) {
                            viewSwitcher.switchTab(1857);
                        }
                    } else {
                        // Banner mode with no preloaded rows or banners ends in the empty state
                        // without requesting anything.
                        showLoadingFooter();
                        showEmptyState();
                    }
                } else {
                    // The list is built before the request, while the lists are still empty, so
                    // this path gets no header.
                    setupListAdapter();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (classId != null) {
                            showLoadingFooter();
                            long requestId = requestPage();
                            // The loader issued nothing, so the page falls back to the empty
                            // state.
                            if (requestId < 0) {
                                showEmptyState();
                            }
                            statisticsOnShow(pendingIntent);
                        } else {
                            showEmptyState();
                            showToast(StringRes4.setting_get_skin_fail);
                        }
                    } else {
                        showEmptyState();
                        showToast(StringRes4.tip_suggestion_send_no_net);
                    }
                }
                // Cleared even when the first request failed, so later calls only switch tabs;
                // further pages come from onLoadMore and onHide.
                firstShow = false;
            }
        }
    }


    public void setViewSwitcher(TabSwitcher viewSwitcher) {
        this.viewSwitcher = viewSwitcher;
    }

    public void setStatUrl(String statUrl) {
        this.statUrl = statUrl;
    }

    public void setTitleText(String titleText) {
    }

    /**
     * The title of this view's recommend class, or null before one is set.
     */
    String getClassTitle() {
        return classItem != null ? classItem.getTitle() : null;
    }


    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }

    /**
     * Sends statUrl?gid=1001&cid=<classId>&atm=<now ms>&ex=d_src:<comeFrom or
     * from_other>&a=browse. It is skipped when statUrl is empty or there is no network.
     */
    private void reportPageShow() {
        if (TextUtils.isEmpty(statUrl) || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append(statUrl);
        url.append("?");
        url.append("gid");
        url.append("=");
        url.append("1001");
        url.append("&");
        url.append("cid");
        url.append("=");
        url.append(classId);
        url.append("&");
        url.append("atm");
        url.append("=");
        url.append(System.currentTimeMillis());
        url.append("&");
        url.append("ex");
        url.append("=");
        url.append("d_src");
        url.append(":");
        if (comeFrom != null)
            url.append(comeFrom);
        else
            url.append("from_other");

        url.append("&");
        url.append("a=");
        url.append("browse");
        StatisticsHelper.postStatistics(url.toString());
    }

    /**
     * Sends a download report with the item's type id, id and sort number, d_src:from_list and the
     * current time in milliseconds. downloadApp calls it after starting a download.
     */
    private void reportItemClick(AppRecommendInfo item) {
        if (item == null || TextUtils.isEmpty(statUrl) || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append(statUrl);
        url.append("?");
        url.append("gid");
        url.append("=");
        url.append("1001");
        url.append("&");
        url.append("cid");
        url.append("=");
        url.append(item.getTypeId());
        url.append("&");
        url.append("rid");
        url.append("=");
        url.append(item.getId());
        url.append("&");
        url.append("n");
        url.append("=");
        url.append(item.getSortNo());
        url.append("&");
        url.append("ex");
        url.append("=");
        url.append("d_src");
        url.append(":");
        url.append("from_list");
        url.append("&");
        url.append("atm");
        url.append("=");
        url.append(System.currentTimeMillis());
        url.append("&");
        url.append("a=");
        url.append("download");
        StatisticsHelper.postStatistics(url.toString());
    }

    /**
     * Reports a banner with gid 1006, its type id, id and sort number and a=browse. The gallery
     * click handler calls it on each banner click.
     */
    private void reportBannerShow(RecommendBannerInfo item) {
        if (item == null || TextUtils.isEmpty(statUrl) || !NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append(statUrl);
        url.append("?");
        url.append("gid");
        url.append("=");
        url.append("1006");
        url.append("&");
        url.append("cid");
        url.append("=");
        url.append(item.getTypeId());
        url.append("&");
        url.append("rid");
        url.append("=");
        url.append(item.getId());
        url.append("&");
        url.append("n");
        url.append("=");
        url.append(item.getSortNo());
        url.append("&");
        url.append("atm");
        url.append("=");
        url.append(System.currentTimeMillis());
        url.append("&");
        url.append("a=");
        url.append("browse");
        StatisticsHelper.postStatistics(url.toString());
    }

    @Override
    public void onItemClick3(AppRecommendInfo recommendInfo, int position) {
        // Uses the fixed sub-scene "newest" and download area "8" instead of the view's subScene
        // and sceneType.
        startDownloadOrOpen(recommendInfo, "newest", position, "8");
    }

    @Override
    public void onPageSelected(int state, int curLoc) {
    }

    @Override
    public void onTouchDown() {
        // Auto-rotation pauses while the banner is touched; onTouchUp resumes it.
        if (bannerController != null) {
            bannerController.stop();
        }
    }

    @Override
    public void onTouchUp() {
        if (bannerController != null) {
            bannerController.start();
        }
    }

    public void onPageChanged(int pageIndex, int bottomPosition) {
    }

    public void showRetryState() {
        // Load state 2 is also what updateItemState and onDownloadStatus set after changing a row.
        this.netListView.setLoadState(2);
    }

    /**
     * Marks the first row and the first ad item whose package matches as state 6, keeping their
     * own link URL and file path. Op code FT72003 is logged only for non-ad items. A null name is
     * ignored.
     */
    @Override
    public void dispatchPackage(String packageName) {
        if (packageName == null) {
            return;
        }
        if (newestList != null && !newestList.isEmpty()) {
            for (AppRecommendInfo newInfo : newestList) {
                if (newInfo != null && newInfo.getPkgName() != null && newInfo.getPkgName().equals(packageName)) {
                    if (!isAdItem(newInfo)) {
                        reportOpCode("FT72003");
                    }
                    String url = newInfo.getLinkUrl();
                    updateItemState(url, 6, newInfo.getFilePath());
                    break;
                }
            }
        }
        if (adList != null && !adList.isEmpty()) {
            for (AppRecommendInfo newInfo : adList) {
                if (newInfo == null) {
                    continue;
                }
                if (packageName.equals(newInfo.getPkgName())) {
                    if (!isAdItem(newInfo)) {
                        reportOpCode("FT72003");
                    }
                    String url = newInfo.getLinkUrl();
                    updateAdStateByUrl(url, 6, newInfo.getFilePath());
                    break;
                }
            }
        }
    }

    /**
     * Updates the first row whose link URL matches. It then sets load state 2 whenever the URL is
     * non-null, even when no row matched.
     */
    public void updateItemState(String url, int state, String filePath) {
        if (newestList != null && url != null) {
            for (AppRecommendInfo info : newestList) {
                if (url.equals(info.getLinkUrl())) {
                    info.setState(state);
                    info.setFilePath(filePath);
                    break;
                }
            }
            netListView.setLoadState(2);
        }
    }

    /**
     * Updates the first ad item whose link URL matches, then asks the list to redraw. A null URL
     * or ad list does nothing.
     */
    private void updateAdStateByUrl(String url, int state, String filePath) {
        if (adList == null || url == null) {
            return;
        }
        for (AppRecommendInfo adItem : adList) {
            if (url.equals(adItem.getLinkUrl())) {
                adItem.setState(state);
                adItem.setFilePath(filePath);
                break;
            }
        }
        if (listView != null) {
            listView.notifyDataChanged();
        }
    }


    @Override
    public Object getItem(int position) {
        // Positions here are data positions from the adapter, so they index newestList without the
        // header offset.
        return newestList.get(position);
    }

    @Override
    public String getTitle(int position) {
        return newestList.get(position).getTitle();
    }

    /**
     * Every recommended app's row can be clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public ItemHolder getImageInfo(int position) {
        // Reports an exposure each time the adapter asks for a row's image, so a row scrolled back
        // into view counts again.
        AppRecommendInfo item = newestList.get(position);
        reportItemExposure(item);
        return new ItemHolderImpl(this, item);
    }

    @Override
    public ActionInfo getAction(int position) {
        AppRecommendInfo item = newestList.get(position);
        return new ActionInfoImpl(this, item);
    }

    @Override
    public int getCount() {

        return newestList.size();
    }

    @Override
    public String getSummary(int position) {
        AppRecommendInfo item = newestList.get(position);
        // Formatted download count, three spaces, then the package size text.
        return formatDownloadCount(item.getDownCount()) + "   " + item.getPkgSize();
    }

    @Override
    public String getSubtitle(int position) {
        AppRecommendInfo item = newestList.get(position);
        return item.getDesc();
    }

    /**
     * Counts below 10000 print in full, for example 5000. From 10000 up to 999999 the count is
     * divided by 1000 and shown in tens of thousands with one decimal: 123456 gives 123 and then
     * 12.3, while 120000 gives 120, drops the zero decimal and shows 12. From 1000000 up to
     * 99999999 it shows count / 10000, so 3456789 gives 345. Anything larger shows the
     * hundred-million-more text. Each result ends with the download-times text.
     */
    private String formatDownloadCount(long count) {
        String result;
        if (count < 1000) {
            result = String.valueOf(count) + context.getString(StringRes4.apprecommend_download_times);
        } else {
            if (count < 10000) {
                result = String.valueOf(count) + context.getString(StringRes4.apprecommend_download_times);
            } else if (count < 100 * 10000) {
                long temp = count / 1000;
                long ge = temp % 10;
                double shi = (double) temp / 10.0;
                if (ge == 0L) {
                    result = String.valueOf((int) shi) + context.getString(StringRes4.theme_download_times_ten_thousand) + context.getString(StringRes4.apprecommend_download_times);
                } else {
                    result = String.valueOf(shi) + context.getString(StringRes4.theme_download_times_ten_thousand) + context.getString(StringRes4.apprecommend_download_times);
                }
            } else {
                if (count < 10000 * 10000) {
                    long temp = count / 10000;
                    result = String.valueOf(temp) + context.getString(StringRes4.theme_download_times_ten_thousand) + context.getString(StringRes4.apprecommend_download_times);
                } else {
                    result = context.getString(StringRes4.theme_download_times_hundred_million_more) + context.getString(StringRes4.apprecommend_download_times);
                }
            }
        }
        return result;
    }

    /**
     * Removes the header row from a click position whenever banner or ad data exists; for example,
     * list position 5 becomes sort number 4.
     */
    private int adjustSortNo(int rawSortNo){
        if (bannerList != null && !bannerList.isEmpty() || adList != null && !adList.isEmpty()){
            return rawSortNo-1;
        }
        return rawSortNo;
    }
    /**
     * Wraps the loader result with its own what and request code and posts it to uiHandler as
     * message 3. onLoadResult handles such messages.
     */
    @Override
    public void onResult(int what, BasicInfo result, long requestId, int requestCode) {
        LoadResultMessage msg = new LoadResultMessage(uiHandler);
        msg.what = what;
        msg.result = result;
        msg.requestId = requestId;
        msg.requestCode = requestCode;
        uiHandler.sendMessage(uiHandler.obtainMessage(3, msg));
    }

    /**
     * NetListView's load-more hook, also called by onLoadResult to chain from an empty stream to
     * the other one; loading has already been cleared there, so the chained call is not blocked.
     * When neither the class stream nor the ad stream has more pages, it only adds the spacer
     * footer, once.
     */
    @Override
    public void onLoadMore() {
        if (assistService == null || loading) {
            return;
        }
        if (firstPageFlag || adAvailable) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                loadMoreAndScroll();
                long requestId = requestPage();
                if (requestId < 0) {
                    showEmptyState();
                }
            } else {
                showToast(StringRes4.tip_suggestion_send_no_net);
            }
        } else {
            if (footerView == null) {
                footerView = new ImageView(context);
                footerView.setBackgroundColor(context.getResources().getColor(ColorRes3.setting_tab_background_color));
                footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
                listView.addFooterView(footerView);
            }
        }
    }

    /**
     * Requests the next page like onLoadMore, but also needs a class id. It shows the loading
     * footer instead of scrolling.
     */
    @Override
    public void onHide() {
        if (assistService == null || classId == null || loading) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoadingFooter();
            long requestId = requestPage();
            if (requestId < 0) {
                showEmptyState();
            }
        } else {
            showToast(StringRes4.tip_suggestion_send_no_net);
        }
    }

    @Override
    public void onDeselected() {
        this.selected = false;
        if (bannerController != null) {
            bannerController.stop();
        }
    }

    @Override
    public void onItemChanged(int position, int userAction) {
        // Indexes newestList with the position as given and uses the view's subScene and scene
        // code.
        AppRecommendInfo summaryInfo = newestList.get(position);
        startDownloadOrOpen(summaryInfo, subScene, position, sceneCode(sceneType));

    }


    /**
     * Asks the loader for the banner's type id with limit "-1", no page token and the banner's
     * action parameter. The id is stored in the requestId field so onLoadResult routes the answer
     * to BasicInfoTask. Nothing happens when offline or without the assist service.
     */
    private void requestBannerAction(RecommendBannerInfo bannerInfo) {
        if (NetworkUtils.isNetworkAvailable(context) && assistService != null) {
            createLoader();
            requestId = recommendLoader.request(String.valueOf(bannerInfo.getTypeId()),
                    "-1", null, bannerInfo.getActionParam());
        }
    }

    /**
     * Idempotent: it builds the loader and registers this view as its listener only on the first
     * call.
     */
    private void createLoader() {
        if (recommendLoader == null) {
            recommendLoader = new RecommendDataLoader(context, assistService);
            recommendLoader.addListener(this);
        }
    }

    /**
     * Logs op code FT13006 with the banner id and sends the banner report. Action 1 requests the
     * banner's content, and action 3 opens its URL in a browser when both the URL and appConfig
     * exist. Other actions are only logged.
     */
    @Override
    public void onItemClick(EcoGalleryAdapterView<?> ecoGalleryAdapterView, View view, int pos, long id) {
        if (bannerList != null && !bannerList.isEmpty()) {
            RecommendBannerInfo currentBannerInfo = bannerList.get(pos);
            reportBannerShow(currentBannerInfo);
            TreeMap<String, String> tag = new TreeMap<>();
            tag.put("opcode", "FT13006");
            tag.put("d_app_banner", currentBannerInfo.getId());
            LogAgent.collectOpLog(tag);
            if (currentBannerInfo.getAction() == 1) {
                requestBannerAction(currentBannerInfo);
            } else if (currentBannerInfo.getAction() == 3) {
                String url = currentBannerInfo.getActionParam();
                if (null != url && appConfig != null) {
                    CommonSettingUtils.launchBrowserUrl(context, url, appConfig);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
        // The position counts the header, whose item is not an AppRecommendInfo row; a null item
        // returns here.
        AppRecommendInfo info = (AppRecommendInfo) adapterView.getItemAtPosition(i);
        if (info == null) {
            return;
        }
        // Rows in state 5 ignore clicks. Ad items also return below without any action from this
        // list.
        if (info.getState() == 5) {
            return;
        }
        String downloadArea = sceneCode(sceneType);
        if (isAdItem(info)) {
            return;
        }
        // When config 110124 equals 1 the row starts its download directly; otherwise it opens
        // detail page 20480 with the item and its context in the intent.
        boolean inflated = BlcConfig.getConfigValue("110124") == 1;
        if (inflated) {
            startDownloadOrOpen(info, subScene, adjustSortNo(i), downloadArea);
        } else {
            Intent intent = new Intent();
            intent.putExtra("App_Recommend_Summary", info);
            intent.putExtra("App_Recommend_State_Url", statUrl);
            intent.putExtra("App_Recommend_From", "list");
            intent.putExtra("app_download_area", downloadArea);
            intent.putExtra("scene", "1");
            intent.putExtra("sub_scene", subScene);
            intent.putExtra("sort_no", adjustSortNo(i));
            intent.putExtra("app_name", appType);
            intent.putExtra("app_upd_app_from", appUpdFrom);
            hostLauncher.switchTo(20480, 1, intent);
        }
    }

    /**
     * Opens the detail page of the app a banner pointed at, as a list click does.
     */
    final void openBannerApp(AppRecommendInfo info) {
        // Returns once onDestroy has run or the hosting activity is destroyed, so no page switch
        // happens then.
        if (isDestroyedOrFinished()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("App_Recommend_Summary", info);
        intent.putExtra("App_Recommend_State_Url", statUrl);
        intent.putExtra("App_Recommend_From", "banner");
        intent.putExtra("scene", "1");
        intent.putExtra("sub_scene", subScene);
        intent.putExtra("app_name", appType);
        intent.putExtra("app_upd_app_from", appUpdFrom);
        hostLauncher.switchTo(20480, 1, intent);
    }

    private boolean isAdItem(AppRecommendInfo item) {
        return item instanceof AppRecommendAdInfo;
    }

    /**
     * Chooses by item state. States 0, 3 and 4 start a download when online. States 1 and 6 try to
     * open or install the app, and download again without a file path if that returns false. State
     * 2 opens page 7680 for app type 8, or forwards the hosting activity's "data" update info to
     * page 19474 for app type 37. Other states do nothing.
     */
    private void startDownloadOrOpen(AppRecommendInfo item, String subScene, int sortNo, String downloadArea) {
        if (item == null) {
            return;
        }
        if (37 == appType) {
            // Opening any item from the app-update list resets the not-processed update count to
            // 0.
            AssistSettings.setNotProcessAppUpdCount(0);
        }
        currentAppInfo = item;
        final String filePath = item.getFilePath();
        int state = item.getState();
        switch (item.getState()) {
            case 0:
            case 3:
            case 4:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    startDownload(item, state, filePath, subScene, sortNo, downloadArea);
                } else {
                    showToast(StringRes4.tip_suggestion_send_no_net);
                }
                break;
            case 1:
            case 6:
                DownloadObserverInfo downloadInfo;
                if (downloadHelper != null)
                    downloadInfo = downloadHelper.getDownloadInfo(item.getLinkUrl());
                else
                    downloadInfo = null;
                if (!AppDownloadHandler.openOrInstallApp(context, downloadInfo, item.getPkgName(), assistService)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        startDownload(item, state, null, subScene, sortNo, downloadArea);
                    } else {
                        showToast(StringRes4.tip_suggestion_send_no_net);
                    }
                }
                break;
            case 2:
                if (8 == appType) {
                    SettingLauncher.launch(context, 7680);
                } else if (37 == appType) {
                    if (context instanceof CusPreferenceActivity) {
                        CusPreferenceActivity appUpdActivity = ((CusPreferenceActivity) context);
                        if (appUpdActivity.getIntent() != null && appUpdActivity.getIntent().getExtras() != null) {
                            AppUpInfo appUpInfo = appUpdActivity.getIntent().getExtras().getParcelable("data");
                            if (appUpInfo != null && !appUpInfo.isEmpty()) {
                                Intent intent = SettingLauncher.getIntent(context, null, 19474);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", appUpInfo);
                                intent.putExtras(bundle);
                                hostLauncher.switchTo(19474, 1, intent);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps sceneType to a scene code: 1 gives "9", 2 gives "10", 3 gives "11", 19729 gives "15"
     * and 19730 gives "16". Any other value falls back to "9", the same as 1.
     */
    private String sceneCode(int sceneType) {

        String sceneCode;
        switch (sceneType) {
            case 1:
                sceneCode = "9";
                break;
            case 2:
                sceneCode = "10";
                break;
            case 3:
                sceneCode = "11";
                break;
            case 19729:
                sceneCode = "15";
                break;
            case 19730:
                sceneCode = "16";
                break;
            default:
                sceneCode = "9";
                break;
        }

        return sceneCode;
    }

    /**
     * Builds the download helper on first use when the assist service exists, and looks up any
     * existing task for the item's link URL. Without the helper, that task info is null.
     */
    private void startDownload(final AppRecommendInfo item, final int state,
                               final String filePath,
                               final String subScene,
                               final int sortNo, final String downloadArea) {
        if (downloadHelper == null) {
            if (assistService != null) {
                downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
            }
        }
        final DownloadObserverInfo observerInfo = (downloadHelper != null ? downloadHelper.getDownloadInfo(item.getLinkUrl()) : null);
        // The boolean result is not used here; the permission callback carries every argument
        // needed to continue.
        requestStoragePermission(item, false, state, filePath, observerInfo, subScene, sortNo, downloadArea);
    }

    /**
     * Acts only when permission is granted and applyConnected is false. It maps the existing task
     * to a state in the passed item. If that differs from the state seen at click time, it writes
     * the new state and the click-time file path to the matching row (by link or backup URL) and
     * to the ad item. For example, a click on state 3 whose task has finished turns the row to 1.
     */
    final void syncDownloadState(boolean permissionGranted, boolean applyConnected, int state, String filePath, AppRecommendInfo item, DownloadObserverInfo observerInfo) {
        if (permissionGranted && !applyConnected) {
            applyDownloadState(observerInfo, item);
            if (state != item.getState()) {
                final int finalState = item.getState();
                AppRecommendInfo curItem = findItemByUrl(item.getLinkUrl());
                if (curItem != null) {
                    curItem.setFilePath(filePath);
                    curItem.setState(finalState);
                    listView.notifyDataChanged();
                }
                updateAdStateByUrl(item.getLinkUrl(), finalState, filePath);
            }
        }
    }

    /**
     * Does nothing without a link URL. It fills the extras with the item's id, package, checksum,
     * size, report URLs and scene data, then starts the download with the app-update path and type
     * 262154 for app type 37, or the regular path and 262155 otherwise. Ad items always report
     * their click-notice URLs, even when there is no download helper.
     */
    final void downloadApp(final AppRecommendInfo item,
                           final String subScene,
                           final int sortNo, final String downloadArea) {

        final String url = item.getLinkUrl();

        if (url == null) {
            return;
        }
        final DownloadExtraBundle extraBundle = new DownloadExtraBundle();
        extraBundle.putString("app_download_area", downloadArea);
        extraBundle.putString("res_id", item.getId());
        extraBundle.putString("app_name", item.getTitle());
        extraBundle.putString("gid", "1001");
        extraBundle.putString("package_name", item.getPkgName());
        extraBundle.putString("backup_link_url", item.getBackupLinkUrl());
        extraBundle.putString("scene", "1");
        extraBundle.putString("sub_scene", subScene);
        extraBundle.putInt("sort_no", sortNo);
        extraBundle.putString("source", item.getSource());
        extraBundle.putString("res_md5", item.getFileCheck());
        extraBundle.putString("res_size", item.getPkgSize());
        extraBundle.putInt("report_url_type", 1);
        extraBundle.putString("download_start_url", item.getDownStartUrls());
        extraBundle.putString("download_succ_url", item.getDownSuccUrls());
        extraBundle.putString("install_succ_url", item.getInstallSuccUrls());
        if (appType == 37) {
            extraBundle.putInt("app_upd_app_type", 1);
            extraBundle.putString("app_name", item.getTitle());
            extraBundle.putInt("app_upd_app_from", appUpdFrom);
        }
        // Set before the helper check, so it records the URL even when no download can start.
        this.pendingDownloadUrl = url;
        final String fileName = item.getTitle();
        if (downloadHelper != null) {
            downloadHelper.download(appType, fileName == null ? context.getString(StringRes4.setting_particular_recommend) : fileName,
                    context.getString(StringRes4.downloadType_mmp_application_desc),
                    url, appType == 37 ? DownloadUtils.getAppUpdDownloadPath() : DownloadUtils.getDownloadPath(),
                    extraBundle, appType == 37 ? 262154 : 262155);

            if (!isAdItem(item)) {
                reportOpCode("FT72002");
            }
            //应用更新从高频埋点
            if (37 == appType) {
                showToast(StringRes4.download_pending);
                Map<String, String> logTags = new TreeMap<>();
                if (appUpdFrom == 1 || appUpdFrom == 2) {
                    logTags.put("d_from", String.valueOf(appUpdFrom));
                }
                logTags.put("opcode", "FT87005");
                logTags.put("d_appname", fileName);
                logTags.put("d_source", item.getSource());
                collectOpLog(logTags, true);

            }
            reportItemClick(item);
            if (pauseDownloads) {
                downloadHelper.stop(url);
            }
        }
        if (item instanceof AppRecommendAdInfo) {
            String sting = ((AppRecommendAdInfo) item).getClickNoticeUrl();
            reportUrlList(sting);
        }
    }

    /**
     * Splits the notice string at ";" and reports each piece; for example, "a;b" sends two
     * reports. A null string sends none.
     */
    private void reportUrlList(String sting) {
        if (sting != null) {
            String[] urls = sting.split(";");
            if (urls != null) {
                for (String url : urls) {
                    reportUrl(url);
                }
            }
        }
    }

    private void reportUrl(final String url) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "wdj report url = " + url);
        }
        // Each URL goes to AsyncExecutor as its own ReportUrlTask.
        AsyncExecutor.execute(new ReportUrlTask(this, url));
    }

    /**
     * The permission helper returns a dialog when it has to ask first. In that case the dialog is
     * shown and this returns false; otherwise it returns true. The last argument passes every
     * value the callback needs to continue the download. The stored setting read with key 4135
     * falls back to 0 when the main process is not bound.
     */
    private boolean requestStoragePermission(final AppRecommendInfo item, boolean applyConnected, final int state, final String filePath,
                                             DownloadObserverInfo observerInfo, final String subScene, final int sortNo, final String downloadArea) {
        Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(
                context,
                context.getString(StringRes4.request_external_storage_permission_title),
                context.getString(StringRes4.request_external_storage_permission_again_content),
                context.getString(StringRes4.request_permission_button_positive_text),
                context.getString(StringRes4.request_external_storage_permission_download_dict_again),
                mainProcess == null ? 0 : mainProcess.getInt(4135),
                new AppDownloadPermissionCallback(this, item, subScene, sortNo, downloadArea, applyConnected, state, filePath, observerInfo)
        );
        if (dialog != null) {
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes only into the passed item; syncDownloadState copies the result to the list rows.
     */
    private void applyDownloadState(DownloadObserverInfo observerInfo, AppRecommendInfo item) {
        if (observerInfo == null) {
            // No existing task maps to state 3, a finished task to state 1 with its
            // file path, and any other status to state 2.
            item.setState(3);
        } else {
            final int status = observerInfo.getStatus();
            switch (status) {
                case DownloadStatus.STATUS_FINISHED:
                    item.setState(1);
                    item.setFilePath(observerInfo.getFilePath());
                    break;
                default:
                    item.setState(2);
                    break;
            }
        }
    }

    /**
     * Registers a download task without starting it. Both sort_no and res_id receive the package
     * name, and ad items report their click-notice URLs as in downloadApp.
     */
    private void addDownloadTask(AppRecommendInfo info) {
        final String url = info.getLinkUrl();
        if (url == null) {
            return;
        }
        final String fileName = info.getTitle();
        if (downloadProcessor == null) {
            downloadProcessor = new AppDownloadProcessor(context, assistService);
        }
        final DownloadExtraBundle extraBundle = new DownloadExtraBundle();
        extraBundle.putString("scene", "1");
        extraBundle.putString("sub_scene", subScene);
        extraBundle.putString("sort_no", info.getPkgName());
        extraBundle.putString("res_id", info.getPkgName());
        extraBundle.putString("backup_link_url", info.getBackupLinkUrl());
        if (appType == 37) {
            extraBundle.putInt("app_upd_app_type", 1);
            extraBundle.putInt("app_upd_app_from", appUpdFrom);
            extraBundle.putString("app_name", info.getTitle());
        }
        downloadProcessor.addTaskNotDownload(appType, fileName == null ? context.getString(StringRes4.setting_particular_recommend) :
                        fileName,
                context.getString(StringRes4.downloadType_mmp_application_desc),
                url, appType == 37 ? DownloadUtils.getAppUpdDownloadPath() : DownloadUtils.getDownloadPath(),
                appType == 37 ? 262154 : 262155, extraBundle);
        if (info instanceof AppRecommendAdInfo) {
            String url1 = ((AppRecommendAdInfo) info).getClickNoticeUrl();
            reportUrlList(url1);
        }
    }

    /**
     * Resets the matching row (by link or backup URL) to state 0 with progress 0 and the task's
     * file path. It also sets the ad item with that link URL to state 0.
     */
    public void onDownloadBegin(DownloadObserverInfo downloadObserverInfo) {
        if (downloadObserverInfo == null) {
            return;
        }
        String url = downloadObserverInfo.getUrl();
        AppRecommendInfo downloadSummary = findItemByUrl(url);
        if (downloadSummary != null) {
            downloadSummary.setFilePath(downloadObserverInfo.getFilePath());
            downloadSummary.setState(0);
            downloadSummary.setProgress(0);
            if (listView != null) {
                listView.notifyDataChanged();
            }

        }
        updateAdStateByUrl(downloadObserverInfo.getUrl(), 0, downloadObserverInfo.getFilePath());
    }

    /**
     * Only the first row matching the link or backup URL changes, and it also takes the task's
     * file path and percent. Ad items are matched by link URL only, inside each branch.
     */
    public void onDownloadStatus(DownloadObserverInfo downloadObserverInfo) {
        if (downloadObserverInfo == null) {
            return;
        }

        int status = downloadObserverInfo.getStatus();

        String url = downloadObserverInfo.getUrl();
        int state = 1;
        AppRecommendInfo running = null;
        // Download status maps to row state: started gives 2, finished gives 1, stopped gives 3,
        // and an error gives 4 unless its error code is 707. Everything else is marked -1 and
        // leaves the row unchanged.
        if (DownloadStatus.isAlreadyStarted(status)) {
            running = findItemByUrl(url);
            updateAdStateByUrl(downloadObserverInfo.getUrl(), 2, downloadObserverInfo.getFilePath());
            state = 2;
        } else if (DownloadStatus.isAlreadyFinished(status)) {
            running = findItemByUrl(url);
            updateAdStateByUrl(downloadObserverInfo.getUrl(), 1, downloadObserverInfo.getFilePath());
        } else if (status == DownloadStatus.STATUS_STOPPED) {
            running = findItemByUrl(url);
            updateAdStateByUrl(downloadObserverInfo.getUrl(), 3, downloadObserverInfo.getFilePath());
            state = 3;
        } else if (status == DownloadStatus.STATUS_ERROR && downloadObserverInfo.getErrorCode() != 707) {
            running = findItemByUrl(url);
            updateAdStateByUrl(downloadObserverInfo.getUrl(), 4, downloadObserverInfo.getFilePath());
            state = 4;
        } else {
            state = -1;
        }

        if (running != null && state != -1) {
            running.setFilePath(downloadObserverInfo.getFilePath());
            running.setState(state);
            running.setProgress(downloadObserverInfo.getPercent());
            // The row changed, so the load state is set to 2, as updateItemState does.
            this.netListView.setLoadState(2);
        }

    }

    /**
     * Returns the first row whose link URL or backup URL equals the given one. It returns null for
     * a null URL or when nothing matches.
     */
    public AppRecommendInfo findItemByUrl(String url) {
        if (newestList != null && url != null) {
            for (AppRecommendInfo info : newestList) {
                if (info != null && (url.equals(info.getLinkUrl()) || url.equals(info.getBackupLinkUrl()))) {
                    return info;
                }
            }
        }
        return null;
    }


    /**
     * Only what and the result reach BasicInfoTask; the request id and request code are dropped.
     */
    private void requestBasicInfo(int what, BasicInfo result, long requestId, int requestCode) {
        AsyncExecutor.execute(
                new BasicInfoTask(this, result, what));
    }

    @Override
    public void onLoadResult(LoadResultMessage msg) {
        // Results whose id equals the banner request id go to BasicInfoTask and leave loading as
        // it is. Every other result is handled as a list page.
        if (msg.requestId == requestId) {
            requestBasicInfo(msg.what, msg.result, msg.requestId, msg.requestCode);
        } else {
            // Clears loading and shows the end state first; handleLoadStatus below then sets the
            // final state.
            loading = false;
            showEndState();
            int what = msg.what;
            BasicInfo result = msg.result;
            int requestCode = msg.requestCode;
            // A null result, a non-zero what or an unsuccessful result all map to status 0.
            if (result == null || what != 0) {
                handleLoadStatus(0);
            } else {
                if (!result.mSuccessful) {
                    handleLoadStatus(0);
                } else {
                    switch (requestCode) {
                        // Request codes 52 and 67 carry page data. Any other code ends with the
                        // end state already shown.
                        case 52:
                        case 67: {
                            int status;
                            RecommendPageInfo info = (RecommendPageInfo) result;
                            if (info.getStatUrl() != null) {
                                statUrl = info.getStatUrl();
                            }
                            // Banners are appended to bannerList, which feeds the banner adapter;
                            // no header is built here for a list that had none.
                            ArrayList<RecommendBannerInfo> bannerInfos = info.getRecommendBannerInfos();
                            if (bannerInfos != null && !bannerInfos.isEmpty()) {
                                for (RecommendBannerInfo item : bannerInfos) {
                                    bannerList.add(item);
                                }
                            }
                            RecommendNewestInfo newestSummary = info.getRecommendNewestInfo();
                            if (null != newestSummary) {
                                ArrayList<AppRecommendInfo> newestInfoList = newestSummary.getNewestInfoList();
                                if (newestInfoList != null && !newestInfoList.isEmpty()) {
                                    // Newest-info items go into the ad list with state 0, not into
                                    // the rows.
                                    for (AppRecommendInfo item : newestInfoList) {
                                        item.setState(0);
                                        adList.add(item);
                                    }
                                }
                            }
                            List<AppRecommendInfo> list = info.getRecommendInfoList();
                            if (list != null && !list.isEmpty()) {
                                // An ad page advances the offset by the requested page size, not
                                // by the items received. For example, with a total of 120 and
                                // pages of 50 the offset goes 50, 100, 150, and ads stop after the
                                // third page. A class page adds its size to loadedCount and uses
                                // its last item's sort number as the next token.
                                if (info.isRequestAd()) {
                                    adLoadedCount += adPageCount;
                                    if (adLoadedCount >= adTotal) {
                                        adAvailable = false;
                                    }
                                } else {
                                    loadedCount += list.size();
                                    AppRecommendInfo tail = list.get(list.size() - 1);
                                    pageToken = String.valueOf(tail.getSortNo());
                                }
                                // Filtering happens after the counters move, so a page whose items
                                // were all installed or already shown still advances paging and
                                // yields status 1.
                                list = filterInstalled(list, info.isRequestAd());
                                if (list == null || list.isEmpty()) {
                                    status = 1;
                                } else {
                                    newestList.addAll(list);
                                    showRetryState();
                                    status = 3;
                                }
                            } else {
                                // An empty ad page ends the ad stream and, while the class stream
                                // is still open, chains to it through onLoadMore without status
                                // handling. An empty class page ends the class stream and chains
                                // to the ad stream if ads remain; otherwise the status is 2, no
                                // more data.
                                if (info.isRequestAd()) {
                                    adAvailable = false;
                                    if (firstPageFlag) {
                                        onLoadMore();
                                        break;
                                    }
                                    status = 2;
                                } else {
                                    firstPageFlag = false;
                                    if (classItem.hasAppAd() && adAvailable) {
                                        onLoadMore();
                                        break;
                                    }
                                    status = 2;
                                }
                            }
                            handleLoadStatus(status);
                            // Only request code 52 reports a page view again.
                            if (requestCode == 52) {
                                reportPageShow();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

            }
        }
    }

    /**
     * Removes, in place, items whose package is installed, ad items already shown from class
     * pages, and class items already shown from ad pages. Each survivor is recorded for its stream
     * and reset to state 0, then adjusted from its existing download task when a helper exists. It
     * returns the same list object.
     */
    private List<AppRecommendInfo> filterInstalled(List<AppRecommendInfo> list, boolean request) {
        if (installedPkgs == null) {
            // Installed packages are fetched once and then reused; newly installed apps only join
            // the list through other paths.
            installedPkgs = PackageUtils.getInstalledApps(context, true);
        }
        Iterator<AppRecommendInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            AppRecommendInfo appRecommendInfo = iterator.next();
            if ((installedPkgs != null && installedPkgs.contains(appRecommendInfo.getPkgName()))) {
                iterator.remove();
                continue;
            }
            if (request) {
                if (installedSkipMap != null && installedSkipMap.containsKey(appRecommendInfo.getPkgName())) {
                    iterator.remove();
                    continue;
                }
                if (pendingSkipMap == null) {
                    pendingSkipMap = new HashMap<>();
                }
                pendingSkipMap.put(appRecommendInfo.getPkgName(), null);
            } else {
                if (pendingSkipMap != null && pendingSkipMap.containsKey(appRecommendInfo.getPkgName())) {
                    iterator.remove();
                    continue;
                }
                if (installedSkipMap == null) {
                    installedSkipMap = new HashMap<>();
                }
                installedSkipMap.put(appRecommendInfo.getPkgName(), null);
            }
            appRecommendInfo.setState(0);
            if (downloadHelper != null) {
                DownloadObserverInfo downloadObserverInfo = downloadHelper.getDownloadInfo(appRecommendInfo.getLinkUrl());
                AppButtonHelper.updateState(downloadObserverInfo, appRecommendInfo);
            }
        }
        return list;
    }


    /**
     * Logs an op code with its value under the d_scene tag.
     */
    private void collectOpLog(String opcode, String opvalue) {
        TreeMap<String, String> tags = new TreeMap<>();
        tags.put("opcode", opcode);
        tags.put("d_scene", opvalue);
        LogAgent.collectOpLog(tags);
    }

    private void statisticsOnShow(Intent pendingIntent) {
        // Logs FT13002 when there is no intent, or when the intent's switched-from-other extra is
        // true or absent. The tag follows sceneType: 2 is game, 3 is necessary, and anything else
        // is main.
        boolean fromOtherView = pendingIntent == null || pendingIntent.getBooleanExtra("tab_view_be_switched_from_other", true);
        if (fromOtherView) {
            TreeMap<String, String> tags = new TreeMap<>();
            tags.put("opcode", "FT13002");
            String tag = "d_app_main";
            if (sceneType == 1) {
                tag = "d_app_main";
            } else if (sceneType == 2) {
                tag = "d_app_game";
            } else if (sceneType == 3) {
                tag = "d_app_necessary";
            }
            tags.put(tag, "other");
            LogAgent.collectOpLog(tags);
        }
    }

    /**
     * Empty or null data is skipped. With settle set, the data goes to the oplog_settle channel.
     */
    private void collectOpLog(Map<String, String> data, boolean settle) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (settle) {
            LogAgent.collectOpLog(data, "oplog_settle");
        } else {
            LogAgent.collectOpLog(data);
        }
    }


    @Override
    public void onPermissionResult(int requestCode, String[] permissions,
                                   int[] grantResults) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public boolean onKeyDown(int keyCode) {
        // Reports every key press as handled.
        return true;
    }

    /**
     * True after onDestroy, or when ActivityUtils reports the context's activity as destroyed.
     */
    public boolean isDestroyedOrFinished() {
        return destroyed || ActivityUtils.isDestroyed(context);
    }


    private void reportBannerClick(RecommendBannerInfo item) {
        // Sends event code "7" with the banner id.
        if (item != null)
            eventListener.collect("7", item.getId());
    }

    /**
     * Collects the ids into a set, so repeated ids are sent once, under event code "8".
     */
    private void reportShownItems(List<AppRecommendInfo> list) {
        if (list != null && !list.isEmpty()) {
            Set<String> idSet = new HashSet<>();
            for (AppRecommendInfo item : list) {
                idSet.add(item.getId());
            }
            eventListener.collectShownApps("8", idSet);
        }
    }

    /**
     * Ad items are skipped. Other rows are sent with the scene code as the event code.
     */
    private void reportItemExposure(AppRecommendInfo item) {
        if (item == null || (item instanceof AppRecommendAdInfo)) {
            return;
        }
        String sceneCode = sceneCode(sceneType);
        eventListener.collect(sceneCode, item.getId());
    }


    private void reportOpCode(String code) {
        // The d_scene value is "1" when config 110124 equals 1, else "0".
        boolean inflated = BlcConfig.getConfigValue("110124") == 1;
        collectOpLog(code, inflated ? "1" : "0");
    }

    /**
     * The data string of a package intent has the form "package:<name>", so dropping the first 8
     * characters turns "package:a.b" into "a.b". The name is posted to uiHandler as message 2, and
     * the intent's data string must be non-null.
     */
    @Override
    public void onPackageAdded(Intent data) {
        String packageName = data.getDataString().
                substring("package".length() + 1);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = packageName;
        uiHandler.sendMessage(msg);
    }


}
