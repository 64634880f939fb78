/*
 * Shows the detail screen of one recommended app: the page builds its views, forwards lifecycle
 * events and clicks to an AppDetailPresenter, and renders what the presenter returns through the
 * AppDetailView callbacks. On creation it reads the app item and download area from the intent,
 * derives an ad category from the area and binds the assist service. Once AssistServiceListener20
 * receives the service, it sends the guess and detail ad requests, and AdRequestListener2 writes
 * their replies into the package-visible fields. The manage button follows the current item's
 * download through DownloadStateListener callbacks and through updateDownloadState.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.setting.view.tab.app.v2.download.AppStateProgressBtn;
import com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview.AppImageView;

import java.util.List;

/**
 * 推荐应用详情
 */
public class AppDetailPage extends BasePage implements View.OnClickListener, AppDetailView, DownloadStateListener {
    private View rootView;
    private BundleContext bundleContext;
    private LoadWaitView loadWaitView;
    /**
     * Created together with the page, so the same instance reaches both bindService and
     * unBindService.
     */
    private BundleServiceListener serviceListener = new AssistServiceListener20(this);

    AppDetailPresenter presenter;
    AssistProcessService processService;
    AppConfig appConfig;

    /**
     * Ad category derived in onCreate from the download area and sent as cateId by
     * requestDetailAd; it stays 0 for areas with no mapping.
     */
    private int areaCode;
    /**
     * Set only for mapped download areas; the service listener sends ad requests only when this is
     * true and an intent item exists.
     */
    boolean fromAssistArea;
    /**
     * The item the manage button acts on; set by bindAppItem or replaced by the first detail ad.
     */
    NetAppItem appItem;
    /**
     * The item passed in the intent; the ad requests ask about its package name.
     */
    NetAppItem intentAppItem;
    private String downloadArea;

    private ScrollView scrollView;
    private LinearLayout dataLayout;
    private AppImageView logoView;
    private TextView nameView;
    private TextView downloadCountView;
    TextView sizeView;
    PreviewImageAdapter previewAdapter;
    private TextView moreButton;
    TextView descriptionView;

    LinearLayout guessLayout;
    RecyclerView guessRecycler;
    LatestAppAdapter guessAdapter;

    /**
     * Ids returned by requestAd; 0 means not sent yet and -1 means no request object was built.
     * AdRequestListener2 matches replies against these.
     */
    long guessAdRequestId;
    long detailAdRequestId;

    /**
     * One listener serves both ad requests, and the stored ids tell their replies apart.
     */
    private RequestListener<GetAppAdProtos.AppAdResponseInfo> adListener = new AdRequestListener2(this);

    AppStateProgressBtn manageButton;
    /**
     * Obtained from the presenter's asAppPresenter(); it supplies download progress and is bound
     * to detail ads.
     */
    DownloadStateHelper downloadHelper;

