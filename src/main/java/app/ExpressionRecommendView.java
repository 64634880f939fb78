/*
 * Builds the recommended-expressions tab: a list of expression packages and apps, optionally
 * headed by an auto-scrolling banner. Two sources feed it through ExpressionDataManager callbacks:
 * installed emoji configs (onConfig*) and network package info (onExpressionInfo*). Both are
 * posted as numbered messages to ExpressionPanelHandler, while download callbacks change item
 * state in place. Paired loaded/loading flags stop duplicate requests, refresh chooses between
 * reloading, showing the list and showing an error, and hide, onPause and onDestroy stop the
 * banner and release listeners. The adapter and click listeners read the package-visible fields
 * directly.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpressionRecommendView implements SubView, DownloadListener3,
        EmojiConfigListener2, NetExpressionListener2 {
    private View contentView;
    /**
     * Each data source has a loaded/loading pair: loading blocks a second request while one is
     * pending, and loaded skips requesting again. listReady turns true once setupList has attached
     * the adapter.
     */
    private boolean listReady = false, emojiLoaded = false, netLoaded = false;
    /**
     * hasMore is read by ListScrollListener to decide on loadMore; netLoading is cleared by either
     * network callback.
     */
    boolean hasMore = false, loadingMore = false, netLoading = false;
    /**
     * active gates the load statistic in onExpressionInfoUpdated, and destroyed is set in
     * onDestroy and read through isDestroyed. storagePermitted remembers a granted storage
     * permission so hasStoragePermission reports the grant only once.
     */
    private boolean emojiLoading = false, active = false,
    destroyed = false, storagePermitted = false;
    private BannerAdapter galleryAdapter;
    private PopupWindow popupWindow;
    private CustomGallery gallery;
    private ExpressionListAdapter adapter;
    /**
     * Exists only after setupGallery has built the banner header, hence the null checks in
     * refresh, hide, onDestroy and the banner touch listener.
     */
    BannerController bannerController;
    private boolean visible;
    /**
     * Registers this view as emoji, package and general listener. onDestroy removes them with the
     * same keys, so the "exp_recommend_view" string and the 9999 id must stay in step. Service 38
     * is fetched here and again in onNewIntent if it came back null.
     */
    public ExpressionRecommendView(Context context, SettingViewController appDataCallback,
                                   ExpressionDataManager expressionDataManager){
        this.context = context;
        this.host = appDataCallback;
        this.dataManager = expressionDataManager;
        dataManager.addEmojiListener("exp_recommend_view", this);
        dataManager.addPackageListener(String.valueOf(9999L), this);
        dataManager.addListener(this);
        appManager = ((StatisticsReporter)
                ServiceLocator.acquireService(context, 38));
        adapter = new ExpressionListAdapter(this);
        handler = new ExpressionPanelHandler(this);
        initView();
    }
    /**
     * Inflates the layout and wires the load/error placeholder; the list has no adapter until
     * setupList runs from showList.
     */
    private void initView(){
        contentView = LayoutInflater.from(context).inflate(
                LayoutRes4.expression_recommend_layout, null);
        loadWaitView = new LoadWaitView(contentView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        loadWaitView.setOnLoadErrorClickListener(new RetryClickListener3(this));
        listView = (ListView) contentView.findViewById(IdRes.expression_recommend_list_view);
    }
    private void setupList(){
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnItemClickListener(new ListItemClickListener2(this));
        setupGallery();
        listView.setAdapter(adapter);
        listReady = true;
    }
    private void setupGallery(){
        // Both remote config switches must be 1, no banner may exist yet and there must be at
        // least one banner entry; otherwise the list gets no header.
        int enableHeaderScroll = BlcConfig.getConfigValue("010062");
        int expBannerSwitch = BlcConfig.getConfigValue("110137");
        if(expBannerSwitch == 1 && enableHeaderScroll == 1 && gallery == null
                && banners != null && !banners.isEmpty()){
            galleryAdapter = new BannerAdapter(context, new BannerDataProvider(this));
            gallery = new CustomGallery(context);
            gallery.setOnItemClickListener(new GalleryItemClickListener(this));
            gallery.setAdapter(galleryAdapter);
            IndicatedImageBanner indicatedImageBanner = new IndicatedImageBanner(context);
            // Banner height is 30% of the screen width, e.g. 1080 px wide gives 324 px.
            int height = (int) (DisplayUtils.getAbsScreenWidth(context) * 0.3F);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            indicatedImageBanner.setLayoutParams(param);
            indicatedImageBanner.setBanner(gallery);
            indicatedImageBanner.setGalleryListener(new ExpressionBannerListener2(this));
            // The adapter is detached while the header is added and then attached again, since
            // older ListView versions refuse addHeaderView after setAdapter.
            listView.setAdapter(null);
            listView.addHeaderView(indicatedImageBanner);
            listView.setAdapter(adapter);
            // Auto-scroll starts at once; hide stops it and refresh restarts it.
            bannerController = new BannerController(indicatedImageBanner);
            bannerController.start();
        }
    }
    @Override
    public TitleData getTitleData() {
        return new RecommendTabInfo(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only the first intent is kept here, while onShow always replaces it; the stored intent
        // is read later for the view_source statistic.
        if(this.intent == null){
            this.intent = intent;
        }
        refresh();
    }

    @Override
    public void onDeselected() {
        hide();
    }

    @Override
    public int getViewType() {
        return 1890;
    }

    @Override
    public void setState2(int i) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Recording the permission here means a grant seen now is already remembered, so a later
        // hasStoragePermission call in refresh returns false and triggers no reload.
        storagePermitted = RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        if(appManager == null) {
            appManager = ((StatisticsReporter)
                    ServiceLocator.acquireService(context, 38));
        }
        requestData();
    }
    /**
     * Issues at most one pending request per source, and none for a source already loaded.
     */
    final void requestData(){
        if(!emojiLoaded && !emojiLoading){
            emojiLoading = true;
            // The config list comes back through onConfigListLoaded.
            dataManager.notifyEmojiListener("exp_recommend_view");
        }
        if(!netLoaded &&!netLoading){
            netLoading = true;
            showLoading();
            // Message 1 is a 5000 ms timeout. Both network callbacks remove it, so it only fires
            // when neither arrives within 5 seconds.
            handler.sendMessageDelayed(handler.obtainMessage(1),
                    5000L);
            dataManager.loadNetPackages(9999L);
        }
    }
    private Intent intent;

    /**
     * Installed emoji configs, banner entries and network rows. emojiConfigs is edited by the
     * add/update/remove methods below, and the adapter and listeners read all three directly.
     */
    List<EmojiConfigItem> emojiConfigs;
    List<ExpressionBanner> banners;
    List<NetExpressionInfoItem> items;
    @Override
    public View getView() {
        return contentView;
    }
    @Override
    public void onShow(Intent intent, boolean b) {
        this.intent = intent;
        refresh();
    }

    @Override
    public void onPause() {
        hide();
        // 统计
        appManager.pause();
    }

    /**
     * Releases statistics first, then detaches listeners with the constructor's keys and tears
     * down the download processor and banner. It then marks the view destroyed, so click and
     * scroll listeners bail out, and finally unregisters service 38.
     */
    @Override
    public void onDestroy() {
        // 统计
        appManager.release();

        if(dataManager != null){
            dataManager.removeEmojiListener("exp_recommend_view");
            dataManager.removePackageListener(String.valueOf(9999L));
            dataManager.removeListener(this);
            if(dataManager.getAppDownloadProcessor() != null){
                dataManager.getAppDownloadProcessor().destroy();
            }
        }

        if(bannerController != null){
            bannerController.destroy();
        }
        if(galleryAdapter != null){
        }
        destroyed = true;
        ServiceLocator.unregisterService(context,38);
    }
    @Override
    public void onConfigItemAdded(EmojiConfigItem item) {
        // Single additions are forwarded as message 2 only after the full list has loaded; earlier
        // ones are dropped here.
        if(item != null){
            if(emojiLoaded){
                handler.sendMessage(handler.obtainMessage(2, item));
            }
        }
    }

    @Override
    public void onConfigKeyRemoved(String key) {
        if(key != null){
            handler.sendMessage(handler.obtainMessage(4, key));
        }
    }

    @Override
    public void onConfigListLoaded(List<EmojiConfigItem> list) {
        // Loading is marked done before the list is posted as message 5, so requestData will not
        // ask again.
        emojiLoaded = true;
        emojiLoading = false;
        handler.sendMessage(handler.obtainMessage(5,
                list));
    }

    @Override
    public void onConfigItemRemoved(EmojiConfigItem item) {
        if(item != null){
            handler.sendMessage(handler.obtainMessage(3,
                    item));
        }
    }
    @Override
    public void onExpressionInfoUpdated(NetExpressionInfo netExpressionInfo, boolean isAll) {
        // Download states on the incoming info are refreshed before it is posted as message 6.
        AppDownloadStateUtil.updateDownloadStates(netExpressionInfo, dataManager);
        netLoaded = true;
        netLoading = false;
        // hasMore takes isAll as given; ListScrollListener calls loadMore at the bottom of the
        // list only while it is true.
        hasMore = isAll;
        handler.removeMessages(1);
        handler.sendMessage(handler.obtainMessage(6,
                netExpressionInfo));
        //上报数据
        if(active){
            // The source defaults to "-200" when the stored intent carries no view_source extra.
            String viewSource = String.valueOf(-200);
            if(intent != null && intent.hasExtra("view_source")){
                viewSource = intent.getStringExtra("view_source");
            }
            Map<String, String> maps = new TreeMap<String, String>();
            maps.put("opcode", "FT53014");
            maps.put("d_source", viewSource);
            // d_load_more is 1 when items is already non-null as this method runs, otherwise 0.
            maps.put("d_load_more", String.valueOf(items != null ? 1 : 0));
            LogAgent.collectOpLog(maps);
        }
    }

    @Override
    public void onExpressionInfoLoaded(NetExpressionInfo netExpressionInfo) {
        // Both flags are cleared, so the next refresh or retry issues a fresh request; message 7
        // is posted with no data.
        netLoaded = false;
        netLoading = false;
        handler.removeMessages(1);
        handler.sendEmptyMessage(7);
    }

    /**
     * Runs on every show. The emoji branch reloads everything only when no configs are held and
     * storage permission was just granted. The network branch redisplays data already loaded,
     * requests it, or shows the error view when offline.
     */
    private void refresh(){
        visible = true;
        active = true;
        if(bannerController != null){
            bannerController.start();
        }
        if(emojiConfigs == null || emojiConfigs.isEmpty()){
            if(hasStoragePermission()){
                emojiLoaded = false;
                emojiLoading = true;
                dataManager.reloadAll();
                dataManager.notifyEmojiListener("exp_recommend_view");
            } else {
                notifyDataChanged();
            }
        } else {
            notifyDataChanged();
        }
        // With network data present, the first call builds the list through showList and later
        // calls only notify the adapter.
        if(netLoaded){
            if(listReady){
                notifyDataChanged();
            } else {
                showList();
            }
        } else {
            if(checkNetwork()){
                requestData();
            } else {
                showLoadError();
            }
        }
        if(visible){
            showPopup();
        }
    }

    // true only when the storage permission has just been granted
    private boolean hasStoragePermission(){
        if((!storagePermitted) &&
                RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")){
            storagePermitted = true;
            return true;
        }
        return false;
    }

    /**
     * Reverses refresh: clears visible and active, stops the banner, and closes the load-more tip
     * and the download processor's UI.
     */
    private void hide(){

        visible = false;
        active = false;
        if(bannerController != null){
            bannerController.stop();
        }
        if (tipPopup != null){
            tipPopup.dismiss();
        }
        if(dataManager != null && dataManager.getAppDownloadProcessor() != null){
            dataManager.getAppDownloadProcessor().dismiss();
        }
        dismissPopup();
    }
    @Override
    public void onWindowFocusChanged(boolean b) {

    }

    /**
     * Only request code 11 is handled. permissions and grantResults are matched by index, and only
     * the first storage entry is looked at.
     */
    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode != 11){
            return;
        }
        if(permissions == null){
            return;
        }
        for(int i = 0; i < permissions.length; i++){
            if(permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    if(dataManager != null){
                        // While emojiLoaded is false, single additions in onConfigItemAdded are
                        // dropped until onConfigListLoaded runs again.
                        emojiLoaded = false;
                        dataManager.reloadAll();
                    }
                } else {
                    // A denial increments the counter stored under key 4135 in the main process
                    // settings, e.g. 2 becomes 3.
                    int requestTimes = dataManager.getMainProcess().getInt(
                            4135);
                    dataManager.getMainProcess().setInt(4135,
                            requestTimes + 1);
                }
                break;
            }
        }
    }
    @Override
    public boolean onBackPressed() {
        return false;
    }
    final void notifyDataChanged(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Builds the list on first use, then swaps the wait/error placeholder for the list.
     */
    final void showList(){
        if(!listReady){
            setupList();
        }
        loadWaitView.dismissLoadWaitLayout();
        listView.setVisibility(View.VISIBLE);
        if(visible){
            showPopup();
        }
    }
    private void showLoading(){
        if(items == null){//首页刷新时不显示loading框
            listView.setVisibility(View.GONE);
            loadWaitView.showLoadWaitView();
        }
    }
    final void showLoadError(){
        if(items == null) {//首页刷新时不显示loading框
            listView.setVisibility(View.GONE);
            loadWaitView.showLoadErrorView();
        }
    }
    final void showNetworkError(){
        ToastUtils.show(context, StringRes4.network_connection_exception, true);
    }
    private HintPopup tipPopup;
    /**
     * The popup is created once and anchored to the decor view of the Activity, so context must be
     * an Activity here.
     */
    private void showLoadMoreTip(){
        if (tipPopup == null){
            tipPopup = new HintPopup(context, ((Activity)context).getWindow().getDecorView());
        }
        tipPopup.showToast(StringRes4.load_more_expression_ref);
    }
    final void hideLoadMoreTip(){
        if (tipPopup != null){
            tipPopup.dismiss();
        }
    }
    /**
     * Shows a toast and returns false when offline; callers then show the error view instead of
     * requesting.
     */
    final boolean checkNetwork(){
        if(!NetworkUtils.isNetworkAvailable(context)){
            ToastUtils.show(context, StringRes4.tip_connection_network_fail_dialog, true);
            return false;
        }
        return true;
    }
    private LoadWaitView loadWaitView;
    private StatisticsReporter appManager;
    ListView listView;
    Context context;
    SettingViewController host;
    /**
     * Returns 1 when the package is installed at the same or a newer version and 2 when the
     * installed version is older (e.g. local 3, remote 5). It returns 3 when no config has that
     * id. The adapter maps these to selected, update and download icons, and
     * ListItemClickListener2 passes the value as exp_state.
     */
    int getItemState(NetExpressionInfoItem item) {
        EmojiConfigItem configItem = findEmojiConfig(item.mId);
        if(configItem == null){
            return 3;
        } else {
            if(configItem.getVersion() < item.mVersion){
                return 2;
            } else {
                return 1;
            }
        }
    }
    /**
     * Linear search by id where the first match wins; null before any configs are loaded.
     */
    EmojiConfigItem findEmojiConfig(String packageId){
        if(emojiConfigs == null){
            return null;
        }
        for(int i = 0; i < emojiConfigs.size(); i++){
            if(emojiConfigs.get(i).getId().equals(packageId)){
                return emojiConfigs.get(i);
            }
        }
        return null;
    }
    /**
     * Cached state id shared by the download button and the row click listener, fetched on the
     * first click only.
     */
    String logUrl;
    /**
     * Spacer footer added by ListScrollListener at most once, when the last row is reached with
     * nothing more to load.
     */
    ImageView footerView;

    ExpressionDataManager dataManager;
    /**
     * Shows the load-more tip and asks the manager for more packages with the same 9999 id used
     * for the first load.
     */
    final void loadMore(){
        loadingMore = true;
        showLoadMoreTip();
        dataManager.loadMoreNetPackages(9999L);
    }
    /**
     * Creates the list lazily and appends only ids not yet present, so a repeated id leaves it
     * unchanged.
     */
    void addEmojiConfig(EmojiConfigItem item){
        if(item != null){
            if(emojiConfigs == null){
                emojiConfigs = new ArrayList<EmojiConfigItem>();
            }
            int index = indexOfEmojiConfig(item.getId());
            if(index < 0 || index >= emojiConfigs.size()){
                emojiConfigs.add(item);
                notifyDataChanged();
            }
        }
    }
    /**
     * Replaces an existing entry in place; an unknown id is ignored rather than added.
     */
    void updateEmojiConfig(EmojiConfigItem item){
        if(item != null && emojiConfigs != null){
            int index = indexOfEmojiConfig(item.getId());
            if(index >= 0 && index < emojiConfigs.size()){
                emojiConfigs.set(index, item);
                notifyDataChanged();
            }
        }
    }
    /**
     * Removes by id; nothing changes when the id is not in the list.
     */
    void removeEmojiConfig(String id){
        if(id != null && emojiConfigs != null){
            int index = indexOfEmojiConfig(id);
            if(index >= 0 && index < emojiConfigs.size()){
                emojiConfigs.remove(index);
                notifyDataChanged();
            }
        }
    }
    /**
     * Returns the first index whose id equals the argument, or -1. Calling id.equals lets configs
     * with a null id be skipped without throwing.
     */
    private int indexOfEmojiConfig(String id){
        if(id == null || emojiConfigs == null){
            return -1;
        }
        for(int i = 0, size = emojiConfigs.size(); i < size; i++){
            if(id.equals(emojiConfigs.get(i).getId())){
                return i;
            }
        }
        return  -1;
    }
    private Handler handler;
    @Override
    public void onDownloadUpdated(DownloadObserverInfo downloadObserverInfo) {

    }

    @Override
    public void onDownloadFinished(DownloadObserverInfo info) {
        if (info != null){
            // The download URL is matched against each row's mLinkUrl, and the row state is
            // derived from the reported status.
            int status = info.getStatus();
            NetExpressionInfoItem item = findItemByUrl(info.getUrl());
            if(item != null){
                AppDownloadStateUtil.updateItemStateFromStatus(item, status);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDownloadFailed(DownloadObserverInfo info) {
        if (info != null){
            NetExpressionInfoItem item = findItemByUrl(info.getUrl());
            if(item != null){
                // A failure is passed to the state util as status -1.
                AppDownloadStateUtil.updateItemStateFromStatus(item, -1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDownloadCancelled(String pkg) {
        if (!TextUtils.isEmpty(pkg)){
            NetExpressionInfoItem item = findItemByPackage(pkg);
            if(item != null){
                // Cancellation is matched by package name and sets state 6 directly.
                item.mAppDownloadState = 6;
                adapter.notifyDataSetChanged();
            }
        }
    }
    private NetExpressionInfoItem findItemByUrl(String url){
        if(items == null || url == null){
            return null;
        }
        for(NetExpressionInfoItem item : items){
            if(item != null && url.equals(item.mLinkUrl)){
                return item;
            }
        }
        return null;
    }

    /**
     * Same search as findItemByUrl but against mPackageName; the url parameter holds a package
     * name here.
     */
    private NetExpressionInfoItem findItemByPackage(String url){
        if(items == null || url == null){
            return null;
        }
        for(NetExpressionInfoItem item : items){
            if(item != null && url.equals(item.mPackageName)){
                return item;
            }
        }
        return null;
    }
    /**
     * Only records a statistics event with code "4" and the app id. ExpressionListAdapter calls it
     * on every bind of an app row, so a row scrolled back into view is recorded again.
     */
    void downloadApp(NetExpressionInfoItem item) {
        if(item != null){
            appManager.collect("4", item.mAppId);
        }
    }
    /**
     * True after onDestroy or when ActivityUtils reports the context destroyed; listeners check it
     * before touching the UI.
     */
    public boolean isDestroyed(){
        return destroyed || ActivityUtils.isDestroyed(context);
    }
    private void showPopup() {
        if(popupWindow == null || contentView == null){
            return;
        }
        if(!popupWindow.isShowing()
                && visible
                && !destroyed
                && dataManager != null
                && dataManager.isFeatureEnabled()){
            ViewGroup root = (ViewGroup) contentView.getParent();
            if (root != null && items != null && items.size() > 0) {
                if (DisplayUtils.getScreenWidth(context) >= 720){
                    try {
                        popupWindow.showAtLocation(root, Gravity.TOP | Gravity.RIGHT, 0, DisplayUtils.getScreenHeight(context)/5);
                    }catch (Exception unused){
                    }
                }else {
                    try {
                        popupWindow.showAtLocation(root, Gravity.TOP | Gravity.RIGHT, 0, DisplayUtils.getScreenHeight(context)/4);
                    }catch (Exception unused){
                    }
                }
            }
        }
    }
    private void dismissPopup(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
}
