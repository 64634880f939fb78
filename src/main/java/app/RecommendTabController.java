/*
 * Drives the app recommendation settings tab: it binds the assist process service, loads the
 * category list, loads the first page of the selected category, and then rebuilds a tab host with
 * one sub view per top-level category. Once the service connects, initPresenter creates the data
 * loader, and handleIntent or a retry tap calls loadData, which requests the class list. onResult
 * receives every loader result: operation 40 builds the category tree and calls requestItem, while
 * 52 and 67 append banners, newest apps and recommended apps into lists kept across results. Each
 * result is posted as a Message to messageHandler, whose callback is this controller, and
 * onLoadResult(int, int) is where a finished load becomes showSuccessView or the reload state.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.iflytek.inputmethod.blc.entity.RecommendClassInfo;
import com.iflytek.inputmethod.blc.entity.RecommendClassItem;
import com.iflytek.inputmethod.blc.entity.RecommendNewestInfo;
import com.iflytek.inputmethod.blc.entity.RecommendPageInfo;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnPageChangeListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 应用推荐的子页面
 */
public class RecommendTabController implements View.OnClickListener, SubView, RecommendCallback, BlcOperationResultListener, OnPageChangeListener {
    protected Context context;
    protected SettingViewController themeInfo;

    private LinearLayout rootLayout;
    private LinearLayout waitLayout;
    private boolean destroyed;
    /** Index of this tab in the settings tab bar, handed to the class tabs built on load. */
    private int parentIndex = -1;

    protected TabHostView tabHost;
    private TabSwitcher viewSwitcher;

    protected boolean visible;

    /**
     * Child view type from the intent's launch_view_type extra, or -1 when absent; selectTab uses
     * it to pick the opening tab.
     */
    private int launchViewType;

    private TextView waitTextView;
    private ProgressBar waitProgressBar;
    private ImageView errorImageView;
    protected TextView titleView;

    /**
     * Id of the class list request; 0 means none has been issued yet, which loadOrRefresh uses to
     * decide whether to load.
     */
    protected long loadRequestId;
    /**
     * onResult processes a result only while this is false; requestData and requestItem clear it
     * before issuing a request.
     */
    private boolean loadingFlag;

    protected AssistProcessService assistService;
    protected RecommendDataLoader dataLoader;
    DownloadHelper downloadHelper;

    /**
     * Categories grouped by parent id in arrival order; key "0" holds the top-level categories,
     * and each other key is a category's class id holding its children, with advertisement
     * children first.
     */
    private LinkedHashMap<String, ArrayList<RecommendClassItem>> classItemMap;
    private ArrayList<RecommendClassItem> topClassItems;
    private RecommendClassItem selectedClassItem;
    private ArrayList<RecommendClassItem> selectedChildItems;
    /**
     * Position of the selected category in topClassItems; it is reset to 0 when a new list is
     * shorter than it.
     */
    private int selectedClassIndex;
    /**
     * Set once a category page returns at least one app entry; handleLoadFailure builds the tabs
     * only when it is true.
     */
    private boolean hasData;

    /**
     * These lists accumulate across page results for the selected category and are handed to its
     * sub view in showSuccessView.
     */
    private ArrayList<AppRecommendInfo> appRecommendList;
    private ArrayList<RecommendBannerInfo> bannerList;
    private ArrayList<AppRecommendInfo> newestList;
    /**
     * Count of non-ad apps received so far, passed with lastSortNo to the selected sub view.
     */
    private int loadedAppCount;
    /**
     * Installed package names, loaded on first use by filterInstalled or isInstalled and then
     * reused.
     */
    private ArrayList<String> installedPackages;
    /**
     * First intent passed to onShow, with the extras of later intents merged in; collectOpLog
     * reads view_source from it.
     */
    private Intent pendingIntent;
    private String lastSortNo;
    /**
     * Ad paging: adCountTotal is the selected category's ad count, adCountPerPage is at most 50 of
     * it, and shownAdCount grows by one page per ad result; showAds turns false once all ads are
     * shown or an ad page comes back short.
     */
    private int shownAdCount;
    private int adCountTotal;
    private int adCountPerPage;
    private boolean showAds = true;
    private String statUrl;