    public AppDetailPage(Context context,SettingViewController controller, BundleContext bundleContext) {
        super(context);
        // The presenter must exist before initView, which asks it for the download manager,
        // loader, navigator and preview listener.
        presenter = new AppDetailPresenterImpl(context,controller,this);
        downloadHelper = presenter.asAppPresenter();
        initView();
        // Kept for onCreate and onDestroy, which bind and unbind the assist service through it.
        this.bundleContext = bundleContext;
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.app_detail_layout, null);
        ((ImageView) rootView.findViewById(ViewIds.common_back_image_view)).setOnClickListener(this);
        ((TextView) rootView.findViewById(ViewIds.common_title_text_view)).setText(StringIds.app_recommend_detail);
        loadWaitView = new LoadWaitView(rootView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringIds.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringIds.setting_reload_button_text));
        // A click on the error view's reload goes through LoadErrorClickListener2 to
        // presenter.retry().
        loadWaitView.setOnLoadErrorClickListener(new LoadErrorClickListener2(this));
        scrollView = (ScrollView) rootView.findViewById(ViewIds.app_detail_scroll_view);
        dataLayout = (LinearLayout) rootView.findViewById(ViewIds.app_detail_data_layout);
        logoView = (AppImageView) rootView.findViewById(ViewIds.app_detail_logo);
        logoView.setForegroundDrawable(context.getResources().getDrawable(
                ResourceIds3.setting_download_pre_image_bg));
        nameView = (TextView) rootView.findViewById(ViewIds.app_detail_name);
        downloadCountView = (TextView) rootView.findViewById(ViewIds.app_detail_download_count);
        sizeView = (TextView) rootView.findViewById(ViewIds.app_detail_size);
        RecyclerView previewRecycler = (RecyclerView) rootView.findViewById(ViewIds.app_detail_preview);
        previewRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        previewRecycler.addItemDecoration(new AppItemSpacingDecoration(context));
        previewAdapter = new PreviewImageAdapter();
        previewAdapter.setPreviewListener(presenter.getPreviewListener());
        previewRecycler.setAdapter(previewAdapter);
        moreButton = (TextView) rootView.findViewById(ViewIds.app_detail_description_more);
        moreButton.setOnClickListener(this);
        descriptionView = (TextView) rootView.findViewById(ViewIds.app_detail_description);
        guessLayout = (LinearLayout) rootView.findViewById(ViewIds.guess_you_like_layout);
        guessRecycler = (RecyclerView) rootView.findViewById(ViewIds.guess_you_like);
        guessRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        guessRecycler.addItemDecoration(new SpacingItemDecoration(context));

        // Starting adapter for the guess row; a guess ad response replaces it with a new one.
        guessAdapter = new LatestAppAdapter(context, presenter.getDownloadManager(),
                presenter.asAppPresenter(), presenter.asPageNavigator(), "19", presenter.getLoader());
        guessRecycler.setAdapter(guessAdapter);
        manageButton = (AppStateProgressBtn) rootView.findViewById(ViewIds.app_detail_button_manage);
        manageButton.setOnClickListener(this);
    }

    @Override
    public int getViewType() {
        return 7936;
    }

    @Override
    public void setPresenter(AppDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDataView(NetAppItem item) {
        bindAppItem(item);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent) {
        // The presenter reads the intent first, and the fields below are then taken from the same
        // extras.
        presenter.init(intent);

        intentAppItem = (NetAppItem) intent.getParcelableExtra("app_item");
        downloadArea = intent.getStringExtra("download_area");
        String source;
        if(intentAppItem != null){
            source = intentAppItem.getSource();
        }else {
            source = "";
        }
        // A switch on a null String throws NullPointerException, so a missing area becomes an
        // empty string and falls to default.
        if(TextUtils.isEmpty(downloadArea)){
            downloadArea = "";
        }
        // 按下载区域确定广告请求的分类，并标记服务连接后需要请求广告
        switch (downloadArea){
            // Example: area "23" gives areaCode 4, which requestDetailAd later sends as cateId 4.
            case "24":
                areaCode = 6;
                fromAssistArea = true;
                break;
            case "23":
                areaCode = 4;
                fromAssistArea = true;
                break;
            case "22":
                areaCode = 3;
                fromAssistArea = true;
                break;
            case "21":
                areaCode = 1;
                fromAssistArea = true;
                break;
            // For these areas the mapping applies only when the intent item's source equals the
            // given value; otherwise areaCode and fromAssistArea keep their current values.
            case "9":
                if(TextUtils.equals(source,"yingyongbao")){
                    areaCode = 1;
                    fromAssistArea = true;
                }
                break;
            case "11-1":
                if(TextUtils.equals(source,"yingyongbao")){
                    areaCode = 7;
                    fromAssistArea = true;
                }
                break;
            case "25":
                if(TextUtils.equals(source,"yingyongbao")){
                    areaCode = 1;
                    fromAssistArea = true;
                }
                break;
            default:
                // Unmapped areas reset areaCode but leave fromAssistArea untouched, so a new page
                // sends no ad requests.
                areaCode = 0;
                break;
        }
        // The ad requests are sent from AssistServiceListener20.onServiceConnected once the
        // service arrives, not here.
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
    }

    /**
     * Runs start and refresh on every show; the create flag is not read, so the first display and
     * later resumes behave the same.
     */
    @Override
    public void onResume(Intent intent, boolean create) {
        presenter.onStart();
        presenter.refresh();
    }

    @Override
    public void onHide() {
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        bundleContext.unBindService(serviceListener);
        super.onDestroy();
        bundleContext.unBindService(serviceListener);
        // Drops the download listener registered for the current item's url, so the download
        // manager stops calling into this page.
        if (appItem != null) {
            presenter.getDownloadManager().removeListener(appItem.getDownloadUrl(), this);
        }
        presenter.onDestroy();
    }


    @Override
    public void showLoadWaitView() {
        loadWaitView.showLoadWaitView();
    }

    @Override
    public void showLoadErrorView(String errorTip) {
        loadWaitView.setLoadErrorTipContent(errorTip);
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void hideLoadView() {
        loadWaitView.dismissLoadWaitLayout();
    }

    /**
     * Fills every detail view from the item and sets the manage button from install or download
     * state, then subscribes to download events for the item's url. The item becomes appItem,
     * which manage-button clicks act on.
     */
    public void bindAppItem(NetAppItem item) {
        appItem = item;
        dataLayout.setVisibility(View.VISIBLE);
        ImageLoader.getWrapper().load(context, item.getLogoUrl(), ResourceIds3.def_logo, logoView);
        nameView.setText(item.getTitle());
        downloadCountView.setText(AppRecommendUtils2.formatDownloadCount(context,
                item.getDownloadCount()));
        sizeView.setText(item.getPackageSize());
        previewAdapter.setImageUrls(item.getImageUrls());
        String description = item.getDetailDescription();
        // Example: "a<br>b" becomes two lines; null or empty text is set unchanged.
        if (!TextUtils.isEmpty(description)) {
            description = description.replace("<br>", "\n");
        }
        descriptionView.setText(description);

        String url = item.getDownloadUrl();
        DownloadManager2 manager = presenter.getDownloadManager();

        // An installed app overrides any download state the manager holds for its url.
        if(presenter != null && ((AppDetailPresenterImpl) presenter).isInstalled(appItem)){
            manageButton.setState(DownloadState.INSTALLED, ResourceIds3.setting_app_fpage_download_btn);
        }else {
            manageButton.setState(manager.getState(url), ResourceIds3.setting_app_fpage_download_btn);
            DownloadState state =  manager.getState(url);
            manageButton.setState(state, ResourceIds3.setting_app_fpage_download_btn);
            manageButton.setProgress(state.getProgress());
            manageButton.setButtonText(state.getText(),
                    ConvertUtils.convertDipOrPx(context, 15), -1);
        }
        presenter.getDownloadManager().addListener(url, this);
        // Runs after the manager-based state so that observer info for an active or paused
        // download decides the button last.
        updateDownloadState(appItem,manageButton);
        presenter.showItem(item);
    }

    @Override
    public void hideDataView() {
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRelatedApps(NetAppSubCategory category) {
        List<NetAppItem> items = category.getAppItems();
        // A null or empty list leaves the row's visibility as it is; only showRelatedError hides
        // it.
        if (items != null && !items.isEmpty()) {
            guessLayout.setVisibility(View.VISIBLE);
            guessAdapter.setSubCategory(category);
        }
    }

    @Override
    public void showRelatedError() {
        guessLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.common_back_image_view) {
            presenter.navigateBack();
        } else if (viewId == ViewIds.app_detail_description_more) {
            toggleDescription();
        } else if (viewId == ViewIds.app_detail_button_manage) {
            // The button's current DownloadState performs the click's action on appItem and passes
            // along the presenter's download area.
            manageButton.getState().performAction(appItem, presenter.asAppPresenter(), presenter.getDownloadArea());
        }
    }

    private void toggleDescription() {
        Object tag = moreButton.getTag();
        // A missing tag counts as collapsed. On the first click flag is false, the else branch
        // removes the line limit, and the tag becomes true.
        boolean flag = tag == null ? false : (boolean) tag;
        if (flag) {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(
                            ResourceIds3.app_dropdown_arrow_ic),
                    null);
            descriptionView.setMaxLines(2);
        } else {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(
                            ResourceIds3.app_close_up_arrow_ic),
                    null);
            descriptionView.setMaxLines(Integer.MAX_VALUE);
        }

        moreButton.setTag(!flag);
    }

    @Override
    public void onStateChanged(DownloadState state) {
        // Starting a download from the idle state scrolls the guess row into view when that row is
        // showing.
        if (manageButton.getState() == DownloadState.NORMAL) {
            if (state == DownloadState.DOWNLOADING && guessLayout.getVisibility() == View.VISIBLE) {
                scrollView.smoothScrollTo(guessLayout.getLeft(), guessLayout.getTop());
            }
        }

        // Pending updates are ignored, so the button keeps its previous text, progress and state.
        if (state == DownloadState.PENDING) {
            return;
        }
        String text = "";
        // Progress and text are read from the button's state before it changes, so the new state
        // continues from the same percentage.
        int progress = manageButton.getState().getProgress();
        String currentText = manageButton.getState().getText();
        // State objects are compared by identity and carry mutable progress and text, so these
        // values travel with the object given to setState.
        state.setProgress(progress);

        if (state == DownloadState.DOWNLOADING) {
            text = context.getResources().getString(StringIds.setting_app_recommend_download_pause_text);
        } else if (state == DownloadState.PAUSED) {
            text = context.getResources().getString(StringIds.setting_app_recommend_download_stop_text);
        }

        // Downloading shows the pause label and paused shows the stop label; any other state keeps
        // the button's current text.
        if (!TextUtils.isEmpty(text)) {
            state.setText(text);
        } else {
            state.setText(currentText);
        }

        manageButton.setButtonText(state.getText(), ConvertUtils.convertDipOrPx(context, 14), -1);

        // Going from paused to normal updates only the text and keeps the paused state on the
        // button.
        if (manageButton.getState() == DownloadState.PAUSED
                && state == DownloadState.NORMAL) {
            return;
        }
        manageButton.setState(state, ResourceIds3.setting_app_fpage_download_btn);
    }

    @Override
    public void onProgressChanged(float progress) {
        // The float is truncated, so 42.9 shows as 42. It is also stored on the current state so
        // that onStateChanged can carry it over.
        manageButton.setProgress((int) progress);
        manageButton.getState().setProgress((int) progress);
    }

    public void requestGuessAd(String packageName) {
        String[] pkgNames = new String[1];
        pkgNames[0] = packageName;
        // The id is kept so AdRequestListener2 can tell this reply from the detail one; cateId 0
        // and adType 6 are fixed for this request.
        guessAdRequestId = requestAd("P6608", 0, 0, 6, "", null, pkgNames, 0, "");
    }

    public void requestDetailAd(String packageName) {
        String[] pkgNames = new String[1];
        pkgNames[0] = packageName;
        // Unlike the guess request, this one sends the areaCode set in onCreate as the category
        // id.
        detailAdRequestId = requestAd("P6607", 0, 0, 5, "", null, pkgNames, areaCode, "");
    }

    public long requestAd(String adPosId, int requestNum, int height, int adType,
                          String appId, int[] appType, String[] appPkgs, int cateId, String channelId) {
        BlcPbRequest request = AdRequestHelper.requestAppAd(UrlAddresses.getUrlNonblocking("adaddr"),
                adPosId, requestNum, height, adType, appId, appType, appPkgs, cateId, channelId, adListener);
        // Gives -1 when the helper returns no request object.
        return request != null ? request.getRequestId() : -1;
    }

    /**
     * Shows active (started or running) or paused (stopped) downloads with their percent; any other
     * status leaves the button untouched.
     */
    void updateDownloadState(NetAppItem item, AppStateProgressBtn buttonView) {
        // Null info means no tracked download, and the button is left as the caller set it.
        DownloadObserverInfo downloadInfo = downloadHelper.getDownloadInfo(item);
        if(downloadInfo != null) {
            CharSequence text = "";
            int progress;
            // A zero total gives 0 instead of dividing by zero; otherwise 512 of 2048 bytes gives
            // 512*100/2048 = 25. The product is computed in long, so a large byte count cannot
            // overflow int before the division.
            if (downloadInfo.getTotleBytes() != 0) {
                progress = (int) ((long) downloadInfo.getCurrentBytes() * 100L / downloadInfo.getTotleBytes());
            } else {
                progress = 0;
            }

            DownloadState state = DownloadState.NORMAL;
            // 状态 2、3 按下载中显示，5 按暂停显示，其余保持普通状态
            switch (downloadInfo.getStatus()) {
                case DownloadStatus.STATUS_STARTED:
                case DownloadStatus.STATUS_RUNNING:
                    text = context.getResources().getText(StringIds.setting_app_recommend_download_pause_text);
                    state = DownloadState.DOWNLOADING;
                    // The helper's own button is hidden while the download runs.
                    downloadHelper.setButtonVisibility(View.GONE);
                    break;
                case DownloadStatus.STATUS_STOPPED:
                    text = context.getResources().getText(StringIds.setting_app_recommend_download_stop_text);
                    state = DownloadState.PAUSED;
                    break;
            }

            if (state != DownloadState.NORMAL) {
                // Progress is stored on the state object and on the button, so later
                // onStateChanged calls read the same value.
                state.setProgress(progress);
                buttonView.setState(state, ResourceIds3.setting_app_fpage_download_btn);
                buttonView.setProgress(progress);
                buttonView.setButtonText((String) text,
                        ConvertUtils.convertDipOrPx(context, 14), -1);
            }
        }

    }
}
