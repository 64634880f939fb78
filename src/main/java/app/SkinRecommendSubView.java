/*
 * Shows one category of the online theme shop: a three-column grid of network skins, optionally
 * headed by an auto-scrolling banner and a description, plus a floating "susicon" popup. Data
 * comes from a SkinService presenter acquired through ServiceLocator. handleIntent2 reuses cached
 * pages when they exist and otherwise requests one, and onBasicInfoLoaded receives the result and
 * binds it through showContent and bindSkin. The first request can be deferred: dataLoading marks
 * it pending, and tryStartLoad sends it at most once, after both process services are set and
 * onShow has run. Paging follows onLoadMore, and the popup appears through a 300 ms delayed
 * handler message.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.SusiconItem;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;
import com.iflytek.inputmethod.setting.base.grid.HeaderGridView;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 主题商店布局
 */
public class SkinRecommendSubView extends ThemeShopBaseView2 implements GalleryListener, SettingView, LocalSkinListener, BasicInfoListener3, EcoGalleryAdapterView.OnItemClickListener {

    /**
     * Latest recommend page for categoryId, read from the presenter's cache. It stays null until a
     * cached or freshly loaded page is available.
     */
    NetworkRecommendSkin skin;

    /**
     * Category this view shows; load results for any other id are ignored in onBasicInfoLoaded.
     */
    long categoryId;

    /**
     * Receives navigation requests, such as the switch to the detail page that follows a grid item
     * click.
     */
    SettingViewController eventSender;
    private LinearLayout bannerContainer;
    private BannerAdapter bannerAdapter;
    private SkinCategoryAdapter gridAdapter;
    private NetworkSkinAdapter dataAdapter;
    private CustomGallery bannerGallery;
    private IndexListener skinListener;
    private BannerController bannerController;
    /**
     * Message 1, sent with a delay, shows the susicon popup; see scheduleShowPopup.
     */
    private Handler handler = new SkinRecommendHandler(this);
    /**
     * When connected, these listeners fill in mainProcess or assistService and call tryStartLoad.
     */
    private BundleServiceListener mainProcessListener = new MainProcessServiceListener8(this);
    private BundleServiceListener assistServiceListener = new AssistProcessServiceListener3(this);

    /**
     * First susicon item of the current page; SusiconClickListener reads it to decide what a popup
     * tap does.
     */
    SusiconItem susicon;
    AssistProcessService assistService;
    IMainProcess mainProcess;
    /**
     * Marks a first detail request as wanted. tryStartLoad sends it only while this is true, and
     * onPause clears it.
     */
    private boolean dataLoading;
    // whether the server has more pages (skin.mHasMore of the last page)
    private boolean hasMore;
    /**
     * Set by the first successful tryStartLoad so that it acts at most once per view.
     */
    private boolean initialized;
    /**
     * Becomes true in onShow; tryStartLoad requires it before it sends anything.
     */
    private boolean shown;
    private TextView descriptionView;
    private Dialog dialog;
    private BundleContext bundleContext;
    private IndicatedImageBanner indicatedBanner;
    /**
     * Created lazily by showSusiconPopup, and only when the page carries a susicon item.
     */
    private PopupWindow susiconPopup;


    public SkinRecommendSubView(Context context, long categoryId, SettingViewController appDataCalback, int statType, BundleContext bundleContext,
                                AssistProcessService assistService, IMainProcess mainProcess, IndexListener icm) {
        super(context);
        this.categoryId = categoryId;
        eventSender = appDataCalback;
        this.bundleContext = bundleContext;
        this.statType = statType;
        shown = false;


        // The presenter is acquired under id 33; onDestroy releases it with the matching
        // unregister calls.
        presenter = (SkinService) ServiceLocator.acquireService(this.context, 33);

        // Registered under key 256; onDestroy removes it with the same key so local skin events
        // stop reaching a destroyed view.
        presenter.addLocalSkinListener(256, this);

        this.mainProcess = mainProcess;

        this.assistService = assistService;
        // The presenter receives whatever services were passed in, even null ones; the connection
        // listeners hand it the real ones later.
        presenter.setAssistProcess(assistService);
        presenter.setMainProcess(mainProcess);

        this.skinListener = icm;

    }

