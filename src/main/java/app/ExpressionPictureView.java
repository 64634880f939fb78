/*
 * Shows expression pictures in a three-column grid, optionally headed by an auto-advancing banner.
 * The constructor registers PictureCallback and DataLoadCallback with the ExpressionDataManager.
 * loadData and onCompleted start network loads, and the results come back through those callbacks.
 * The callbacks post to ExpressionShopHandler or run UpdateDataRunnable, which refills
 * expressionList and bannerList before showGrid builds or rebinds the adapters. The local and
 * favorite lists are kept apart from the grid data; they drive deduplication and getPictureSource.
 * onDestroy unregisters the callbacks and sets the destroyed flag, so later results are dropped
 * through isUnavailable.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.ActivityUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;
import com.iflytek.inputmethod.setting.base.grid.HeaderGridView;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.ArrayList;

/**
 * The same instance serves as the banner gallery's item click listener, the grid's item click
 * listener and the banner's touch listener.
 */
public class ExpressionPictureView extends ThemeShopBaseView implements GalleryListener, SubView, EcoGalleryAdapterView.OnItemClickListener {
    private HintPopup loadingDialog = null;
    /**
     * Set true by PictureCallback.onPicturesRemoved and reset before each reload. While it is
     * false, loadData keeps notifying the "exp_recommend_view" emoji listener.
     */
    boolean listLoaded = false;
    private boolean destroyed = false;
    /**
     * Overwritten by each onExpressionsUpdated; onCompleted requests another page only while it is
     * true.
     */
    boolean canLoadMore = true;
    /**
     * True after an update arrives and false after onExpressionsLoaded; PictureCallback reads it
     * to decide whether to queue handler messages 1 and 3.
     */
    boolean pendingRefresh = false;
    /**
     * Created lazily by ensurePopup and reused for every detail view; it is dismissed on pause and
     * on destroy.
     */
    PopupWindow popupWindow;

    private SettingViewController sourceInfo;
    private ShareHelper shareHelper;
    LinearLayout waitLayout2;
    LoadWaitView loadWaitView;
    /**
     * Latched by the first successful checkStoragePermission; onNewIntent overwrites it with the
     * current permission state.
     */
    private boolean permissionGranted = false;
    private String lastKeyword = null;

    /**
     * UpdateDataRunnable refills this same instance, which both grid adapters hold after
     * initGalleryAndGrid.
     */
    ArrayList<ExpPictureData> expressionList;
    /**
     * BannerSource2 reads it on each call, so the banner adapter sees refills without being
     * rebuilt.
     */
    ArrayList<ExpressionBanner> bannerList;
    /**
     * Kept unique by id through addLocalPicture.
     */
    ArrayList<ExpPictureData> localList;
    /**
     * Kept unique by id through addFavorite and trimmed by removeFavorite and removeFavoriteByUrl.
     */
    ArrayList<ExpPictureData> favoriteList;

    ExpressionShopHandler handler;
    ExpressionShopAdapter gridHelper;
    ExpressionShopWrapperAdapter gridAdapter;
    private CustomGallery bannerGallery;
    private IndicatedImageBanner bannerView;
    private BannerController bannerHolder;

    private ExpPictureListener2 picturesCallback = new PictureCallback(this);

    private ExpressionBannerListener dataCallback = new DataLoadCallback(this);
    ExpressionDataManager dataManager;
    private boolean shown;

    /**
     * The picture listener is registered under the key that onDestroy removes. The layout is
     * inflated here, but child views are looked up only in initViews.
     */
    public ExpressionPictureView(Context context, SettingViewController sourceInfo, ExpressionDataManager dataManager) {
        super(context);

        this.dataManager = dataManager;
        this.sourceInfo = sourceInfo;

        this.dataManager.addPictureListener("local_exp_picture_view_doutu", picturesCallback);
        this.dataManager.setPictureCallback(dataCallback);
        initViews2();
    }

    /**
     * The handler is created before any load can start, because every callback posts through it.
     */
    private void initViews2() {
        rootView = LayoutInflater.from(context).inflate(LayoutRes4.setting_expression_picture_view, null);
        shareHelper = new ShareHelper(context);
        handler = new ExpressionShopHandler(this);
    }

