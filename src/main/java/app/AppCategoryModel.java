/*
 * Serves the app-market category screens. It loads the category summary and per-category
 * recommendation pages over the network, hands each protobuf response to ResultHandler, and passes
 * the result on to every LoadCallback waiting on that request. Pending requests live in a Requests
 * registry keyed by module and type, so a second load of the same page attaches its callback to
 * the request already in flight instead of sending another. onStart must run before any load,
 * because it builds the handler, parser, download manager and loader and binds the main-process
 * and assist services; onStop tears these down. Sub-category loads go to AppCategoryLoader, and
 * installed packages feed back into the parser and the download manager.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryInfo;
import com.iflytek.inputmethod.blc.entity.v2.NetAppCategorySummaryItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.request.Requests;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.List;

/**
 * Two bound services arrive asynchronously through onServiceConnected and may drop and reconnect,
 * so every field that depends on them can be null at any time.
 */
public class AppCategoryModel extends AppModelBase implements AppCategoryPresenter, BundleServiceListener {
    /**
     * Used to bind services in onStart and to unbind them in onStop, which then sets it to null.
     */
    private BundleContext bundleContext;

    /**
     * Package-visible so SubCategoryLoadCallback2 can read string resources; null before onStart
     * and after onStop.
     */
    Context context;

    /**
     * Created lazily by getRequests; onStart hands the same instance to the loader, so both work
     * against one registry.
     */
    private Requests<CategoryRequest> requests;

    /**
     * A single matcher reused by buildMatcher; each call overwrites its keys.
     */
    private CategoryRequestMatcher matcher;

    private ResultHandler handler;

    private BroadcastReceiver packageReceiver;

    /**
     * Ensures the receiver is registered at most once, and that unregisterReceiver, which throws
     * for a receiver that was never registered, runs only after a registration.
     */
    private boolean receiverRegistered = false;

    private AppDataParser resultParser;

    /**
     * Set when the assist service connects; setStatUrl does nothing while it is null.
     */
    private IAppConfig appConfig;

    private AdReportTracker adManager;
    /**
     * Run once, then cleared, when the assist service connects.
     */
    private Runnable pendingTask;
    private IMainProcess mainProcess;

    /**
     * Package-visible for SubCategoryLoadCallback2; null after onStop.
     */
    AppDownloadManager downloadManager;

    private DownloadHelper downloadHelper;

    private AppCategoryLoader categoryLoader;

    /**
     * Both listeners hold this model, so network responses flow back into sendResultMessage and
     * sendErrorMessage.
     */
    private RequestListener<GetAppRecommendClassProtos.AppRdCtgResponse> categoryListener = new CategoryRequestListener(this);

    private RequestListener<GetAppRecommendProtos.GetRdInfoResponse> rdInfoListener = new RdInfoRequestListener(this);

    private BlcPbRequest categoryRequest;

    private BlcPbRequest rdInfoRequest;

    /**
     * Only stores the bundle context; everything else is built in onStart.
     */
    public AppCategoryModel(BundleContext context) {
        bundleContext = context;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int result) {
        if (IMainProcess.class.getName().equals(serviceName)) {
            IMainProcess mainProcess = (IMainProcess) service;
            setMainProcess(mainProcess);
        } else if (AssistProcessService.class.getName().equals(serviceName)) {
            bindAssistService((AssistProcessService) service);
        }
    }

    @Override
    public void onServiceDisconnected(String serviceName, int result) {
        if (IMainProcess.class.getName().equals(serviceName)) {
            clearMainProcess();
        } else if (AssistProcessService.class.getName().equals(serviceName)) {
            clearDownloadHelper();
        }
    }

    @Override
    protected void onStart(Context context) {
        this.context = context;
        // The handler must exist before any request can post a result, and the loader receives the
        // shared Requests registry.
        handler = new ResultHandler(this);
        resultParser = new AppDataParser(context);
        downloadManager = new AppDownloadManager();
        categoryLoader = new AppCategoryLoader(context, getRequests(), resultParser);
        registerPackageReceiver();
        // Binding comes last, after downloadManager exists, so setMainProcess and
        // bindAssistService can push the services into it.
        bundleContext.bindService(IMainProcess.class.getName(), this);
        bundleContext.bindService(AssistProcessService.class.getName(), this);
    }