    private final RecommendHandler messageHandler = new RecommendHandler();

    /**
     * Defaults read by collectOpLog, where pageType 37 selects the other opcode, and passed to
     * every sub view.
     */
    protected int pageType = 8;
    protected int pageSubType = 0;
    private BundleServiceListener serviceListener = new ServiceConnectionListener3(this);

    private AppRecommendManager settingService;
    private BundleContext bundleContext;
    private String pageParam;

    public RecommendTabController(Context context, SettingViewController themeInfo, BundleContext bundleContext){
        this.context = context;
        this.bundleContext = bundleContext;
        this.themeInfo = themeInfo;

        // The tab mapping is built first because getTabIndex and selectTab depend on it.
        initTabMapping();

        appRecommendList = new ArrayList<>();
        bannerList = new ArrayList<>();
        newestList = new ArrayList<>();

        // The handler delivers results back to this controller until onDestroy marks it destroyed.
        messageHandler.setDestroyed(false);
        messageHandler.setCallback(this);
        // The root layout must exist before initWaitView adds the wait view to it.
        createRootLayout();
        initWaitView();

        settingService = (AppRecommendManager) ServiceLocator.acquireService(context, 38);
        // Binding comes last, so the connection callback, which may create the loader and call
        // loadData, finds the lists and views ready.
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }

    /**
     * Creates the loader once, after the connection listener has set assistService, and registers
     * this controller for its results.
     */
    protected void initPresenter(){
        if(dataLoader == null){
            dataLoader = new RecommendDataLoader(context, assistService);
            dataLoader.addListener(this);
        }
    }

    private void createRootLayout(){
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    /**
     * Inflates the wait panel; waitLayout also serves as the reload button and is clickable only
     * in the error state.
     */
    private void initWaitView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout waitView = (RelativeLayout) inflater.inflate(LayoutRes4.setting_app_recommend_waitting_layout, null);
        onLayoutInflated(waitView);
        waitLayout = (LinearLayout) waitView.findViewById(IdRes4.wait_layout);
        waitLayout.setOnClickListener(this);

        waitTextView = (TextView) waitView.findViewById(IdRes4.setting_app_recommend_wait_textview);
        waitProgressBar = (ProgressBar) waitView.findViewById(IdRes4.setting_app_recommend_wait_progressbar);
        errorImageView = (ImageView) waitView.findViewById(IdRes4.setting_app_recommend_load_error_imageview);

        rootLayout.addView(waitView);
        showWaitState();
    }

    /**
     * Hook for subclasses to adjust the wait panel before its views are looked up.
     */
    protected void onLayoutInflated(RelativeLayout waitView){}

    protected void loadData(){
        requestData("0");
    }

    /**
     * Without a loader nothing is sent and loadRequestId keeps its old value.
     */
    protected void requestData(String pos){
        loadingFlag = false;
        if(dataLoader != null){
            loadRequestId = dataLoader.requestClassList(pos);
        }
    }

    /**
     * Switches the wait panel to the reload state and empties the banner and newest lists, which
     * category results append to.
     */
    private void showErrorState(){
        if(null != bannerList){
            bannerList.clear();
        }
        if(null != newestList){
            newestList.clear();
        }
        waitTextView.setText(ClassDictStrings.setting_reload_button_text);
        waitLayout.setClickable(true);
        waitProgressBar.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
    }