    /**
     * Common entry for onShow and handleIntent; it starts banner autoplay first. Local pictures
     * are reloaded only when the local list is empty and checkStoragePermission passes, which
     * needs the latch to be false. listLoaded is cleared before the reload so that loadData
     * notifies the emoji listener again.
     */
    private void showWithIntent(Intent intent) {
        shown = true;
        if (bannerHolder != null) {
            bannerHolder.start();
        }
        if ((localList == null || localList.isEmpty()) && checkStoragePermission()) {
            listLoaded = false;
            dataManager.reloadAll();
            dataManager.notifyPictureListener("local_exp_picture_view_doutu");
        }
        show(intent);
        if (shown) {
            showTipPopup();
        }
    }

    // true only the first time the storage permission is found granted
    private boolean checkStoragePermission() {
        // The assignment inside the && runs only when both earlier operands are true, and it
        // always yields true.
        return !permissionGranted && RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && (permissionGranted = true);
    }

    /**
     * Used on pause and destroy. It stops banner autoplay and closes both popups but leaves the
     * data lists intact.
     */
    private void hidePanel() {
        shown = false;
        if (bannerHolder != null) {
            bannerHolder.stop();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        hideTipPopup();
    }

    @Override
    public int getViewType() {
        // Fixed type code, also passed to BannerActionHandler on banner clicks.
        return 1891;
    }

    @Override
    protected void initViews() {
        // A non-null gridView marks the child views as already bound, so the lookups run once.
        if (gridView == null) {
            waitLayout = (LinearLayout) rootView.findViewById(IdRes.setting_expresion_picture_wait_layout);
            waitLayout.setOnClickListener(this);
            waitText = (TextView) rootView.findViewById(IdRes.setting_expresion_picture_wait_textview);
            progressBar = (ProgressBar) rootView.findViewById(IdRes.setting_expresion_picture_wait_progressbar);
            errorImage = (ImageView) rootView.findViewById(IdRes.setting_expresion_picture_load_error_imageview);

            gridView = (HeaderGridView) rootView.findViewById(IdRes.setting_expresion_picture_grid);
            gridView.setNumColumns(3);
        }
    }

    @Override
    public void setState2(int state) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // With the permission held, the latch becomes true and checkStoragePermission will not
        // trigger another reload.
        permissionGranted = RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onShow(Intent intent, boolean fromNetwork) {
        showWithIntent(intent);
        if (fromNetwork) {
            LogAgent.collectOpLog("FT53016");
        }
    }

    @Override
    public void onPause() {
        hidePanel();
    }

    /**
     * destroyed is set before anything is cleared, so a queued UpdateDataRunnable that runs later
     * sees isUnavailable and skips. Unregistering from the data manager stops further callbacks.
     * hidePanel runs last and clears shown, which blocks showTipPopup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        listLoaded = false;
        canLoadMore = true;
        pendingRefresh = false;
        if (gridHelper != null) {
            gridHelper.clear();
        }
        if (expressionList != null) {
            expressionList.clear();
        }
        if (localList != null) {
            localList.clear();
        }
        if (bannerList != null) {
            bannerList.clear();
        }
        if (bannerHolder != null) {
            bannerHolder.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (gridAdapter != null) {
            gridAdapter.clearPictures();
        }
        if (dataManager != null) {
            dataManager.clearPictureCallback();
            dataManager.removePictureListener("local_exp_picture_view_doutu");
        }
        hidePanel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public TitleData getTitleData() {
        // Each call returns a new provider that reads the title from resources only when asked.
        return new TabInfoProvider(this);
    }

    @Override
    protected void showGrid() {
        // After the base grid display, the banner and adapters are built on first use and then
        // rebound to the current list.
        super.showGrid();
        initGalleryAndGrid();
        if (shown) {
            showTipPopup();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        showWithIntent(intent);
        LogAgent.collectOpLog("FT53016");
    }

    @Override
    public void onDeselected() {
        shown = false;
        hideTipPopup();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Tapping the wait layout retries the first-page load.
        if (v.getId() == IdRes.setting_expresion_picture_wait_layout) {
            loadData(null, 0);
        }
    }

    /**
     * Requests the next page only when more pages exist and no load is running. The cast requires
     * the context to be an Activity. When offline it shows a toast and closes the hint. Otherwise
     * it sets loading, queues message 6 ten seconds later, starts the load and shows the loading
     * hint; DataLoadCallback cancels message 6 when a result arrives.
     */
    @Override
    public void onCompleted() {
        if (dataManager != null && canLoadMore && !loading) {
            if (loadingDialog == null) {
                loadingDialog = new HintPopup(context, ((Activity) context).getWindow().getDecorView());
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(context, StringRes4.tip_connection_network_fail_dialog, true);
                loadingDialog.dismiss();
            } else {
                if (dataManager != null) {
                    loading = true;
                    handler.sendEmptyMessageDelayed(6, 10000L);
                    dataManager.loadMoreNetPictures();
                }
                loadingDialog.showToast(StringRes4.load_more_expression_ref);
            }
        }
    }

    /**
     * With data already present it only rebinds the grid. With none, it starts the first network
     * load unless one is running, queuing the same ten-second message 6 as onCompleted; when
     * offline it shows the error state instead. intent and id are not read here.
     */
    @Override
    protected void loadData(Intent intent, long id) {
        if (!listLoaded) {
            dataManager.notifyEmojiListener("exp_recommend_view");
        }
        if (!(expressionList != null && !expressionList.isEmpty())) {
            if (!loading) {
                if (checkNetwork()) {
                    showLoading();
                    if (dataManager != null) {
                        loading = true;
                        handler.sendEmptyMessageDelayed(6, 10000L);
                        dataManager.loadNetPictures();
                    }
                } else {
                    showLoadError();
                }
            }
        } else {
            showGrid();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first WRITE_EXTERNAL_STORAGE entry of request 11 is examined, and grantResults
        // is read at the same index. A grant reloads all data. A denial increments the counter
        // stored under key 4135, so for example 2 becomes 3.
        if (requestCode == 11 && permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (dataManager != null) {
                            listLoaded = false;
                            dataManager.reloadAll();
                        }
                    } else {
                        int count = dataManager.getMainProcess().getInt(4135);
                        count++;
                        dataManager.getMainProcess().setInt(4135, count);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageSelected(int current, int previous) {

    }

    @Override
    public void onTouchDown() {
        // Banner autoplay pauses while the banner is touched and resumes on release.
        if (bannerHolder != null) {
            bannerHolder.stop();
        }
    }

    @Override
    public void onTouchUp() {
        if (bannerHolder != null) {
            bannerHolder.start();
        }
    }

    /**
     * rootView is re-inflated only if it was cleared, and initViews binds the child views before
     * the grid is used.
     */
    private void initGalleryAndGrid() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(LayoutRes4.setting_expression_picture_view, null);
        }
        initViews();
        int assistOpen = 1;
        // Without an assist service, assistOpen stays 1, so only config 110137 and the banner list
        // decide.
        if (dataManager != null && dataManager.getAssistService() != null) {
            assistOpen = BlcConfig.getConfigValue("010062");
        }
        // The banner is built at most once. It needs config 110137 equal to 1, assistOpen equal to
        // 1 and a non-empty bannerList.
        if (BlcConfig.getConfigValue("110137") == 1 && assistOpen == 1 && bannerHolder == null && (bannerList != null && !bannerList.isEmpty())) {
            if (bannerGallery == null) {
                bannerGallery = new CustomGallery(context);
            }
            bannerGallery.setOnItemClickListener(this);
            bannerGallery.setAdapter(new BannerAdapter(context, new BannerSource2(this)));
            bannerView = new IndicatedImageBanner(context);
            // The banner height is 30% of the absolute screen width; for example, 1080 px wide
            // gives 324 px.
            int showHeight = (int) (0.3f * DisplayUtils.getAbsScreenWidth(context));
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, showHeight);
            bannerView.setLayoutParams(params);
            bannerView.setBanner(bannerGallery);
            bannerView.setGalleryListener(this);
            bannerHolder = new BannerController(bannerView);
            bannerHolder.start();
        }
        // The adapters are created once; later calls only rebind expressionList.
        if (gridHelper == null) {
            gridHelper = new ExpressionShopAdapter(this, context, gridView);
            gridHelper.setListener(this);
            gridHelper.setColumns(3);
            gridHelper.setSizeRatio(0.37f);

            // The banner becomes a grid header only here, so it appears only if it was built
            // before the adapters were first created.
            if (bannerView != null) {
                ((HeaderGridView) gridView).addHeaderView(bannerView);
            }

            gridAdapter = new ExpressionShopWrapperAdapter(this, gridHelper, context);
            gridAdapter.setColumns(3);
            gridAdapter.setGridView(gridView);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(this);
        }
        hideLoading();
        // Both adapters get the same list instance, which UpdateDataRunnable refills in place.
        gridHelper.setPictures(expressionList);
        gridAdapter.setPictures(expressionList);
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        // Clicks with no banners, or with a position outside the list, are ignored.
        if (bannerList != null && !bannerList.isEmpty() && position >= 0 && position < bannerList.size()) {
            BannerActionHandler.handleBannerClick(context, bannerList.get(position), sourceInfo, dataManager.getAssistService(), getViewType());
        }
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns false without downloading when data or its preview url is null or empty. Otherwise
     * ImageDownloadListener2 installs the file once the download finishes.
     */
    private boolean downloadPreview(ExpPictureData data) {
        String url = null;
        if (data != null) {
            url = data.mPreUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ImageLoader.getWrapper().download(context, url, new ImageDownloadListener2(this, data));
        return true;
    }

    /**
     * Reuses the single popup and swaps its content. source is 1 for null data and otherwise comes
     * from getPictureSource. The popup is shown centred only if it is not already showing.
     */
    private void showDetailPopup(ExpPictureData data) {
        ensurePopup();
        int source = data != null ? getPictureSource(data.mId) : 1;

        final ExpPictureDetailView detailView = new ExpPictureDetailView(context, data, dataManager, shareHelper, source);
        detailView.setOnDismissListener(new PopupDismissListener5(this, detailView));
        popupWindow.setContentView(detailView.getView());
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the connection-error toast itself when offline, so callers only need to act on the
     * result.
     */
    final boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, StringRes4.tip_connection_network_fail_dialog, true);
            return false;
        }
        return true;
    }

    /**
     * Built once with full-screen size and a half-transparent background, then reused by
     * showDetailPopup.
     */
    private void ensurePopup() {
        if (popupWindow == null) {
            popupWindow = new FixedPopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(ColorRes3.half_transparent_black));
            popupWindow.setAnimationStyle(StyleRes.PopupAnimation);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Adds a picture unless one with the same id is already kept, and the loop stops at the first
     * match. A picture with a null id is rejected when the list has entries but added when it is
     * empty; for example, a null id into an empty list gives one entry.
     */
    void addLocalPicture(ExpPictureData img) {
        if (img != null) {
            if (localList == null) {
                localList = new ArrayList<>();
            }
            int count = localList.size();
            boolean isNew = true;
            for (int i = 0; isNew && (i < count); i++) {
                isNew &= !(img.mId == null || img.mId.equals(localList.get(i).mId));
            }
            if (isNew) {
                localList.add(img);
            }
        }
    }

    /**
     * Same duplicate rule as addLocalPicture, applied to favoriteList.
     */
    final void addFavorite(ExpPictureData img) {
        if (img != null) {
            if (favoriteList == null) {
                favoriteList = new ArrayList<>();
            }
            int count = favoriteList.size();
            boolean isNew = true;
            for (int i = 0; isNew && (i < count); i++) {
                isNew &= !(img.mId == null || img.mId.equals(favoriteList.get(i).mId));
            }
            if (isNew) {
                favoriteList.add(img);
            }
        }
    }

    /**
     * Removes only the first favorite whose id matches. Entries with a null id never match, and a
     * null picture or list does nothing.
     */
    public void removeFavorite(ExpPictureData img) {
        if (img != null && favoriteList != null) {
            int index = 0;
            boolean isFind = false;
            int count = favoriteList.size();
            for (int i = 0; i < count; i++) {
                ExpPictureData data = favoriteList.get(i);
                if (data.mId != null && data.mId.equals(img.mId)) {
                    index = i;
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                favoriteList.remove(index);
            }
        }
    }

    /**
     * Linear search by id; a null key or an empty list gives null.
     */
    ExpPictureData findLocalPicture(String key) {
        if (key == null) {
            return null;
        }
        if (localList != null && !localList.isEmpty()) {
            for (ExpPictureData local : localList) {
                if (key.equals(local.mId)) {
                    return local;
                }
            }
        }
        return null;
    }

    /**
     * 1: recommendation, 2:favorite, 3:local
     **/

    private int getPictureSource(String key) {
        // Local is checked before favorite, so an id kept in both lists yields 3.
        if (key == null) {
            return 1;
        }
        if (localList != null && localList.size() >= 0) {
            for (int i = 0; i < localList.size(); i++) {
                if (key.equals(localList.get(i).mId)) {
                    return 3;
                }
            }
        }
        if (favoriteList != null && favoriteList.size() >= 0) {
            for (int i = 0; i < favoriteList.size(); i++) {
                if (key.equals(favoriteList.get(i).mId)) {
                    return 2;
                }
            }
        }
        return 1;
    }

    /**
     * Lets the package's helper classes reach the private lookup.
     */
    static int getPictureSource(ExpressionPictureView view, String key) {
        return view.getPictureSource(key);
    }

    /**
     * Whether a favorite with the picture's id is kept; false for null or an id-less picture.
     */
    static boolean isFavorite(ExpressionPictureView view, ExpPictureData data) {
        if (data == null || data.mId == null || view.favoriteList == null) {
            return false;
        }
        for (ExpPictureData favorite : view.favoriteList) {
            if (data.mId.equals(favorite.mId)) {
                return true;
            }
        }
        return false;
    }

    static boolean downloadPreview(ExpressionPictureView view, ExpPictureData data) {
        return view.downloadPreview(data);
    }

    /**
     * Matches on the favorite's link url rather than its id and removes the first hit; getUrl()
     * must return non-null here.
     */
    void removeFavoriteByUrl(DownloadObserverInfo downloadInfo) {
        if (downloadInfo != null && favoriteList != null) {
            int index = 0;
            boolean isFind = false;
            int count = favoriteList.size();
            for (int i = 0; i < count; i++) {
                ExpPictureData data = favoriteList.get(i);
                if (downloadInfo.getUrl().equals(data.mLinkUrl)) {
                    index = i;
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                favoriteList.remove(index);
            }
        }
    }

    /**
     * True after onDestroy or once the hosting activity is destroyed. DataLoadCallback and
     * UpdateDataRunnable check it before touching state.
     */
    public boolean isUnavailable() {
        return destroyed || ActivityUtils.isDestroyed(context);
    }

    private PopupWindow tipPopup;

    /**
     * Shows only while shown is true, the view is not destroyed, the feature is enabled, rootView
     * is attached and expressionList has items. The popup is anchored to the parent's top right
     * and moved down by a fifth of the screen height when the screen is at least 720 wide, or by a
     * quarter otherwise. For example, a height of 1920 gives 384 or 480. Exceptions from showing
     * are swallowed.
     */
    private void showTipPopup() {
        if (tipPopup != null && rootView != null && !tipPopup.isShowing()) {
            if (shown) {
                if (!destroyed) {
                    if (dataManager != null && dataManager.isFeatureEnabled()) {
                        ViewGroup parent = (ViewGroup) rootView.getParent();
                        if (parent != null) {
                            if (expressionList == null || expressionList.size() <= 0) {
                                return;
                            }
                            if (DisplayUtils.getScreenWidth(context) >= 720) {
                                try {
                                    tipPopup.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, DisplayUtils.getScreenHeight(context) / 5);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    tipPopup.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, DisplayUtils.getScreenHeight(context) / 4);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void hideTipPopup() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }
}