    private void registerPackageReceiver() {
        if (!receiverRegistered) {
            // Reuses an existing receiver object; unregisterPackageReceiver drops it, so the next
            // registration creates a fresh one.
            if (packageReceiver == null) {
                packageReceiver = new PackageAddedReceiver2(this);
            }
            IntentFilter intentFilter = new IntentFilter();
            // PACKAGE_ADDED intents carry a package: data URI, and a filter without this data
            // scheme would not match them.
            intentFilter.addDataScheme("package");
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            context.registerReceiver(packageReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterPackageReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(packageReceiver);
            receiverRegistered = false;
            packageReceiver = null;
        }
    }

    private void setMainProcess(IMainProcess mainProcess) {
        // The handle is kept even while downloadManager is not built yet, so bindAssistService can
        // pass it on later.
        this.mainProcess = mainProcess;
        if (downloadManager != null) {
            downloadManager.setMainProcess(mainProcess);
        }
    }

    private void clearMainProcess() {
        // Only drops the local reference; downloadManager keeps whatever handle it was given.
        mainProcess = null;
    }

    private void bindAssistService(AssistProcessService service) {
        // Rebuilt on every connection so it wraps the current remote config.
        appConfig = new AppConfig(context, service.getAppConfig());
        // The helper is created once; on a reconnect only its remote download manager is swapped,
        // so anything holding the helper keeps the same object.
        if (downloadHelper == null) {
            downloadHelper = new DownloadHelperImpl(context, service.getDownloadHelper());
        } else {
            downloadHelper.setIRemoteDownloadManager(service.getDownloadHelper());
        }
        if (downloadManager != null) {
            downloadManager.setDownloadHelper(downloadHelper);
            if (mainProcess != null) {
                downloadManager.setMainProcess(mainProcess);
            }
        }
        // Runs after the helper is wired into the download manager, so the task can use it.
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    private void clearDownloadHelper() {
        if (downloadManager != null) {
            downloadManager.setDownloadHelper(null);
        }
    }

    @Override
    public void release() {
        if (categoryLoader != null) {
            categoryLoader.clearAds();
        }
    }

    @Override
    protected void onStop() {
        // Unregisters first, while context is still set, since context is nulled at the end of
        // this method.
        unregisterPackageReceiver();
        // Assumes onStart has run, because categoryLoader is not null-checked here.
        categoryLoader.destroy();
        if (downloadManager != null) {
            downloadManager.destroy();
            downloadManager = null;
        }
        bundleContext.unBindService(this);
        context = null;
        bundleContext = null;
    }

    @Override
    public void loadSummary(LoadCallback<NetAppCategorySummaryInfo> callback) {
        CategoryRequestMatcher matcher = buildMatcher("0", null);
        Requests<CategoryRequest> requests = getRequests();
        CategoryRequest request = requests.getRequest(matcher);
        if (request != null) {
            request.addCallback(callback);
        } else {
            // Without a common request header nothing is sent, and the callback is invoked neither
            // for success nor for failure.
            CommonProtos.CommonRequest commonProtos = ClientInfoManager.getCommonProtos("undefine");
            if (commonProtos != null) {
                GetAppRecommendClassProtos.AppRdCtgRequest appRdCtgRequest = new GetAppRecommendClassProtos.AppRdCtgRequest();
                appRdCtgRequest.base = commonProtos;
                appRdCtgRequest.module = "0";
                BlcPbRequest request1 = new BlcPbRequest$Builder()
                        .listener(categoryListener)
                        .url(UrlAddresses.getUrlNonblocking("appmarket"))
                        .operionType(40)
                        .version("3.0")
                        .cmd("4007")
                        .body(appRdCtgRequest)
                        .method(NetRequest.RequestType.POST)
                        .build();
                categoryRequest = request1;
                long requestId = RequestManager.addRequest(request1);
                // -1 means RequestManager did not take the request; the caller is told of the
                // failure at once and nothing is registered.
                if (requestId == -1L) {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                } else {
                    // Its keys (module "0", every other key null) are exactly the matcher's, so
                    // later loadSummary calls find it.
                    CategoryRequest requestItem = new CategoryRequest("0", requestId);
                    // The callback is attached only if the registry accepts the entry.
                    if (requests.addRequest(requestItem)) {
                        requestItem.addCallback(callback);
                    }
                }
            }
        }
    }

    @Override
    public void loadTopCategory(NetAppCategorySummaryItem summaryItem, LoadCallback<NetAppTopCategory> callback) {
        String categoryId = summaryItem.getCategoryId();
        CategoryRequestMatcher matcher = buildMatcher(null, categoryId);
        Requests<CategoryRequest> requests = getRequests();
        CategoryRequest request = requests.getRequest(matcher);
        if (request != null) {
            request.addCallback(callback);
        } else {
            CommonProtos.CommonRequest commonProtos = ClientInfoManager.getCommonProtos("undefine");
            if (commonProtos != null) {
                GetAppRecommendProtos.GetRdInfoRequest rdInfoRequest = new GetAppRecommendProtos.GetRdInfoRequest();
                rdInfoRequest.base = commonProtos;
                // An empty id leaves the request's type at its default instead of setting it.
                if (!TextUtils.isEmpty(categoryId)) {
                    rdInfoRequest.type = categoryId;
                }
                BlcPbRequest request1 = new BlcPbRequest$Builder()
                        .listener(rdInfoListener)
                        .url(UrlAddresses.getUrlNonblocking("appmarket"))
                        .operionType(52)
                        .version("3.0")
                        .cmd("6002")
                        .body(rdInfoRequest)
                        .method(NetRequest.RequestType.POST)
                        .build();
                this.rdInfoRequest = request1;
                long requestId = RequestManager.addRequest(request1);
                if (requestId == -1L) {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                } else {
                    // Stored with type set to categoryId and module null, which matches
                    // buildMatcher(null, categoryId); handleRdInfoSuccess later reads this type
                    // back through getType.
                    CategoryRequest requestItem = new CategoryRequest(categoryId, null, requestId);
                    if (requests.addRequest(requestItem)) {
                        requestItem.addCallback(callback);
                    }
                }
            }
        }
    }

    @Override
    public void loadSubCategory(String module, NetAppSubCategory subCategory, String statUrl, LoadCallback<NetAppSubCategory> callback) {
        categoryLoader.loadSubCategory(module, subCategory, statUrl, callback);
    }


    @Override
    public void loadRecommend(String module, String recommendId, String title, LoadCallback<NetAppSubCategory> callback) {
        categoryLoader.loadRecommend(module, recommendId, title, callback);
    }

    @Override
    public void loadByClientId(String moduleName, String type, String statUrl, LoadCallback<NetAppSubCategory> callback) {
        categoryLoader.loadByClientId(statUrl, type, moduleName, callback);
    }


    private CategoryRequestMatcher buildMatcher(String module, String type) {
        // Shared instance: the returned matcher holds these keys only until the next call.
        if (matcher == null) {
            matcher = new CategoryRequestMatcher();
        }
        // subType and extra are always null here, so only entries with both unset can match.
        matcher.setKeys(module, type, null, null);
        return matcher;
    }

    private Requests<CategoryRequest> getRequests() {
        if (requests == null) {
            requests = new Requests<>();
        }
        return requests;
    }

    @Override
    public void showBannerWithId(NetAppBannerItem item, String statUrl) {
        // Example: for statUrl S, category c, item id r and sort number 3, the posted URL is
        // S?gid=1006&cid=c&rid=r&n=3&atm=<now in ms>&a=browse. Nothing is posted when item is null
        // or statUrl is empty.
        if (item != null && !TextUtils.isEmpty(statUrl)) {
            StringBuilder sb = new StringBuilder(statUrl);
            sb.append("?")
                    .append("gid=").append("1006")
                    .append("&")
                    .append("cid=").append(item.getCategoryId())
                    .append("&")
                    .append("rid=").append(item.getId())
                    .append("&")
                    .append("n=").append(item.getSortNumber())
                    .append("&")
                    .append("atm=").append(System.currentTimeMillis())
                    .append("&")
                    .append("a=").append("browse");
            StatisticsHelper.postStatistics(sb.toString());
        }
    }

    @Override
    public void recordStat(String statUrl, String categoryId, String from) {
        // Both statUrl and categoryId are required; from only chooses the d_src value.
        if (!TextUtils.isEmpty(statUrl) && !TextUtils.isEmpty(categoryId)) {
            StringBuilder sb = new StringBuilder();
            sb.append(statUrl)
                    .append("?")
                    .append("gid=").append("1001")
                    .append("&")
                    .append("cid=").append(categoryId)
                    .append("&")
                    .append("atm=").append(System.currentTimeMillis())
                    .append("&")
                    .append("ex=").append("d_src").append(":");
            // Example: from "home" gives ex=d_src:home, and a null or empty from gives
            // ex=d_src:from_other.
            if (!TextUtils.isEmpty(from)) {
                sb.append(from);
            } else {
                sb.append("from_other");
            }
            sb.append("&").append("a=").append("browse");
            StatisticsHelper.postStatistics(sb.toString());
        }
    }

    @Override
    public AppDownloadManager getDetailView() {
        return downloadManager;
    }

    @Override
    public void showBanner(NetAppBannerItem item) {
        // Loads the banner's target sub-category, and on success SubCategoryLoadCallback2 starts
        // downloading its first app; a null item is ignored.
        if (item != null) {
            loadByClientId(item.getActionParam(), item.getCategoryId(), null, new SubCategoryLoadCallback2(this));
        }
    }

    @Override
    public void setStatUrl(String statUrl) {
        // Needs the assist service: while appConfig is null the URL is dropped without notice.
        if (!TextUtils.isEmpty(statUrl) && appConfig != null) {
            CommonSettingUtils.launchBrowserUrl(context, statUrl, appConfig);
        }
    }

    @Override
    public void showAdItem(NetAppAdItem item) {
        // The tracker is created lazily on the first display or download report; removeCategory
        // does nothing until one of these has created it.
        if (adManager == null) {
            adManager = new AdReportTracker();
        }
        adManager.reportDisplay(item);
    }

    @Override
    public void removeCategory(String categoryId) {
        if (adManager != null) {
            adManager.removeCategory(categoryId);
        }
    }

    @Override
    public void removeAdItem(NetAppAdItem item) {
        if (adManager == null) {
            adManager = new AdReportTracker();
        }
        adManager.reportDownload(item);
    }

    /**
     * Called by the request listeners. It posts the response to ResultHandler, so handling runs
     * through the handler's queue. Type 40 (summary) maps to message 0 and type 52 (top category)
     * to message 2; the request id travels in the message bundle under request_id, the key
     * ResultHandler reads back.
     */
    void sendResultMessage(Object result, long requestId, int requestType) {
        Message msg;
        switch (requestType) {
            case 40: {
                msg = handler.obtainMessage(0);
                msg.obj = result;
                msg.getData().putLong("request_id", requestId);
                msg.sendToTarget();
                break;
            }
            case 52: {
                msg = handler.obtainMessage(2);
                msg.obj = result;
                msg.getData().putLong("request_id", requestId);
                msg.sendToTarget();
                break;
            }
            default: {
                if (Logging.isDebugLogging()) {
                    Logging.e("AppModel", "unknown requestType: " + requestType);
                }
                break;
            }
        }
    }

    /**
     * Works like sendResultMessage for failures: type 40 maps to message 1 and type 52 to message
     * 3. The error code is only logged, not forwarded.
     */
    void sendErrorMessage(int errorCode, long requestId, int requestType) {
        if (Logging.isDebugLogging()) {
            Logging.e("AppModel", "request result error, errorCode: " + errorCode
                    + ", requestId: " + requestId + ", requestType: " + requestType);
        }
        Message msg;
        switch (requestType) {
            case 40: {
                msg = handler.obtainMessage(1);
                msg.getData().putLong("request_id", requestId);
                msg.sendToTarget();
                break;
            }
            case 52: {
                msg = handler.obtainMessage(3);
                msg.getData().putLong("request_id", requestId);
                msg.sendToTarget();
                break;
            }
            default: {
                if (Logging.isDebugLogging()) {
                    Logging.e("AppModel", "unknown requestType: " + requestType);
                }
                break;
            }
        }
    }


    void handleCategorySuccess(long requestId, Object result) {
        // Popping removes the entry, so a second result for the same id, or a result for an
        // unknown id, is ignored.
        CategoryRequest request = requests.popRequest(requestId);
        if (request == null) {
            return;
        }
        NetAppCategorySummaryInfo summaryInfo = new NetAppCategorySummaryInfo(
                (GetAppRecommendClassProtos.AppRdCtgResponse) result);
        List<NetAppCategorySummaryItem> summaryItems = summaryInfo.getTopCategories();
        if (summaryItems != null && !summaryItems.isEmpty()) {
            // Caches the ad items of each second-level summary item, keyed by its category id,
            // before any callback runs.
            for (NetAppCategorySummaryItem item : summaryItems) {
                NetAppCategorySummaryItem[] items = item.getSubCategorySummaryItems();
                if (items != null) {
                    for (NetAppCategorySummaryItem summaryItem : items) {
                        categoryLoader.saveAdItems(summaryItem.getCategoryId(),
                                summaryItem.getAdInfoItems());
                    }
                }
            }
        }
        List<LoadCallback> callbacks = request.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (LoadCallback callback : callbacks) {
            // Every waiter gets the same object; false marks the data as fresh from the network.
            callback.onLoadSuccess(summaryInfo, false);
        }
    }

    void handleCategoryError(long requestId) {
        CategoryRequest request = requests.popRequest(requestId);
        notifyFailure(request);
    }

    final void handleRdInfoSuccess(long requestId, Object result) {
        CategoryRequest request = requests.popRequest(requestId);
        if (request == null) {
            return;
        }
        // The stored type, the category id from loadTopCategory, tells the parser which category
        // this is; a null parse result is reported to every waiter as a failure.
        NetAppTopCategory topCategory = resultParser.parseTopCategory(
                request.getType(), (GetAppRecommendProtos.GetRdInfoResponse) result);
        if (topCategory == null) {
            notifyFailure(request);
            return;
        }
        NetAppSubCategory latestCategory = topCategory.getLatestCategory();
        if (latestCategory != null) {
            List<NetAppItem> appItems = latestCategory.getAppItems();
            if (appItems != null && !appItems.isEmpty()) {
                // Example: if the latest list ends with an item whose sort number is 20, moreId
                // becomes "20".
                NetAppItem tailItem = appItems.get(appItems.size() - 1);
                int sortNumber = tailItem.getSortNumber();
                latestCategory.setMoreId(String.valueOf(sortNumber));
            }
            // Done even when the list is empty, so the loader tracks the latest category of the
            // most recently parsed page.
            categoryLoader.setCurrentCategoryId(latestCategory.getId());
        }
        List<NetAppSubCategory> subCategories = topCategory.getNormalCategories();
        if (subCategories != null && !subCategories.isEmpty()) {
            for (NetAppSubCategory subCategory : subCategories) {
                categoryLoader.saveAdItems(subCategory.getId(), subCategory.getAdInfoItems());
            }
        }
        List<LoadCallback> callbacks = request.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (LoadCallback callback : callbacks) {
            callback.onLoadSuccess(topCategory, false);
        }
    }

    void handleRdInfoError(long requestId) {
        CategoryRequest request = requests.popRequest(requestId);
        notifyFailure(request);
    }

    private static void notifyFailure(CategoryRequest request) {
        // A null request, from an id that was already popped or never registered, is ignored.
        if (request == null) {
            return;
        }
        List<LoadCallback> callbacks = request.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (LoadCallback callback : callbacks) {
            callback.onLoadFail();
        }
    }

    final void onPackageAdded(String packageName) {
        // Null-checked because onStop sets downloadManager to null.
        if (downloadManager != null) {
            downloadManager.onPackageInstalled(packageName);
        }
        if (resultParser != null) {
            resultParser.addInstalled(packageName);
        }
    }

}