    private void showWaitState(){
        waitTextView.setText(ClassDictStrings.setting_waiting_button_text);
        waitLayout.setClickable(false);
        waitProgressBar.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);
    }

    /**
     * Kept for the tab host built later in showSuccessView, and forwarded now if one already
     * exists.
     */
    public void setParentIndex(int index) {
        parentIndex = index;
        if (tabHost != null) {
            tabHost.setParentIndex(index);
        }
    }

    @Override
    public TitleData getTitleData() {
        return new TabItemProvider(this);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public int getViewType() {
        return 1856;
    }

    @Override
    public void setState2(int viewState) {

    }

    @Override
    public void onNewIntent(Intent newIntent) {
        if(settingService == null){
            settingService = (AppRecommendManager) ServiceLocator.acquireService(context, 38);
        }
        if(tabHost != null) {
            tabHost.onNewIntent(newIntent);
        }
    }

    @Override
    public void onShow(Intent intent, boolean show) {
        // The first non-null intent is kept; later intents only add their extras to it.
        if(pendingIntent == null){
            if(intent != null){
                pendingIntent = intent;
            }
        }else{
            if(intent != null){
                pendingIntent.putExtras(intent);
            }
        }
        if(tabHost != null) {
            tabHost.onShow(intent, show);
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onPause() {
        if(tabHost != null) {
            tabHost.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Set first so isFinishing reports true and a late service connection is ignored.
        destroyed = true;

        if (settingService != null) {
            settingService.release();
        }
        
        if (dataLoader != null) {
            dataLoader.removeListener(this);
            dataLoader = null;
        }

        if(null != downloadHelper){
            downloadHelper.destory();
            downloadHelper = null;
        }

        // Removing queued messages ensures results posted before teardown are not delivered.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(0);

        messageHandler.setDestroyed(true);

        if(tabHost != null) {
            tabHost.onDestroy();
        }

        // Releases the service id and listener that the constructor acquired and bound.
        ServiceLocator.unregisterService(context, 38);
        bundleContext.unBindService(serviceListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(tabHost != null) {
            tabHost.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the wait panel is handled; with no network a tap does nothing and the reload state
        // stays.
        if (v == waitLayout) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            showWaitState();
            loadData();
        }
    }

    @Override
    public void onLoadResult(LoadResultMessage result) {

    }

    @Override
    public void dispatchPackage(String result) {
    }

    /**
     * An error code of 0 counts as success; a failure leaves the current panel unchanged.
     */
    @Override
    public void onLoadResult(int operation, int errorCode) {
        handleLoadFailure(operation, errorCode == 0);
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onBackPressed() {
        if (tabHost != null) {
            return tabHost.onBackPressed();
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Records one page-load operation: pageType 37 logs a fixed source, any other page logs the
     * view_source extra from pendingIntent or -200, and load-more is always 0.
     */
    private void collectOpLog(){
        TreeMap<String, String> paramMap = new TreeMap<String, String>();
        if(pageType == 37) {
            paramMap.put("opcode", "FT05202");
            paramMap.put("d_source", String.valueOf(19456));
        }else{
            paramMap.put("opcode", "FT05201");
            String source = String.valueOf(-200);
            if(pendingIntent != null && pendingIntent.hasExtra("view_source")){
                source = pendingIntent.getStringExtra("view_source");
            }
            paramMap.put("d_source", source);
        }

        paramMap.put("d_load_more", String.valueOf(0));

        LogAgent.collectOpLog(paramMap, "oplog_settle");
    }

    @Override
    public void onResult(int resultCode, BasicInfo mResult, long reqid, int mOperation) {
        // A null result posts a failure message with arg1 0, and an unsuccessful one with arg1 1,
        // both with arg2 0.
        if(!loadingFlag){
            if (mResult == null) {
                sendResultMessage(0, 0, 0);
            } else {
                if (!mResult.mSuccessful) {
                    sendResultMessage(0, 1, 0);
                } else {
                    switch (mOperation) {
                        case 40://获取应用推荐分类列表
                            RecommendClassInfo appRecommendClassInfo = (RecommendClassInfo) mResult;
                            ArrayList<RecommendClassItem> result1 = appRecommendClassInfo.getRecommendClassItems();
                            boolean success1 = false;
                            boolean success2 = false;
                            // Only a successful, non-empty class list is processed; otherwise the
                            // message below reports arg1 0 and arg2 0.
                            if(resultCode == 0 && result1 != null && result1.size() > 0){
                                collectOpLog();
                                classItemMap = new LinkedHashMap<String, ArrayList<RecommendClassItem>>();
                                // Groups items by parent id; within an existing group
                                // advertisement items go to the front, while the first item of a
                                // group is added as is. Example: A and B under "0", then child x
                                // and ad y under A's id, give "0" -> [A, B] and A -> [y, x].
                                for(RecommendClassItem item : result1){
                                    if(item != null){
                                        String key = item.getParentId();
                                        if(classItemMap.containsKey(key)){
                                            if(item.isAdvertisement()){
                                                classItemMap.get(key).add(0, item);
                                            }else{
                                                classItemMap.get(key).add(item);
                                            }
                                        }else{
                                            ArrayList<RecommendClassItem> itemList = new ArrayList<RecommendClassItem>();
                                            itemList.add(item);
                                            classItemMap.put(key, itemList);
                                        }
                                    }
                                }
                                topClassItems = classItemMap.get("0");
                                if(topClassItems != null && !topClassItems.isEmpty()){
                                    success1 = true;
                                    // Iterates over a copy because top items are removed from
                                    // topClassItems inside the loop; top items with no child group
                                    // are dropped, so in the example B is removed and only A
                                    // remains.
                                    ArrayList<RecommendClassItem> topItems = new ArrayList<>();
                                    topItems.addAll(topClassItems);
                                    for(RecommendClassItem item : topItems){
                                        if(item != null){
                                            ArrayList<RecommendClassItem> list = classItemMap.get(item.getClassId());
                                            if(list == null){
                                                topClassItems.remove(item);
                                            }else if(list.isEmpty()){
                                                classItemMap.remove(item.getClassId());
                                                topClassItems.remove(item);
                                            }
                                        }
                                    }
                                    int size = topClassItems.size();
                                    if(selectedClassIndex > size - 1){//选中的下标越界时回到第一个
                                        selectedClassIndex = 0;
                                    }
                                    // If every top item was dropped, size is 0, the index resets
                                    // to 0 and no category is selected.
                                    selectedClassItem = (topClassItems == null || topClassItems.isEmpty()) ? null : topClassItems.get(selectedClassIndex);
                                    selectedChildItems = null;
                                    boolean isAd = false;
                                    if(selectedClassItem != null){
                                        // checkAdItem loads the selected category's children,
                                        // dropping top items that have none and checking the next
                                        // one at the same index; it reports whether the first
                                        // child is an advertisement, which is true for A in the
                                        // example because y was put first.
                                        isAd = checkAdItem(selectedClassItem, isAd);
                                        success2 = true;
                                    }else{
                                        isAd = false;
                                        success2 = false;
                                    }
                                    // A non-ad category with no children counts as having no data.
                                    if(!isAd && (selectedChildItems == null || selectedChildItems.size() <= 0)){
                                        success2 = false;
                                    }
                                    // Starts loading the selected category's first page.
                                    if(selectedClassItem != null){
                                        requestItem(selectedClassItem);
                                    }
                                }
                            }
                            // arg1 3 means the category list was built; arg2 1 means a selected
                            // category has children or ads.
                            sendResultMessage(0, success1 ? 3 : 0, success2 ? 1 : 0);
                            break;
                        case 52:
                        case 67://获取某分类下的应用
                            boolean success3 = false;
                            boolean success4 = false;
                            RecommendPageInfo recommendPageInfo = (RecommendPageInfo) mResult;
                            // Banners and newest apps are appended to the lists kept across
                            // results, and only when resultCode is 0.
                            statUrl = recommendPageInfo.getStatUrl();
                            ArrayList<RecommendBannerInfo> body1 = recommendPageInfo.getRecommendBannerInfos();
                            if(resultCode == 0 && body1 != null && !body1.isEmpty()){
                                for(RecommendBannerInfo info : body1){
                                    bannerList.add(info);
                                }
                            }
                            RecommendNewestInfo recommendNewestInfo = recommendPageInfo.getRecommendNewestInfo();
                            if(recommendNewestInfo != null){
                                ArrayList<AppRecommendInfo> newestInfoList = recommendNewestInfo.getNewestInfoList();
                                if(resultCode == 0 && newestInfoList != null && !newestInfoList.isEmpty()){
                                    for(AppRecommendInfo info : newestInfoList){
                                        // Newest apps get stars 6 when already installed and 0
                                        // otherwise; every one is kept in the list.
                                        if(!isInstalled(info)){
                                            info.setStars(0);
                                        }else{
                                            info.setStars(6);
                                        }
                                        newestList.add(info);
                                    }
                                }
                            }
                            ArrayList<AppRecommendInfo> body2 = recommendPageInfo.getRecommendInfoList();
                            if(resultCode == 0){
                                if(body2 != null && !body2.isEmpty()){
                                    success4 = true;
                                    hasData = true;

                                    // An ad page advances shownAdCount by one page size: with 120
                                    // ads and pages of 50 it goes 50, 100, 150, and showAds turns
                                    // off on the third. A normal page adds its size to
                                    // loadedAppCount and remembers the last sort number.
                                    if(body2.get(0) instanceof AppRecommendAdInfo){
                                        shownAdCount += adCountPerPage;
                                        if(shownAdCount >= adCountTotal){
                                            showAds = false;
                                        }
                                    }else{
                                        loadedAppCount += body2.size();
                                        lastSortNo = String.valueOf(body2.get(body2.size()-1).getSortNo());
                                    }

                                    // filterInstalled removes installed apps from body2 in place,
                                    // so the body2.size() check below sees the count after
                                    // filtering.
                                    List<AppRecommendInfo> results = filterInstalled(body2);
                                    if(results != null && !results.isEmpty()){
                                        success3 = true;
                                        appRecommendList.addAll(results);
                                    }
                                    // An ad request that returns less than a page marks the
                                    // category as having no ad data and requests it again, which
                                    // then takes the normal page path in requestItem.
                                    if(recommendPageInfo.isRequestAd() && body2.size() < adCountPerPage){
                                        showAds = false;
                                        selectedClassItem.setNoAdData();
                                        requestItem(selectedClassItem);
                                    }
                                }else{//请求回来没有数据，判断是不是请求的广告
                                    // An empty ad result re-requests the category as a normal page
                                    // and leaves without posting a message, so that request's
                                    // result posts one; an empty normal page still counts as a
                                    // successful load.
                                    if(recommendPageInfo.isRequestAd()){
                                        showAds = false;
                                        selectedClassItem.setNoAdData();
                                        requestItem(selectedClassItem);
                                        break;
                                    }else{
                                        success4 = true;
                                    }
                                }
                            }
                            // arg1 3 means new apps were added, 1 a successful response with
                            // nothing new, and 0 a failure.
                            Message msg = Message.obtain(messageHandler, 0, success3 ? 3 : (success4 ? 1 : 0), 0);
                            messageHandler.sendMessage(msg);
                            break;
                        default:

                            break;
                    }
                }
            }
        }
    }

    /**
     * 过滤已安装的
     */
    private List<AppRecommendInfo> filterInstalled(List<AppRecommendInfo> results){
        // The installed list is loaded once and shared with isInstalled.
        if(installedPackages == null){
            installedPackages = PackageUtils.getInstalledApps(context, true);
        }
        // Removes installed apps from the given list in place and returns that same list; each
        // kept app is reset to state 0 and, when a download helper exists, takes its download
        // state from the helper's record for its link URL.
        Iterator<AppRecommendInfo> iterator = results.iterator();
        while(iterator.hasNext()){
            AppRecommendInfo item = iterator.next();
            String pkgName = item.getPkgName();
            if(installedPackages != null && installedPackages.contains(pkgName)){
                iterator.remove();
            }else{
                item.setState(0);
                if(downloadHelper != null){
                    AppButtonHelper.updateDownloadState(downloadHelper.getDownloadInfo(item.getLinkUrl()), item);
                }
            }
        }

        return results;
    }

    /**
     * 处理加载结果
     */
    private void handleLoadFailure(int operation, boolean success){
        // Only success is handled: with data from a category page the tab host is built, otherwise
        // a toast is shown and the reload state returns.
        if(success){
            if(hasData)
            {
                showSuccessView();
            }else
            {
                String errorTip = null;
                if(operation == 1)
                {
                    errorTip = context.getString(ClassDictStrings.setting_get_skin_fail);
                    ToastUtils.show(context, errorTip, true);
                    showErrorState();
                }else
                {
                    errorTip = context.getString(ClassDictStrings.setting_get_skin_fail);
                    ToastUtils.show(context, errorTip, true);
                    showErrorState();
                }
            }
        }
    }

    /**
     * 显示推荐应用UI
     */
    private void showSuccessView(){
        // Rebuilds from scratch: old views and the previous tab host are discarded, so each call
        // creates fresh sub views.
        rootLayout.removeAllViews();

        if (tabHost != null) {
            tabHost.onDestroy();
            tabHost = null;
        }
        tabHost = new TabHostView(context, 1);
        tabHost.setTabTitleStyle(2);
        tabHost.setParentIndex(parentIndex);
        tabHost.setOnPageChangeListener(new TabPageChangeListener(this));

        if(topClassItems != null && topClassItems.size() != 0){
            int size = topClassItems.size();
            for(int i = 0; i < size; i++){
                RecommendClassItem item = topClassItems.get(i);
                AppRecommendSubView subView;
                // Only the selected category's sub view receives the lists and paging counters
                // already loaded here; the others get just their category.
                if(selectedClassIndex == i){
                    subView = new AppRecommendSubView(context, themeInfo, bannerList, newestList, appRecommendList, item, lastSortNo, loadedAppCount, shownAdCount, installedPackages, bundleContext, pageType, pageSubType, settingService);
                    subView.setAdAvailable(showAds);
                }else{
                    subView = new AppRecommendSubView(context, themeInfo, item, installedPackages, bundleContext, pageType, pageSubType, settingService);
                }
                // The scene is the tab key for position i from tabIndexMap: position 2 gives 3,
                // and positions beyond the map give 1.
                subView.setScene(getTabIndex(i));
                subView.setViewSwitcher(viewSwitcher);
                subView.setStatUrl(statUrl);
                subView.setTitleText(pageParam);
                subView.setSubScene(topClassItems.get(i).getTitle());
                tabHost.addTab(subView);
            }
            // onTabsReady runs after all tabs are added and before the tab view is attached;
            // selectTab needs the tabs in place.
            onTabsReady();
            rootLayout.addView(tabHost.getTabView());
            selectTab();
        }else{
            if (Logging.isDebugLogging()) {
                Logging.d("SettingAppRecSub", "showSuccessView but mAppRecommendClassList has no elements");
            }
        }

    }

    /**
     * Hook for subclasses, called once the tabs are created.
     */
    protected void onTabsReady(){

    }

    protected SparseArray<Integer> tabIndexMap;
    /**
     * Maps child view types 1, 2 and 3 to tab positions 0, 1 and 2; subclasses may override it to
     * change the mapping.
     */
    protected void initTabMapping(){
        tabIndexMap = new SparseArray<>();
        tabIndexMap.put(1, 0);
        tabIndexMap.put(2, 1);
        tabIndexMap.put(3, 2);
    }

    /**
     * Reverse lookup: returns the key whose value equals the given position, or 1 when none does.
     */
    protected int getTabIndex(int viewType){
        int tabIndex = 1;
        int size = tabIndexMap.size();
        for(int i = 0; i < size; i++){
            Integer value = tabIndexMap.valueAt(i);
            if(value == viewType){
                tabIndex = tabIndexMap.keyAt(i);
                break;
            }
        }
        return tabIndex;
    }

    private void selectTab(){
        // Defaults to the selected category; a launch view type from the intent overrides it when
        // its child type is non-zero and mapped, so child type 2 opens position 1. The extra tells
        // the tab host whether this was a direct launch.
        int switchToTab = selectedClassIndex;
        boolean tabViewBeSwitchedFromOtherView = true;
        if(launchViewType != -1){
            tabViewBeSwitchedFromOtherView = false;
            int type = SettingViewType.getChildType(launchViewType);
            if(type != 0){
                Integer value = tabIndexMap.get(type);
                if(value != null){
                    switchToTab = value;
                }
            }
        }

        Intent data = new Intent();
        data.putExtra("com.iflytek.inputmethod.smoothscroll", false);
        data.putExtra("tab_view_be_switched_from_other", tabViewBeSwitchedFromOtherView);
        tabHost.setCurrentTab(switchToTab, data);
    }

    private boolean isInstalled(AppRecommendInfo item){
        boolean installed = false;
        if(installedPackages == null){
            installedPackages = PackageUtils.getInstalledApps(context, true);
        }
        // Returns false when the installed list could not be read or is empty.
        if(installedPackages != null && !installedPackages.isEmpty() && installedPackages.contains(item.getPkgName())){
            installed = true;
        }
        return installed;
    }

    /**
     * Recursive: each category without children is removed from topClassItems and the next one at
     * the same index is checked; if none remain, the passed-in value is returned unchanged.
     */
    private boolean checkAdItem(RecommendClassItem item, boolean success){
        selectedChildItems = classItemMap.get(item.getClassId());
        if(selectedChildItems != null && !selectedChildItems.isEmpty()){
            success = selectedChildItems.get(0).isAdvertisement();
        }else{
            topClassItems.remove(selectedClassIndex);//没有子分类，删除后判断下一个item
            if(topClassItems.size() > selectedClassIndex){
                success = checkAdItem(topClassItems.get(selectedClassIndex), success);
            }
        }
        return success;
    }

    /**
     * Posts a result with arg1 as the success code and arg2 as the has-data flag.
     */
    private void sendResultMessage(int what, int success, int hasData){
        Message msg = Message.obtain(messageHandler, what, success, hasData);
        messageHandler.sendMessage(msg);
    }

    private long requestItem(RecommendClassItem item){
        long reqid;
        // Returns -1 without sending anything while the assist service is not connected.
        if(assistService == null) {
            reqid = -1;
        }else {
            loadingFlag = false;
            String key = item.getClassId();
            if(dataLoader == null){
                dataLoader = new RecommendDataLoader(context, assistService);
                dataLoader.addListener(this);
            }
            // Ads are requested when the category's ad positions start at 1 and it is not marked
            // as having no ad data; a page holds at most 50, so an ad count of 120 gives 50 and 30
            // gives 30. Otherwise a normal page of 20 is requested by class id.
            if(item != null && !item.isAdNoData() && 1 == item.getAdPosStart()){//广告位从1开始时请求广告，每次最多50条
                adCountTotal = item.getAdCount();
                adCountPerPage = adCountTotal > 50 ? 50 : adCountTotal;
                reqid = dataLoader.requestAdApps(item.getAdSlot(), 0, adCountPerPage);
            }else{
                reqid = dataLoader.request(key, "20", null, null);
            }
        }
        return reqid;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Marks the tab visible so a later service connection loads data, and records the launch
        // view type for selectTab.
        visible = true;
        LogAgent.collectStatLog("1104", 1);
        if(intent != null){
            launchViewType = intent.getIntExtra("launch_view_type", -1);
        }else{
            launchViewType = -1;
        }
        loadOrRefresh();
    }

    /**
     * 尚未请求数据时：没网，显示重新加载；有网就显示等待环并去获取数据
     */
    protected void loadOrRefresh(){
        // Acts only the first time, while no class list request exists: without network the reload
        // state is shown; with network the load starts now if the service is connected, or later
        // from the connection listener because visible is set.
        if(loadRequestId == 0){
            if(!NetworkUtils.isNetworkAvailable(context)){
                String error = context.getString(ClassDictStrings.tip_suggestion_send_no_net);
                ToastUtils.show(context, error, true);
                showErrorState();
            }else{
                showWaitState();
                if(assistService != null) {
                    loadData();
                }
            }
        }else{
            if(tabHost != null){
            }
        }
    }

    @Override
    public void onDeselected() {
        // Keeps a later service connection from starting a load.
        visible = false;
    }

    public boolean isFinishing(){
        // Also true once the hosting activity is destroyed; the connection listener uses it to
        // ignore late connections.
        return destroyed || ActivityUtils.isDestroyed(context);
    }

}
