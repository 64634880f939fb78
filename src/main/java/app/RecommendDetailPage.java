/*
 * Shows the details of one recommended app and drives its download, install and launch button. The
 * constructor binds the main and assist process services; onCreate inflates the views and reads
 * the intent. That intent either carries the app summary directly or calls for a network load
 * through a RecommendDataLoader once the assist service is connected. Load results arrive in
 * onResult and reach the views through the handler, while download status arrives through the
 * download callback; both update the app's state and redraw the button. A tap on the button picks
 * its action from that state, and a storage permission request comes before any download.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.RecommendBannerInfo;
import com.iflytek.inputmethod.blc.entity.RecommendPageInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadProcessor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐应用详情页面
 */
public class RecommendDetailPage extends BasePage implements View.OnClickListener, AppInstallListener, BlcOperationResultListener
{
    private View rootView;

    private ScrollView scrollView;

    private ImageView logoView;

    private TextView nameView;

    private TextView downloadCountView;

    private TextView sizeView;

    private TextView detailView;

    private LinearLayout bannerContainer;

    private ImageBannerView bannerView;

    private RelativeLayout backLayout;

    /**
     * Package-private so the download callback and the handler can redraw it.
     */
    Button installButton;

    private PackageManager packageManager;

    /**
     * Used both as the request parameter for the home page load and as the prefix of every
     * statistics URL.
     */
    private String stateUrl;

    String fromPage;

    private int sortNo;

    private String scene;

    private String subScene;

    /**
     * Read from the "app_name" extra; 37 adds the app-update extras and download path in
     * startDownload, and 8 changes what a tap does while the state is 2.
     */
    int actionType;

    private int appUpdFrom;

    private RecommendBannerInfo bannerInfo;

    AppRecommendInfo recommendInfo;

    /**
     * Read and cleared by the assist service listener, which posts the deferred browse statistic
     * once connected.
     */
    boolean pendingBrowse = false;

    boolean pendingDownload = false;

    /**
     * Created during field initialisation, so its messages run on the Looper of the thread that
     * constructs the page.
     */
    private Handler handler = new RecommendDetailHandler(RecommendDetailPage.this);

    /**
     * Set in onDestroy; the service listeners, the handler and onResult check it to ignore
     * callbacks that arrive afterwards.
     */
    private boolean destroyed = false;

    private AppInstallWatcher recommendHelper;

    private BundleContext bundleContext;

    private SettingViewController pageNavigator;

    RecommendDataLoader requestHelper;

    DownloadHelper downloadHelper;

    private AppDownloadProcessor downloadProcessor;

    private BundleServiceListener mainProcessListener = new MainProcessListener11(this);

    DownloadTaskCallBack downloadCallback = new DownloadCallback(this);

    IMainProcess mainProcess;

    Intent pendingIntent;

    private BundleServiceListener assistServiceListener = new AssistServiceListener19(this);

    AssistProcessService assistService;

    private String downloadArea;

    private ScrollView contentScroll;

    private LinearLayout managerLayout;

    private LinearLayout waitLayout;

    private ProgressBar waitProgress;

    private TextView waitText;

    private ImageView loadErrorImage;

    /**
     * Set when a load is needed before the assist service is connected; resumePendingLoad starts
     * that load once both services are present.
     */
    private boolean pendingLoad;