    /**
     * Both services must be present before handleIntent2 or tryStartLoad sends a detail request.
     */
    private boolean isServicesReady() {
        return mainProcess != null && assistService != null;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setState2(int state) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Marks the view shown and visible, resumes banner autoplay and re-arms the popup timer.
     */
    @Override
    public void onShow(Intent intent, boolean isFirst) {
        shown = true;
        setViewState(ViewState2.VISIABLE);
        if(bannerController != null) {
            bannerController.start();
        }

        scheduleShowPopup();

        // If the services connected while the view was hidden, this is where a pending first
        // request goes out.
        tryStartLoad();
    }

    @Override
    public void onPause() {

        // Clearing the pending flag means a later tryStartLoad will not send the deferred first
        // request for this view.
        dataLoading = false;

        setViewState(ViewState2.INVISIABLE);
        if(bannerController != null) {
            bannerController.stop();
        }
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // This also removes any queued show message, so the popup cannot reappear while the view
        // is paused.
        dismissSusiconPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The outstanding request for categoryId is cancelled first, and the listeners are then
        // removed so that no load or local skin callback reaches the torn-down view.
        cancelLoad();

        if(presenter != null) {
            presenter.removeBasicInfoListener(this);
            presenter.removeLocalSkinListener(256, this);
        }

        if(bannerController != null) {
            bannerController.release();
            bannerController = null;
        }

        // These unregister calls undo the acquire of service 33 done in the constructor.
        ServiceLocator.unregisterService(context, 33);
        ServiceLocator.unregisterIfIdle(context, 33, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public void initView(Context context) {
        // Inflated without a parent; getView returns this root so the caller can place it.
        rootView = LayoutInflater.from(this.context).inflate(LayoutRes4.setting_skin_recommend_view, null);
    }

    @Override
    protected void initWidgets() {
        // The null check on gridView means repeated calls look up and configure the widgets only
        // once.
        if(gridView == null) {
            waitLayout = (LinearLayout) rootView.findViewById(IdRes.setting_theme_wait_layout);
            waitLayout.setOnClickListener(this);

            waitTextView = (TextView) rootView.findViewById(IdRes.setting_theme_wait_textview);

            waitProgressBar = (ProgressBar) rootView.findViewById(IdRes.setting_theme_wait_progressbar);

            errorImageView = (ImageView) rootView.findViewById(IdRes.setting_theme_load_error_imageview);

            gridView = (HeaderGridView) rootView.findViewById(IdRes.setting_theme_recommend_grid);
            // Three columns, which matches the column count that bindSkin gives both adapters.
            gridView.setNumColumns(3);
        }
    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        if (skin == null) {
            return;
        }
        // The position indexes skin.mBannerItems, the same list BannerImageProvider serves to the
        // gallery.
        NetworkRecommendSkinBannerItem bannerItem = skin.mBannerItems.get(position);
        if (bannerItem == null) {
            return;
        }

        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("opcode", "FT13006");
        params.put("d_skin_banner", bannerItem.mBannerId);
        LogAgent.collectOpLog(params);
        // Action 3 means a download. It first asks for storage permission with request code 4,
        // passing the denial count kept under main-process key 4135. When permission is granted,
        // BannerDownloadPermissionCallback starts the download. mainProcess must be set here.
        if (bannerItem.mAction == 3) {
            RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_content_download_file),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_again_content_download_file),
                    4,
                    mainProcess.getInt(4135),
                    new BannerDownloadPermissionCallback(this, bannerItem));
        } else {
            // Every other action is wrapped with its type and parameter, and the banner name is
            // carried in extra for the launcher.
            ActionItem2 actionItem = new ActionItem2(bannerItem.mAction, bannerItem.mType, bannerItem.mActionParam);
            actionItem.extra = bannerItem.mName;

            String bannerId = bannerItem.mBannerId;
            if(!TextUtils.isEmpty(bannerId)) {
                // A banner stat is recorded against the current log URL with -1 in place of a
                // category id, and only when the banner id is non-empty.
                collectStat(logUrl,
                    -1,
                    bannerId);

            }
            SkinActionLauncher.launchAction(context, actionItem, eventSender, statType);
            if (Logging.isDebugLogging()) {
                Logging.d("ThemeRecSub", "Banner Click Action = " + actionItem);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        NetworkSkinItem item = (NetworkSkinItem) parent.getAdapter().getItem(position);
        if(item != null) {
            try {
                // Local user-defined photo skins open the DIY flow through a permission request
                // instead of the detail page. If the type check throws InvalidParameterException,
                // the exception is swallowed and the item is treated as an ordinary network skin.
                if (SkinDataType.isSubLocalUsrDefView(item.mType)) {
                    requestPhotoSkinPermission();
                    return;
                }
            }catch (InvalidParameterException e){
            }
            intent.setAction("com.iflytek.inputmethod.theme.switchto.detail");
            intent.putExtra("DetailsThemeInfo", item);
            intent.putExtra("ClassiflyThemeLogUrl", logUrl);
            // View code 7424 opens the detail page with the clicked item and the category log URL.
            // skinListener is then told about the selection using statType.
            eventSender.switchTo(7424, 1, intent);
            if (skinListener != null) {
                skinListener.onPageSelected3(statType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the wait layout acts as a retry. With a network it requests the first page with
        // stat id 0 and shows the waiting state; loadData drops the request if one is already
        // running. Without a network it shows the error state and a toast.
        if (v.getId() == IdRes.setting_theme_wait_layout) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                loadData(0);
                showWaiting();
            } else {
                showError();
                showToastById(StringRes4.tip_connection_network_fail_dialog);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Paging stops when the last page reported no more items, or while a request is still in
        // flight.
        if (!hasMore || loading) {
            return;
        }

        loadMore();
    }

    private void loadMore() {
        if (NetworkUtils.isNetworkAvailable(context) && presenter != null) {
            int categoryIdL = 0;

            // The page key comes from the last skin of the last category. For example, a last
            // category id of "12" whose last skin has netId 5003 sends requestSkinPage(12, 5003,
            // categoryId) and stores 5003 in statId. With no key, category 0 is sent with the
            // previous statId.
            Pair<Integer, Long> lastKey = getLastCategoryKey(skin.mCategoryItems);
            if (null != lastKey) {
                statId = lastKey.second;
                categoryIdL = lastKey.first;
            }
            if (Logging.isDebugLogging()) {
                Logging.d("moresame", "loadMoreSkin" + statId);
            }
            presenter.requestSkinPage(categoryIdL, statId, categoryId);
            // Setting loading after the request makes onLoadMore ignore further scroll triggers
            // until loading is cleared.
            loading = true;
            initLoadMore();
        } else {
            showToastById(StringRes4.tip_connection_network_fail_dialog);
        }
    }

    private void updateHasMore() {
        if (null != skin) {
            // A null skin leaves hasMore at its previous value.
            hasMore = skin.mHasMore;
        }
    }

    private Pair<Integer, Long> getLastCategoryKey(ArrayList<NetworkRecommendSkinCategoryItem> categoryItems) {
        // A non-null list must not be empty, because index size()-1 is read straight away. A null
        // list, a last category with no skins, or a missing id yields null. The category id string
        // must parse as an integer.
        if (null != categoryItems) {
            ArrayList<NetworkSkinItem> skins = categoryItems.get(categoryItems.size() - 1).mSkinItems;
            String categoryIdStr = categoryItems.get(categoryItems.size() - 1).mId;
            if (null != skins && skins.size() > 0 && null != categoryIdStr) {
                return new Pair<Integer, Long>(Integer.valueOf(categoryIdStr), skins.get(skins.size() - 1).mNetId);
            }
        }
        return null;
    }

    @Override
    protected void handleIntent2(Intent intent) {
        if (presenter == null) {
            return;
        }

        // The listener is added before any request is sent, so the detail response reaches
        // onBasicInfoLoaded.
        presenter.addBasicInfoListener(this);

        // An already-held page is not reloaded; only the popup timer is re-armed.
        // refreshGrid(false) leaves the adapter data unchanged.
        if (!isSkinEmpty()) {
            scheduleShowPopup();
            refreshGrid(false);
            return;
        }

        // Second path: the presenter may already cache a page for this category. In that case it
        // is bound without any network request, and the binding happens only if the grid was never
        // built.
        skin = presenter.getRecommendSkin(categoryId);

        if (null != skin) {
            // logUrl is taken from the page and passed along on banner and grid clicks.
            logUrl = skin.getStatUrl();
        }

        if (!isSkinEmpty()) {
            updateHasMore();
            if (gridAdapter == null) {
                bindSkin(skin);
            }
            refreshGrid(false);
            return;
        }

        // Third path: with a network the waiting state is shown and the load is marked pending.
        // The request goes out now only if both services exist; otherwise tryStartLoad sends it
        // when they connect after onShow.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showWaiting();
            dataLoading = true;
            if(isServicesReady()) {
                loadData(statId);
            }

            reportTabSwitch(intent);
        } else {
            showError();
            showToastById(StringRes4.tip_connection_network_fail_dialog);
        }
    }

    private void loadData(long statId) {
        // Only one detail request runs at a time. onBasicInfoLoaded clears loading when the
        // response arrives.
        if (!loading) {
            presenter.requestSkinDetail(statId, categoryId);
            if (Logging.isDebugLogging()) {
                Logging.d("moresame", "loadData" + statId);
            }
            loading = true;
        }
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }


    @Override
    protected void showContent() {
        super.showContent();
        // The base class shows the content state first, then the current page is bound into it.
        bindSkin(skin);
    }

    private void bindSkin(NetworkRecommendSkin skin) {
        if (skin == null) {
            return;
        }
        //bannerContainer
        if (bannerContainer == null) {
            // The container is created once and holds the banner and the description; it becomes
            // the grid header.
            bannerContainer = new LinearLayout(context);
            bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bannerContainer.setOrientation(LinearLayout.VERTICAL);
        }

        //广告
        if (BlcConfig.getConfigValue("110137") == 1
                && BlcConfig.getConfigValue("010062") == 1) {
            // The banner is built only when both config values equal 1 and no controller exists
            // yet. With an empty banner list the controller stays null, so this block runs again
            // on the next bind.
            if (bannerController == null) {

                List<NetworkRecommendSkinBannerItem> items = skin.mBannerItems;
                if (!(items == null || items.isEmpty())) {
                    bannerGallery = new CustomGallery(context);
                    bannerGallery.setOnItemClickListener(this);
                    Logging.e("ThemeRecSub", "themeNetworkView new ImageBannAdapter: ");
                    bannerAdapter = new BannerAdapter(context, new BannerImageProvider(this, items));
                    bannerGallery.setAdapter(bannerAdapter);
                    indicatedBanner = new IndicatedImageBanner(context);
                    indicatedBanner.setGalleryListener(this);

                    // The banner height is 30% of the absolute screen width; a 1080 px wide screen
                    // gives 324 px.
                    int itemHeight = (int) (DisplayUtils.getAbsScreenWidth(context) * 0.3f);
                    AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            itemHeight);
                    indicatedBanner.setLayoutParams(param);
                    indicatedBanner.setBanner(bannerGallery);

                    bannerController = new BannerController(indicatedBanner);

                    bannerContainer.addView(indicatedBanner);
                }

                // Autoplay runs only while the view is visible; otherwise it stays stopped until
                // onShow starts it.
                if (viewState == ViewState2.VISIABLE) {
                    if(bannerController != null) {
                        bannerController.start();
                    }
                } else {
                    if(bannerController != null) {
                        bannerController.stop();
                    }
                }
            }
        }

        if (descriptionView == null) {
            List<NetworkRecommendSkinBannerItem> items = skin.mBannerItems;
            String desc = skin.mDetailDesc;
            // A description needs both a non-empty banner list and a non-empty detail text. It
            // sits below the banner inside the same container.
            if (!(items == null || items.isEmpty() || items.size() <= 0 || desc == null || desc.isEmpty())) {
                descriptionView = new TextView(context);
                descriptionView.setText(desc);
                descriptionView.setTextColor(context.getResources().getColor(ColorRes3.classify_skin_title_color));
                descriptionView.setTextSize(15);
                descriptionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // Padding comes from dimension resources and is converted to whole pixels; the
                // bottom padding is 0.
                int leftPaddingId = (int) context.getResources().getDimension(DimenResIds.DIP_12);
                int topPaddingId = (int) context.getResources().getDimension(DimenResIds.DIP_10);
                int rightPaddingId = (int) context.getResources().getDimension(DimenResIds.DIP_3);
                int bottomPaddingId = 0;
                descriptionView.setPadding(leftPaddingId, topPaddingId, rightPaddingId, bottomPaddingId);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                descriptionView.setLayoutParams(params);

                bannerContainer.addView(descriptionView);
            }
        }

        // Popup content is prepared only while no popup is showing, using the first susicon item.
        // showSusiconPopup only builds the window; the delayed message actually shows it.
        if (susiconPopup == null || !susiconPopup.isShowing()) {
            if (skin.mSusiconItems != null && skin.mSusiconItems.size() > 0) {
                susicon = skin.mSusiconItems.get(0);
                if (susicon != null) {
                    showSusiconPopup();

                    scheduleShowPopup();
                }
            }
        }


        //gridView
        if (gridAdapter == null) {
            // The grid adapters are built once. The header container is added only when a banner
            // exists, so a description built without a banner is never shown.
            dataAdapter = new NetworkSkinAdapter(context, this);
            dataAdapter.setColumnCount(3);
            if(indicatedBanner != null) {
                ((HeaderGridView) gridView).addHeaderView(bannerContainer);
            }
            // The two adapters work as a pair: dataAdapter holds the skin items, and gridAdapter
            // acts as its section provider and drives the grid.
            gridAdapter = new SkinCategoryAdapter(this, dataAdapter, context, this);
            dataAdapter.setSectionProvider(gridAdapter);
            gridAdapter.setColumns(3);
            gridAdapter.setGridView(gridView);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(this);
        }
        // Items are reloaded from the presenter's cache for this category on every bind, not only
        // when the grid is first built.
        dataAdapter.setItems(presenter.getNetworkSkins(categoryId));
        gridAdapter.notifyDataChanged();
    }

    protected boolean isSkinEmpty() {
        // A page with no categories counts as empty, both when checking the cache and when
        // checking a load result.
        return skin == null || skin.mCategoryItems == null || skin.mCategoryItems.isEmpty();
    }

    @Override
    public void onPageSelected(int position, int offset) {
    }

    @Override
    public void onTouchDown() {
        // Autoplay pauses while the banner is touched and resumes in onTouchUp.
        if(bannerController != null) {
            bannerController.stop();
        }
    }

    @Override
    public void onTouchUp() {
        if(bannerController != null) {
            bannerController.start();
        }
    }

    private void showSusiconPopup() {
        // The window is built once, so later calls keep the first susicon text even if the page
        // changes.
        if (susiconPopup == null) {

            TextView view = new TextView(context);
            String regex = " ";

            // Spaces are removed before the title is sized. Over 5 characters keeps the first 6 at
            // 16sp, for example 8 characters become 6. Exactly 5 characters use 17sp, and shorter
            // titles use 18sp.
            String title = susicon.mText.replace(regex, "");
            int len = title.length();
            float titlesize = 18;
            if (len > 5) {
                titlesize = 16;
                title = title.substring(0, 6);
            } else if (len == 5) {
                titlesize = 17;
            }

            view.setText(title);
            view.setTextSize(titlesize);
            view.setBackgroundResource(ResourceIds3.setting_recommend_app_float_window_bg);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColor(ColorRes3.setting_recommend_app_float_window_content_text_color));
            view.setOnClickListener(new SusiconClickListener(this));

            susiconPopup = new FixedPopupWindow(context);
            // The width is fixed at 32dip and the height wraps the text. The window never takes
            // focus and needs no input method, so it does not disturb the screen below.
            susiconPopup.setWidth((int) context.getResources().getDimension(DimenResIds.DIP_32));
            susiconPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            susiconPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            susiconPopup.setBackgroundDrawable(null);
            susiconPopup.setFocusable(false);
            susiconPopup.setContentView(view);
            susiconPopup.setClippingEnabled(false);
            susiconPopup.setAnimationStyle(StyleRes.PopupAnimation);
        }
    }


    private void scheduleShowPopup() {
        // Removing the pending message first means several calls within 300 ms show the popup only
        // once, 300 ms after the last call.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    void showSusiconPopupNow() {
        // The popup is shown only when it has been built, is not already showing, the view is
        // visible and the root is attached to a parent.
        if (susiconPopup == null || rootView == null) {
            return;
        }

        if (!susiconPopup.isShowing() && viewState == ViewState2.VISIABLE) {
            if ((ViewGroup) rootView.getParent() != null) {
                try {
                    // The popup is lifted by 95% of the root height, rounded. For a root 1000 px
                    // tall, x is 950 and the y offset is -950, which places it near the top of the
                    // view. Exceptions while showing are ignored.
                    float x = rootView.getHeight() * 0.95f;

                    susiconPopup.showAsDropDown(rootView, 0, -(int) (x + 0.5));
                } catch (Exception e) {
                }
            }
        }
    }

    public void dismissSusiconPopup() {
        // The pending show message is removed first, so a queued message cannot reopen the popup
        // after it is dismissed.
        handler.removeMessages(1);

        try {
            if (susiconPopup != null && susiconPopup.isShowing()) {
                susiconPopup.dismiss();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBasicInfoLoaded(int errorCode, long netId, BasicInfo basicInfo) {
        // Results for other categories are ignored. For this category, loading is cleared and the
        // waiting state hidden before the outcome is checked.
        if (netId != categoryId) {
            return;
        }

        loading = false;

        hideLoading();

        // The page is read again from the presenter. An empty page shows the error state whatever
        // the error code.
        skin = presenter.getRecommendSkin(netId);

        if (isSkinEmpty()) {
            showError();
            return;
        }

        updateHasMore();

        // Code 0 records the category stat and binds the page. Any other code keeps the current
        // display and shows a toast: a connection toast without a network, otherwise a fetch
        // failure toast.
        if (errorCode == 0) {
            if (null != skin) {
                collectStat(skin.getStatUrl(), categoryId, null);
            }
            showContent();
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToastById(StringRes4.tip_connection_network_fail_dialog);
            } else {
                showToastById(StringRes4.setting_get_skin_fail);
            }
        }
    }

    public void cancelLoad() {
        if(presenter != null) {
            // Cancels by category, so any request for this category is affected, whether it is a
            // detail request or a page request.
            presenter.cancelSkinRequest(categoryId);
        }
    }

    @Override
    public void onLocalSkinLoaded(int errorCode, LocalSkinData skinData) {
        // Only error code 16 reloads the grid items; other codes are ignored.
        if (errorCode == 16) {
            refreshGrid(true);
        }
    }

    @Override
    public void onSkinFound(String skinId) {
        refreshGrid(true);
    }

    public void refreshGrid(boolean notifyDependentSet) {
        // This does nothing before bindSkin has built the adapters. Passing false also does
        // nothing; true reloads the items for this category and redraws the grid.
        if(gridAdapter != null) {
            if (notifyDependentSet) {
                dataAdapter.setItems(presenter.getNetworkSkins(categoryId));
                gridAdapter.notifyDataChanged();
            }
        }
    }


    final void tryStartLoad() {
        // All three conditions must hold, and initialized is set even when nothing is pending, so
        // later calls never send a request. For example, if the services connect before onShow,
        // the first call returns early and the call from onShow sends the request.
        if (!initialized && isServicesReady() && shown) {
            initialized = true;
            if (dataLoading) {
                loadData(statId);
            }
        }
    }


    public void reportTabSwitch(Intent intent) {
        // A missing extra counts as true. Categories 400, 6104 and 700 map to their own log keys,
        // and any other category falls back to the recommend key.
        if (intent != null && intent.getBooleanExtra("tab_view_be_switched_from_other", true)) {
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("opcode", "FT13001");
            String random_string = "d_recommend";
            if (categoryId == 400L) {
                random_string = "d_recommend";
            } else if (categoryId == 6104L) {
                random_string = "d_ranking";
            } else if (categoryId == 700L) {
                random_string = "d_assort";
            }

            params.put(random_string, "other");
            LogAgent.collectOpLog(params);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 belongs to the banner download. If the first permission result is a
        // denied storage write, a toast is shown and the denial counter under key 4135 goes up by
        // one. Later permission requests receive that counter.
        if (requestCode == 4) {
            if (null != permissions && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && null != grantResults && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                int toastCount = mainProcess.getInt(4135);
                ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                mainProcess.setInt(4135, ++toastCount);
            }
        }
    }

    private UserImageFileCleaner skinDiyHelper;

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is left to the caller.
        return false;
    }

    private void requestPhotoSkinPermission() {
        // The helper is created once from the Activity context and the assist service, so context
        // must be an Activity.
        if(skinDiyHelper == null){
            skinDiyHelper = new UserImageFileCleaner((Activity)context, assistService);
        }
        // Request code 2 is used for photo skins. When permission is granted,
        // OpenSkinDiyPermissionCallback logs the entry and opens the DIY screen.
        RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                context.getString(StringRes4.request_external_storage_permission_title),
                context.getString(StringRes4.request_external_storage_permission_content_photo_skin),
                context.getString(StringRes4.request_permission_button_positive_text),
                context.getString(StringRes4.request_external_storage_permission_again_content_photo_skin),
                2, mainProcess.getInt(4135),
                new OpenSkinDiyPermissionCallback(this));
    }
}