    public RecommendDetailPage(Context context, SettingViewController controller, BundleContext bundleContext)
    {
        super(context);
        this.bundleContext = bundleContext;
        this.pageNavigator = controller;
        // Both listeners check destroyed before touching the page, and onDestroy unbinds them
        // again.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    /**
     * Turns a download task's status into the shown app's state and redraws the button. Only tasks
     * whose URL equals the app's main or backup link count; events for other downloads, and calls
     * made before recommendInfo exists, are ignored.
     */
    void handleDownloadInfo(DownloadObserverInfo infos)
    {
        if (infos != null && recommendInfo != null)
        {
            int status = infos.getStatus();
            String url = infos.getUrl();
            String filePath = infos.getFilePath();
            if (url != null
                    && (url.equals(recommendInfo.getLinkUrl()) || url.equals(recommendInfo.getBackupLinkUrl())))
            {
                // Started tasks give state 2, and finished ones give state 1 and keep the file
                // path for installing. Statuses 5 and 0 give 3 and status 6 gives 4; any other
                // status leaves the state as it was but still redraws.
                if (DownloadStatus.isAlreadyStarted(status))
                    recommendInfo.setState(2);
                else if (DownloadStatus.isAlreadyFinished(status))
                {
                    recommendInfo.setState(1);
                    recommendInfo.setFilePath(filePath);
                }
                else if (status == 5 || status == 0)
                {
                    recommendInfo.setState(3);
                }
                else if (status == 6)
                {
                    recommendInfo.setState(4);
                }

                AppButtonHelper.refreshButton(context, recommendInfo, installButton);
            }
        }
    }

    @Override
    public int getViewType()
    {
        return 20480;
    }

    @Override
    public View getView()
    {
        return rootView;
    }

    @Override
    public void onCreate(Intent intent)
    {
        // Inflated without a parent; the page hands rootView out through getView.
        rootView = LayoutInflater.from(context).inflate(LayoutRes4.app_recommend_detail, null);
        packageManager = context.getPackageManager();

        waitText = ((TextView) rootView.findViewById(IdRes.setting_app_recommend_detail_wait_textview));
        waitLayout = ((LinearLayout) rootView.findViewById(IdRes.setting_app_recommend_detail_wait_layout));
        waitLayout.setOnClickListener(this);
        waitProgress = ((ProgressBar) rootView.findViewById(IdRes.setting_app_recommend_detail_wait_progressbar));
        loadErrorImage = ((ImageView) rootView.findViewById(IdRes.setting_app_recommend_detail_load_error_imageview));

        contentScroll = ((ScrollView) rootView.findViewById(IdRes.app_recommend_scroll));
        managerLayout = ((LinearLayout) rootView.findViewById(IdRes.app_recommend_manager_layout));
        // Looked up by the same id as contentScroll, so both fields refer to one view; the banner
        // receives it through setScrollView.
        scrollView = ((ScrollView) rootView.findViewById(IdRes.app_recommend_scroll));
        logoView = ((ImageView) rootView.findViewById(IdRes.app_recommend_logo));
        nameView = ((TextView) rootView.findViewById(IdRes.app_recommend_name));
        downloadCountView = ((TextView) rootView.findViewById(IdRes.app_recommend_download_counts));
        sizeView = ((TextView) rootView.findViewById(IdRes.app_recommend_size));
        backLayout = ((RelativeLayout) rootView.findViewById(IdRes.apprecommend_back_re));
        backLayout.setOnClickListener(this);
        installButton = ((Button) rootView.findViewById(IdRes.app_recommend_install_btn));
        installButton.setOnClickListener(this);
        bannerContainer = ((LinearLayout) rootView.findViewById(IdRes.app_recommend_detail_banner_container));
        detailView = ((TextView) rootView.findViewById(IdRes.app_recommend_details));

        // The views must be bound before readIntentExtras, since it may call showLoading;
        // refreshViews only draws when the intent supplied a summary.
        recommendHelper = new AppInstallWatcher(context);
        recommendHelper.setListener(this);
        readIntentExtras(intent);
        refreshViews();
    }

    @Override
    public void onNewIntent(Intent intent, boolean isNewIntent)
    {
        // The intent is only stored here; the assist service listener passes it to
        // handleNotificationIntent on its next connection.
        pendingIntent = intent;
    }

    /**
     * Collects an op log when the page was opened from a notification, with message id, show id
     * and scene defaulting to 0, 0 and -1. Nothing is logged while the assist service is
     * disconnected.
     */
    void handleNotificationIntent(Intent intent)
    {
        if (intent != null
                && intent.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false)
                && assistService != null)
        {
            int msgId = intent.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0);
            int showInfoId = intent.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0);
            int sceneID = intent.getIntExtra(ActionKey.NOTIFICATION_SCENE, -1);
            HashMap<String, String> msg = NoticeLogUtils.getNoticeClickLog(msgId, showInfoId, sceneID);
            LogAgent.collectOpLog(msg, "oplog_settle");
        }
    }

    /**
     * Redraws the banner, logo, texts and button from recommendInfo, and does nothing while it is
     * null.
     */
    private void refreshViews()
    {
        if (recommendInfo != null)
        {
            String[] imgUrls = null;
            if (recommendInfo.getImgUrl() != null)
            {
                // The image field holds several URLs separated by semicolons; a null field gives
                // the banner a null array.
                imgUrls = recommendInfo.getImgUrl().split(";");
            }
            bannerView = new ImageBannerView(context, imgUrls);
            bannerView.setScrollView(scrollView);
            View v = bannerView.getView();
            // A new banner view is built on every refresh, so old children are removed first to
            // keep banners from stacking.
            bannerContainer.removeAllViews();
            bannerContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(DimenResIds.DIP_360)));

            ImageLoader.getWrapper().load(context, recommendInfo.getLogoUrl(), ResourceIds3.def_logo, logoView);

            nameView.setText(recommendInfo.getTitle());
            String downCount = formatDownloadCount(recommendInfo.getDownCount());
            downloadCountView.setText(downCount);
            sizeView.setText(recommendInfo.getPkgSize());
            detailView.setText(recommendInfo.getDetailDesc());

            AppButtonHelper.refreshButton(context, recommendInfo, installButton);
        }
    }

    /**
     * Builds the download count label. Counts below 10000 show as the plain number. Counts below
     * 1000000 show in ten-thousands with one decimal: 12345 gives 12 thousands and remainder 2, so
     * 1.2, while 20000 gives 2 with no decimal. Counts below 100000000 show as whole
     * ten-thousands, so 2500000 gives 250, and anything larger uses the hundred-million text.
     */
    private String formatDownloadCount(long count)
    {
        String downCount;
        if (count < 1000)
        {
            downCount = count + context.getString(StringRes4.apprecommend_download_times);
        }
        else if (count >= 1000 && count < 10000)
        {
            downCount = String.valueOf(count) + context.getString(StringRes4.apprecommend_download_times);
        }
        else
        {
            long xiu = count / 1000;
            if (count < 1000000)
            {
                long remainder = xiu % 10;
                // Digits below the thousands are dropped before dividing, so 19999 becomes 19 and
                // shows as 1.9, not 2.0.
                double result = xiu / 10.0;
                if (remainder == 0)
                {
                    downCount = String.valueOf((int) result) + context.getString(StringRes4.theme_download_times_ten_thousand)
                            + context.getString(StringRes4.apprecommend_download_times);
                }
                else
                {
                    downCount = String.valueOf(result) + context.getString(StringRes4.theme_download_times_ten_thousand)
                            + context.getString(StringRes4.apprecommend_download_times);
                }
            }
            else
            {
                long wan = count / 10000;
                if (count < 100000000)
                {
                    downCount = String.valueOf(wan) + context.getString(StringRes4.theme_download_times_ten_thousand)
                            + context.getString(StringRes4.apprecommend_download_times);
                }
                else
                {
                    downCount = context.getString(StringRes4.theme_download_times_hundred_million_more)
                            + context.getString(StringRes4.apprecommend_download_times);
                }
            }
        }
        return downCount;
    }

    /**
     * Reads the launch extras and decides how the detail is obtained. The home page entry loads it
     * by state URL, a banner extra loads it by the banner's type id, and otherwise the serialized
     * summary is shown directly. An intent with the main action is skipped, leaving every field at
     * its default.
     */
    private void readIntentExtras(Intent intent)
    {
        if (intent != null && !Intent.ACTION_MAIN.equals(intent.getAction()))
        {
            stateUrl = (String) intent.getSerializableExtra("App_Recommend_State_Url");

            fromPage = (String) intent.getSerializableExtra("App_Recommend_From");

            if (intent.hasExtra("scene"))
            {
                scene = (String) intent.getSerializableExtra("scene");
            }

            if (intent.hasExtra("sub_scene"))
            {
                subScene = (String) intent.getSerializableExtra("sub_scene");
            }

            if (intent.hasExtra("sort_no"))
            {
                sortNo = (Integer) intent.getSerializableExtra("sort_no");
            }

            if (intent.hasExtra("app_name"))
            {
                actionType = (Integer) intent.getSerializableExtra("app_name");
            }

            if (intent.hasExtra("app_upd_app_from"))
            {
                appUpdFrom = (Integer) intent.getSerializableExtra("app_upd_app_from");
            }

            if (intent.hasExtra("app_download_area"))
            {
                downloadArea = intent.getStringExtra("app_download_area");
            }
            if (TextUtils.equals(fromPage, "home_page"))
            {

                // While the assist service is not connected, the load is deferred through
                // pendingLoad and started later by resumePendingLoad.
                showLoading();
                if (assistService == null)
                {
                    pendingLoad = true;
                }
                else
                {
                    loadRecommendDetail();
                }
            }
            else
            {
                bannerInfo = (RecommendBannerInfo) intent
                        .getSerializableExtra("App_Recommend_Banner");

                if (bannerInfo == null)
                {
                    recommendInfo = (AppRecommendInfo) intent
                            .getSerializableExtra("App_Recommend_Summary");
                    // A summary is drawn at once by refreshViews in onCreate without passing
                    // through showContent, so the browse statistic is posted here instead.
                    postStatistic("browse", fromPage, fromPage);
                }
                else
                {
                    showLoading();
                    if (assistService == null)
                    {
                        pendingLoad = true;
                    }
                    else
                    {
                        loadRecommendDetail();
                    }
                }
            }
        }
    }

    /**
     * Starts the request for the detail, whose answer comes back through onResult as the loader's
     * listener. Without a network, or when the request id is negative, the error state is shown at
     * once.
     */
    private void loadRecommendDetail()
    {
        long reqId;
        if (NetworkUtils.isNetworkAvailable(context))
        {
            if (TextUtils.equals(fromPage, "home_page"))
            {
                reqId = requestByStateUrl(stateUrl);
            }
            else
            {
                reqId = requestRecommend(String.valueOf(bannerInfo.getTypeId()), "-1", null,
                        bannerInfo.getActionParam());
            }
            // A zero id from an empty type id or state URL has already shown the error, so only
            // negative ids are handled here.
            if (reqId < 0)
            {
                showLoadError();
            }
        }
        else
        {
            showLoadError();
        }
    }

    /**
     * Sends a recommendation request through the shared loader, creating it and registering this
     * page as listener on first use. An empty type id shows the error and returns 0 without a
     * request.
     */
    private long requestRecommend(String typeId, String exId, String extra, String actionParam)
    {
        long requestId = 0;
        if (!TextUtils.isEmpty(typeId))
        {
            if (requestHelper == null)
            {
                requestHelper = new RecommendDataLoader(context, assistService);
                requestHelper.addListener(this);
            }
            requestId = requestHelper.request(typeId, exId, extra, actionParam);
        }
        else
        {
            showLoadError();
        }
        return requestId;
    }
    
    /**
     * Requests type "0" with the state URL as the action parameter; an empty URL shows the error
     * and returns 0 without a request.
     */
    private long requestByStateUrl(String url)
    {
        long requestId = 0;
        if(TextUtils.isEmpty(url))
        {
            showLoadError();
        }
        else
        {
            if (requestHelper == null)
            {
                requestHelper = new RecommendDataLoader(context, assistService);
                requestHelper.addListener(this);
            }
            requestId = requestHelper.request("0", "-1", null, url);
        }
        return requestId;
    }

    private void showToast(String message)
    {
        ToastUtils.show(context, message, true);
    }

    /**
     * Hides the content and shows the spinner, and makes the wait layout unclickable so it cannot
     * start a second load while one is running.
     */
    private void showLoading()
    {
        contentScroll.setVisibility(View.GONE);
        managerLayout.setVisibility(View.GONE);
        waitText.setText(StringRes4.setting_waiting_button_text);
        waitLayout.setClickable(false);
        waitProgress.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        loadErrorImage.setVisibility(View.GONE);
    }

    /**
     * Posts a browse statistic on every call. It switches from the wait layout to the content only
     * while the wait layout is showing, so a result arriving after the content is visible does not
     * redraw it.
     */
    final void showContent()
    {
        postStatistic("browse", fromPage, fromPage);
        if (waitLayout.getVisibility() == View.VISIBLE)
        {
            waitLayout.setVisibility(View.GONE);
            waitLayout.setClickable(false);
            contentScroll.setVisibility(View.VISIBLE);
            managerLayout.setVisibility(View.VISIBLE);
            refreshViews();
        }
    }

    /**
     * Turns a visible wait layout into a retry control by hiding the spinner, showing the reload
     * text and error image, and making it clickable so onClick reloads. When the wait layout is
     * hidden, the only effect is that the error image stays hidden.
     */
    final void showLoadError()
    {
        loadErrorImage.setVisibility(View.GONE);

        if (waitLayout.getVisibility() == View.VISIBLE)
        {
            waitProgress.setVisibility(View.GONE);
            waitText.setText(StringRes4.setting_reload_button_text);
            waitLayout.setClickable(true);
            loadErrorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the page closes any download dialog the processor has open.
     */
    @Override
    public void onHide()
    {
        if (downloadProcessor != null)
        {
            downloadProcessor.dismiss();
        }
    }

    /**
     * Marks the page destroyed first so that late callbacks are ignored. It then releases the
     * install watcher, banner, loader, download helper and processor, drops both services and
     * unbinds their listeners.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
        pendingLoad = false;
        // Clears queued load results so none of them reach the views after destruction.
        handler.removeMessages(1);
        handler.removeMessages(0);

        if (recommendHelper != null)
        {
            recommendHelper.release();
            recommendHelper = null;
        }

        if (bannerView != null)
        {
            bannerView.release();
        }

        if (requestHelper != null)
        {
            requestHelper.removeListener(this);
            requestHelper = null;
        }

        if (downloadHelper != null)
        {
            downloadHelper.unBindObserver(downloadCallback);
            downloadHelper.destory();
            downloadHelper = null;
        }

        if (downloadProcessor != null)
        {
            downloadProcessor.destroy();
        }
        mainProcess = null;
        assistService = null;
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainProcessListener);
    }

    /**
     * Handles the back area, the retry area and the install button; the button's action depends on
     * recommendInfo's current state.
     */
    @Override
    public void onClick(View v)
    {
        if (v == backLayout)
        {
            pageNavigator.goBack(null);
        }
        else if (v == waitLayout)
        {
            showLoading();
            loadRecommendDetail();
        }
        else
        {
            if (recommendInfo != null)
            {
                // For action type 37, any tap on the button first sets the NotProcessAppUpd count
                // to 0.
                if (37 == actionType)
                    AssistSettings.setNotProcessAppUpdCount(0);
                switch (recommendInfo.getState())
                {
                    // States 0, 3 and 4 start a download through the storage permission request,
                    // but only when a network is available.
                    case 0:
                    case 3:
                    case 4:
                        if (NetworkUtils.isNetworkAvailable(context))
                        {
                            requestStoragePermission();
                        }
                        else
                        {
                            showToast(context.getString(StringRes4.tip_suggestion_send_no_net));
                        }
                        break;
                    // States 1 and 6 first try to launch the app through its launcher activity.
                    // Only when no launcher activity resolves is the downloaded file installed, or
                    // downloaded again if no file path can be found.
                    case 1:
                    case 6:
                        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        boolean hasOpend = false;
                        if (PhoneInfoUtils.getTelephoneSDKVersionInt() > 3)
                        {
                            CommonSettingUtils.setPackageSdkHighter3(launchIntent, recommendInfo.getPkgName(), null);
                        }
                        else
                        {
                            showToast(context.getString(StringRes4.setting_app_recommend_open_errer_text));
                        }
                        // The first resolved activity is launched. A failed launch still counts as
                        // opened, so it shows a toast instead of falling back to installing.
                        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(launchIntent, 0);
                        if (resolveInfos != null && resolveInfos.size() > 0)
                        {
                            boolean isLaunch = CommonSettingUtils.lauchExternalActivity(context, recommendInfo.getPkgName(),
                                    resolveInfos.get(0).activityInfo.name, Intent.ACTION_VIEW,
                                    new String[] { Intent.CATEGORY_LAUNCHER }, null);
                            if (!isLaunch)
                            {
                                showToast(context.getString(StringRes4.setting_app_recommend_open_errer_text));
                            }
                            hasOpend = true;
                        }
                        if (!hasOpend)
                        {
                            String fileName = recommendInfo.getFilePath();
                            // Falls back to the download record when the path was never set;
                            // a missing record leaves the path null.
                            if (fileName == null && downloadHelper != null)
                            {
                                DownloadObserverInfo infos = downloadHelper.getDownloadInfo(recommendInfo.getLinkUrl());
                                fileName = infos == null ? null : infos.getFilePath();
                                recommendInfo.setFilePath(fileName);
                            }
                            if (fileName != null)
                            {
                                CommonSettingUtils.startInstallApp(context, fileName);
                            }
                            else
                            {
                                if (NetworkUtils.isNetworkAvailable(context))
                                {
                                    requestStoragePermission();
                                }
                                else
                                {
                                    showToast(context.getString(StringRes4.tip_suggestion_send_no_net));
                                }
                            }
                        }
                        break;
                    // State 2 opens another screen instead of acting on the download. Action type
                    // 8 launches screen 7680; other types switch to page 19474 with the AppUpInfo
                    // from the hosting activity's intent, when that activity is a
                    // CusPreferenceActivity and the info is present and not empty.
                    case 2:
                        if (8 == actionType)
                        {
                            SettingLauncher.launch(context, 7680);
                        }
                        else
                        {
                            if (context instanceof CusPreferenceActivity)
                            {
                                CusPreferenceActivity appUpdActivity = (CusPreferenceActivity) context;
                                if (appUpdActivity.getIntent() != null && appUpdActivity.getIntent().getExtras() != null)
                                {
                                    AppUpInfo appupd = appUpdActivity.getIntent().getExtras().getParcelable("data");
                                    if (appupd != null && !appupd.isEmpty())
                                    {
                                        Intent intent = SettingLauncher
                                                .getIntent(context, null, 19474);
                                        Bundle extras = new Bundle();
                                        extras.putParcelable("data", appupd);
                                        intent.putExtras(extras);
                                        pageNavigator.switchTo(19474, 1, intent);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sends a statistics hit by appending query parameters to stateUrl, for example
     * base?gid=1001&cid=<type>&rid=<id>&n=<sort>&ex=d_src:<source>&atm=<millis>&a=browse. Nothing
     * is sent without recommendInfo, a non-empty stateUrl and a network, and a skipped hit is not
     * queued.
     */
    void postStatistic(String action, String source, String fromPage)
    {
        if (recommendInfo != null && !TextUtils.isEmpty(stateUrl) && NetworkUtils.isNetworkAvailable(context))
        {
            StringBuilder sb = new StringBuilder(stateUrl);
            sb.append("?gid=");
            sb.append("1001");
            sb.append("&cid=");
            sb.append(recommendInfo.getTypeId());
            sb.append("&rid=");
            sb.append(recommendInfo.getId());
            sb.append("&n=");
            sb.append(recommendInfo.getSortNo());
            sb.append("&ex=d_src:");
            sb.append(source);
            sb.append("&atm=");
            sb.append(System.currentTimeMillis());
            sb.append("&a=");
            sb.append(action);
            StatisticsHelper.postStatistics(sb.toString());
        }
    }

    /**
     * Asks for external storage permission with request code 9, which onPermissionResult answers.
     * The main process value under key 4135, incremented there on each refusal, is passed along,
     * or 0 when that service is missing. The context must be an Activity for the cast.
     */
    private void requestStoragePermission()
    {
        RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                context.getString(StringRes4.request_external_storage_permission_title),
                context.getString(StringRes4.request_external_storage_permission_again_content),
                context.getString(StringRes4.request_permission_button_positive_text),
                context.getString(StringRes4.request_external_storage_permission_download_dict_again),
                9,
                mainProcess == null ? 0 : mainProcess.getInt(4135),
                new StoragePermissionCallback(this));
    }

    /**
     * Reached once storage permission is granted. It needs recommendInfo, the download helper and
     * a link URL, and does nothing without them.
     */
    final void startDownload()
    {
        if (recommendInfo != null && downloadHelper != null)
        {
            String url = recommendInfo.getLinkUrl();
            if (url == null)
            {
                return;
            }

            String name = recommendInfo.getTitle();
            String packageName = recommendInfo.getPkgName();
            String source = recommendInfo.getSource();
            String pkgSize = recommendInfo.getPkgSize();

            // The processor is created once and reused; onHide dismisses its dialog and onDestroy
            // destroys it.
            if (downloadProcessor == null)
            {
                downloadProcessor = new AppDownloadProcessor(context, assistService);
            }
            DownloadExtraBundle bundle = new DownloadExtraBundle();
            bundle.putString("app_name", recommendInfo.getTitle());
            bundle.putString("gid", "1001");
            // The area, scene, sub scene and sort number stored with the task come from the launch
            // intent's extras.
            if (!TextUtils.isEmpty(downloadArea))
            {
                bundle.putString("app_download_area", downloadArea);
            }
            bundle.putString("scene", scene);
            bundle.putString("sub_scene", subScene);
            bundle.putInt("sort_no", sortNo);
            bundle.putString("res_id", recommendInfo.getId());
            bundle.putString("package_name", packageName);
            bundle.putString("source", source);
            bundle.putString("res_md5", recommendInfo.getFileCheck());
            bundle.putString("backup_link_url", recommendInfo.getBackupLinkUrl());

            if (actionType == 37)
            {
                bundle.putInt("app_upd_app_type", 1);
                bundle.putInt("app_upd_app_from", appUpdFrom);
            }

            // The dialog is grouped under the app title, or under a generic recommend label when
            // the title is null; type 37 downloads use the app-update path.
            String group = name == null ? context.getString(StringRes4.setting_particular_recommend) : name;
            String title = context.getString(StringRes4.downloadType_mmp_application_desc);
            String path = actionType == 37 ? DownloadUtils.getAppUpdDownloadPath() : DownloadUtils
                    .getDownloadPath();

            downloadProcessor.showToastDialog(pkgSize, actionType, group, title, url, path, bundle);

            postStatistic("download", "from_detailpage", fromPage);
        }
    }

    /**
     * Receives loader results and forwards them to the handler, so the views are only touched on
     * the handler's thread. Failures, missing info and any operation other than 52 send message 1,
     * which the handler treats as a load error.
     */
    @Override
    public void onResult(int result, BasicInfo basicInfo, long reqId, int operation)
    {
        if (!destroyed)
        {
            if (basicInfo == null)
            {
                handler.sendEmptyMessage(1);
            }
            else
            {
                if (!basicInfo.mSuccessful)
                {
                    handler.sendEmptyMessage(1);
                }
                else
                {
                    switch (operation)
                    {
                        case 52:
                            ArrayList<AppRecommendInfo> appRecommendInfoList = (((RecommendPageInfo) basicInfo)
                                    .getRecommendInfoList());
                            // Only the first app of the list is used. Its state is taken from any
                            // existing download record for its link URL, so reopening the page
                            // shows progress or an install button instead of offering a fresh
                            // download.
                            if (result == 0 && appRecommendInfoList != null
                                    && !appRecommendInfoList.isEmpty())
                            {
                                int state = 0;
                                if (downloadHelper != null && appRecommendInfoList.get(0) != null)
                                {
                                    recommendInfo = appRecommendInfoList.get(0);
                                    DownloadObserverInfo infos = downloadHelper.getDownloadInfo(appRecommendInfoList
                                            .get(0).getLinkUrl());
                                    if (infos != null)
                                    {
                                        int status = infos.getStatus();
                                        // A finished record only counts while its file still
                                        // exists with the recorded total size. For example, a
                                        // 4000000-byte file against a total of 5000000 leaves
                                        // state 0, so the app is offered for download again.
                                        if (DownloadStatus.isAlreadyFinished(status))
                                        {
                                            File file = new File(infos.getFilePath());
                                            if (file.exists() && file.length() == infos.getTotleBytes())
                                            {
                                                state = 1;
                                                recommendInfo.setFilePath(infos.getFilePath());
                                            }
                                        }
                                        else
                                        {
                                            if (DownloadStatus.isAlreadyStarted(status))
                                            {
                                                state = 2;
                                            }
                                            else if (5 == status || 0 == status)
                                            {
                                                state = 3;
                                            }
                                            else if (6 == status)
                                            {
                                                state = 4;
                                            }
                                        }
                                    }
                                }
                                recommendInfo.setState(state);
                                handler.sendEmptyMessage(0);
                            }
                            else
                            {
                                handler.sendEmptyMessage(1);
                            }
                            break;
                        default:
                            handler.sendEmptyMessage(1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Request code 9 comes from requestStoragePermission. A grant starts the download; a refusal
     * shows a toast and adds one to the count under key 4135 in the main process, which is skipped
     * when that service is missing.
     */
    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] results)
    {
        switch (requestCode)
        {
            case 9:
                if (results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startDownload();
                }
                else
                {
                    int otherCount = 0;
                    if (mainProcess != null)
                    {
                        otherCount = mainProcess.getInt(4135);
                    }
                    ToastUtils.show(
                            context,
                            StringRes4.request_external_storage_permission_failed_toast_tip,
                            false);
                    if (mainProcess != null)
                    {
                        mainProcess.setInt(4135, otherCount + 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by both service listeners. The load starts only when both services are connected and
     * readIntentExtras has deferred it.
     */
    public void resumePendingLoad()
    {
        if (assistService != null && mainProcess != null && pendingLoad)
        {
            loadRecommendDetail();
        }
    }

    /**
     * Strips the scheme from the package data URI: "package:com.example.app" minus the first 8
     * characters gives "com.example.app". It then posts message 2 so the handler compares that
     * name with the shown app.
     */
    @Override
    public void onPackageAdded(Intent intent)
    {
        String packageName = intent.getDataString().substring("package".length() + 1);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = packageName;
        handler.sendMessage(msg);
    }
}
