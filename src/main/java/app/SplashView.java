/*
 * Runs the launch splash page. The constructor binds the main and assist process services, and
 * onConnected decides whether to request an opening ad, fetches operation content and asks for a
 * client config. The page leaves for the entry view only after both splashClosed and configReady
 * are set, so whichever of closeSplash2 and handleConfigResult runs second performs the switch. Ad
 * results come back through showAd, onLoadResult, onDrawableResult and onVideoPrepared, and each
 * posts timed messages to the handler that bound how long the ad stays up. onDestroy unbinds
 * everything and, when the ad never finished showing, writes a settle log with the first stage it
 * failed to reach.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.listener.DownloadAdListener;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.voicead.activity.LandingActivity;
import com.iflytek.voicead.entity.VoiceAdItem;

import java.util.TreeMap;

/**
 * 闪屏页
 **/
public class SplashView extends BasePage implements SplashActionListener, SplashAdListener,
        SplashListener, DownloadAdListener {

    private static final String TAG = "SplashView";

    /**
     * Message codes posted to handler. Each code is distinct, so removeMessages with one code
     * cancels only that kind of pending message.
     */
    private static final int MSG_REQ_ALL_COMPLETED = 1;
    private static final int MSG_H5_AD = 2;
    private static final int MSG_REQ_AD_RESULT = 3;
    private static final int MSG_REQ_CLIENT_CONFIG = 5;
    private static final int MSG_UPDATE_PROGRESS = 6;
    private static final int MSG_VIDEO_AD = 7;
    private static final int MSG_ACTION_AD = 8;

    // MSG_REQ_AD_RESULT 的 arg1
    private static final int RESULT_REQ_AD_FAILED = 2;
    /**
     * onRequestFinished sets requestTimeout only for this value, and onDestroy uses requestTimeout
     * to choose the timeout logs.
     */
    private static final int RESULT_REQ_AD_TIMEOUT = 3;
    private static final int RESULT_TIMEOUT_COUNTDOWN = 4;

    /**
     * Compared with the intent's back_view extra. A match marks a back-view launch, which shortens
     * the delays, sets scene code 4 and uses shouldRequestAdBack instead of shouldRequestAd.
     */
    private static final int BACK_VIEW = 12288;

    /**
     * Keys for mMainProcess getLong/setLong that store the last request time in milliseconds.
     * Separate keys keep the normal and back-view throttles independent.
     */
    private static final int KEY_LAST_SPLASH_AD_REQUEST_TIME = 12297;
    private static final int KEY_LAST_BACK_SPLASH_AD_REQUEST_TIME = 20516;

    /**
     * Default splash budget in milliseconds, used when the server value is outside 1..9 seconds.
     */
    private static final int SPLASH_DELAY = 4000;

    /**
     * Shortest time from splash start to finishing once nothing else needs waiting for. Halved to
     * 1000 for back-view launches.
     */
    private static final int DELAY_MIN_TIME = 2000;

    /**
     * Created in onConnected only when the network is up, so onDestroy checks it for null before
     * cancelling.
     */
    private SplashAdManager cloudAdLoader;

    private SplashAdView splashAdView;

    /**
     * Full splash budget in milliseconds. It is also the display time for ads whose show time is
     * 0, and the fallback timer for the client config.
     */
    int splashDelay = SPLASH_DELAY;
    /**
     * The budget left after any pre-splash time, never below 1000. It is used as the timeout for a
     * cloud ad request.
     */
    private int splashShowTime;

    private OperationContentLoader operationContentLoader;

    /**
     * Both flags are written from several callbacks. Routing to the entry view happens only once
     * both are true; see isConfigAndCloseReady.
     */
    private volatile boolean splashClosed;
    volatile boolean configReady;

    /**
     * needRequestAd records the decision made in onNetworkAvailable. adLoaded is true from a
     * successful cloud request until showAd or onDrawableResult clears it, and onHide uploads type
     * 1 logs while it is set.
     */
    private volatile boolean needRequestAd;
    private volatile boolean adLoaded;

    /**
     * Show time in milliseconds taken from the ad item or the prepared video. A value of 0 falls
     * back to splashDelay.
     */
    private int adShowTime;

    private String imageUrl;
    private String videoUrl;

    /**
     * Operation content bytes handed to the entry view as the extra_prefetch_operation_data extra.
     */
    private byte[] firstPageData;

    /**
     * At most one download dialog is kept. processDownloadAd dismisses the old one before
     * replacing it.
     */
    private Dialog adDownloadDialog;

    /**
     * Fixed in the constructor from the launch intent. onNetworkAvailable and onConnected re-read
     * the intent itself, which onShow may have replaced.
     */
    private boolean fromBackView;

    private Intent launchIntent;

    private SettingViewController hostView;
    private BundleContext bundleContext;

    /**
     * Set when onHide dismisses a visible download dialog, so that later onShow calls reschedule
     * finishing.
     */
    private boolean resumedFromDialog;

    /**
     * 开屏广告相关的上报地址
     */
    AdProcessor adProcessor;

    Context mContext;
    IMainProcess mMainProcess;
    AssistProcessService mAssistService;
    DownloadHelper mDownloadHelper;
    HttpDnsHelper mHttpDnsHelper;

    /**
     * Stays false until onRequestFinished or handleSplashFinished runs. Until then
     * handleSplashFinishedDelay does nothing, and onDestroy's cancel log requires it to be false
     * or an ad load to be pending.
     */
    private boolean loadAdCalled;

    /**
     * Set by showAd when any result arrives. onDestroy uses it to tell a failure in the request
     * stage from one in the material stage.
     */
    private boolean requestOver;

    /**
     * True only when the last onRequestFinished call carried RESULT_REQ_AD_TIMEOUT.
     */
    private boolean requestTimeout;

    /**
     * Scene code "0" for a normal launch, "4" for back view, written into every log record.
     */
    private String sceneCode = "0";

    /**
     * The ad item kept from showAd, with its notice URLs for impression reporting and its ignore
     * URLs for the case where the image does not fit.
     */
    private NetAdInfoItem ad;
    private String noticeUrl;
    private String ignoreNoticeUrl;

    /**
     * Time stamps in milliseconds. A value of 0 means the stage never started or never ended, and
     * onDestroy relies on that to compute the costs.
     */
    private long splashStartTime;//开屏广告开始显示时间
    private long requestStartTime;//开屏广告请求开始时间
    private long requestEndTime;//开屏广告请求结束时间
    private long imageStartTime;
    private long imageEndTime;
    /**
     * 开屏广告图片资源是否已下载
     */
    private boolean isImageLoaded;

    /**
     * Minimum finishing delay for this launch: 2000 normally, 1000 for back view.
     */
    private int mSplashFinishDelay = DELAY_MIN_TIME;
    /**
     * imageLoadResult becomes true once onLoadResult runs, whatever the outcome; isImageLoaded
     * holds the outcome itself.
     */
    private boolean imageLoadResult;
    /**
     * imageProcessStarted is set when onDrawableResult runs, and operationContentReady when
     * operation content arrives or is not needed.
     */
    private boolean imageProcessStarted;
    private boolean operationContentReady;

    /**
     * Single handler for all timers. onDestroy and switchToEntryView2 clear every pending message
     * on it.
     */
    Handler handler = new ControllerHandler2(this);

    /**
     * Registered through getClientConfig in onConnected and removed in onDestroy.
     */
    private GetConfigCallBack configCallback = new ConfigRequestCallback(this);

    /**
     * Both service listeners are bound in the constructor and unbound in onDestroy.
     */
    private BundleServiceListener mainServiceListener = new MainServiceListener7(this);

    private BundleServiceListener assistServiceListener = new AssistServiceListener18(this);

    @SuppressWarnings("deprecation")
    public SplashView(Context context, SettingViewController appCallback, Intent fromIntent,
                      BundleContext bundleContext) {
        super(context);
        mContext = context;
        this.hostView = appCallback;
        launchIntent = fromIntent;
        // A missing extra defaults to -1, so only an explicit BACK_VIEW value counts as a
        // back-view launch.
        fromBackView = launchIntent != null && launchIntent.getIntExtra("back_view", -1)
                == BACK_VIEW;
        sceneCode = fromBackView ? "4" : "0";
        // For example, DELAY_MIN_TIME 2000 gives 1000 for back view.
        mSplashFinishDelay = fromBackView ? DELAY_MIN_TIME / 2 : DELAY_MIN_TIME;
        Logging.d(TAG, "mSplashFinishDelayMin = " + mSplashFinishDelay);

        // The server value is in seconds. Only 1..9 is accepted: 5 gives 5000 ms, while 0 or 12
        // give the default of 4000, or 3000 for back view (4000 * 3 / 4).
        int splashDisplayTime = BlcConfig.getConfigValue("110148");
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "splashDelay Time : " + splashDisplayTime);
        }
        if (splashDisplayTime <= 0 || splashDisplayTime > 9) {
            splashDelay = fromBackView ? SPLASH_DELAY * 3 / 4 : SPLASH_DELAY;
        } else {
            splashDelay = 1000 * splashDisplayTime;
        }

        // Time already spent on a pre-splash is taken off the budget. With splashDelay 4000, 1500
        // gives 2500, and 5000 gives 0, which the floor below raises to 1000.
        long preSplashStartTime = launchIntent != null ? launchIntent.getLongExtra(
                "extra_pre_splash_show_time", 0) : 0;
        if (preSplashStartTime <= 0) {
            splashShowTime = splashDelay;
        } else {
            if (preSplashStartTime >= splashDelay) {
                splashShowTime = 0;
            } else {
                splashShowTime = (int) (splashDelay - preSplashStartTime);
            }
        }
        //设置最低时长
        splashShowTime = Math.max(splashShowTime, 1000);

        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "SplashView Time : " + splashShowTime + ", before : "
                    + preSplashStartTime);
        }

        // start bind core
        this.bundleContext = bundleContext;
        // Nothing in this class assigns mMainProcess or mAssistService, so onConnected returns
        // early while either is still null.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    /**
     * Reconciles the floating-window notice of type 1036 with the float window service, and needs
     * mAssistService to be set.
     */
    public void checkFloatWindowNotice() {
        if (mAssistService != null) {
            NoticeManager noticeManager = mAssistService.getNoticeManager();
            if (noticeManager != null) {
                NoticeItem item = noticeManager.getlNoticeDataByType(1036);
                // The service locator may return null. The window is dismissed only when no notice
                // exists and a window is present.
                FloatWindowManager floatWindow = (FloatWindowManager) ServiceLocator.acquireService(mContext, 40);
                // With a notice and a window, a msg id equal to the stored msg_id drops the notice
                // and hides the window. Any other id updates the window and downloads its resource
                // when one is named.
                if (item != null && floatWindow != null) {
                    String floatWindowRes = item.mFloatWindowRes;
                    long startTime = item.mStartTime;
                    long endTime = item.mEndTime;
                    int msgId = item.mMsgId;
                    // RunConfig falls back to 0 when msg_id was never stored.
                    if (msgId == RunConfig.getInt("msg_id", 0)) {
                        noticeManager.removeListMenuItem(item.mMsgId);
                        floatWindow.dismiss();
                    } else {
                        floatWindow.setMessageInfo(msgId, startTime, endTime);
                        DownloadHelperImpl impl = new DownloadHelperImpl(mContext, mAssistService.getDownloadHelper());
                        if (!TextUtils.isEmpty(floatWindowRes)) {
                            floatWindow.startDownload(floatWindowRes, impl);
                        }
                    }
                } else if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }
        }
    }

    /**
     * Marks the splash as closed. If the config is not ready yet, handleConfigResult performs the
     * switch later, so the order of the two calls does not matter.
     */
    protected void closeSplash2() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "closeSplash()");
        }
        splashClosed = true;
        if (configReady) {
            switchToEntryView2();
        }
    }

    /**
     * Routes to the entry view exactly once per call, after cancelling every timer so that no late
     * message fires into the next view.
     */
    private void switchToEntryView2() {
        handler.removeCallbacksAndMessages(null);
        // An intent is created when none exists, so the prefetched operation data is not lost on
        // launches without an intent.
        if (firstPageData != null) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "switchToEntryView()... mFirstPageData != null");
                Logging.i(TAG, "mFirstPageData.length" + firstPageData.length);
            }
            if (launchIntent == null) {
                launchIntent = new Intent();
            }
            launchIntent.putExtra("extra_prefetch_operation_data", firstPageData);
        }
        EntryViewLauncher.routeEntry(mContext, hostView, mMainProcess, mAssistService, launchIntent);
    }

    /**
     * Mirror of closeSplash2: marks the config as ready and switches only when the splash is
     * already closed.
     */
    final void handleConfigResult() {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "handleConfigResult()");
        }
        configReady = true;
        if (splashClosed) {
            switchToEntryView2();
        }
    }

    /**
     * Fixed view type constant for this page.
     */
    @Override
    public int getViewType() {
        return 768;
    }

    @Override
    public View getView() {
        return createView();
    }

    /**
     * A non-null intent replaces launchIntent. splashAdView must already exist, because getView or
     * createView runs first.
     */
    @Override
    public void onShow(Intent bundle, boolean needAnim) {
        if (bundle != null) {
            launchIntent = bundle;
        }
        DisplayUtils.setSystemUIFullScreen(mContext, splashAdView.getRootView());
        // resumedFromDialog is never cleared here, so every later onShow also schedules a finish
        // after mSplashFinishDelay.
        if (resumedFromDialog) {
            handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, mSplashFinishDelay);
        }
    }

    /**
     * Leaves full screen and, if the download dialog is up, dismisses it and records that, so the
     * next onShow restarts the finish timer.
     */
    @Override
    public void onHide() {
        DisplayUtils.setSystemUINotFullScreen(mContext, splashAdView.getRootView());
        if (adLoaded) {
            LogAgent.uploadLogByType(1);
        }
        if (adDownloadDialog != null && adDownloadDialog.isShowing()) {
            resumedFromDialog = true;
            adDownloadDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog without touching resumedFromDialog, unlike onHide.
     */
    private void dismissAdDialog() {
        if (adDownloadDialog != null && adDownloadDialog.isShowing()) {
            adDownloadDialog.dismiss();
        }
    }

    /**
     * Releases listeners, services, the loader, the views and the download helper, then writes the
     * failure logs, and finally clears the timers and the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (operationContentLoader != null) {
            operationContentLoader.removeListener(this);
        }

        if (mAssistService != null) {
            mAssistService.removeClientConfig(configCallback);
        }

        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);

        if (cloudAdLoader != null) {
            cloudAdLoader.cancel();
        }

        if (splashAdView != null) {
            splashAdView.recycle();
            splashAdView.destroyWebView();
        }
        if (mDownloadHelper != null) {
            mDownloadHelper.destory();
            mDownloadHelper = null;
        }
        // Request cost is measured up to now while the request is still open; for example, a start
        // at 1000 and an end at 1800 give 800.
        long requestCost = 0;
        long imageCost = 0;
        long displayCost = 0;
        if (requestEndTime == 0) {//请求广告未结束
            requestCost = System.currentTimeMillis() - requestStartTime;
        } else {
            requestCost = requestEndTime - requestStartTime;
        }

        // Image cost counts only once a download has started. Display cost counts only after a
        // successful load, measured from the load's end until now.
        if (imageStartTime > 0) {
            if (imageEndTime <= 0) {//有广告图片资源，但加载中
                imageCost = System.currentTimeMillis() - imageStartTime;
            } else {//加载资源完成
                imageCost = imageEndTime - imageStartTime;
                if (isImageLoaded) {
                    displayCost = System.currentTimeMillis() - imageEndTime;
                }
            }
        }

        // A missing ad counts as type 0, the image type, so the logs below still apply.
        int adType = 0;
        if (ad != null) {
            adType = ad.mMatType;
        }

        // Cancel case: the page is destroyed before both flags are set, while a cloud request is
        // pending or no request finished, and the ad is an image.
        if (!isConfigAndCloseReady() && (adLoaded || !loadAdCalled) && adType == 0) {
            logFailure("d_failure", "cancel", null, null, null);
            // The reason recorded is the first stage not reached: request, material result,
            // successful material, then image processing.
            if (needRequestAd && !imageProcessStarted) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "Cancel: " + requestCost + "," + imageCost + "," + displayCost);
                }

                // Costs are joined as request_image_display, for example "800_0_0".
                String costStr = requestCost + "_" + imageCost + "_" + displayCost;

                if (!requestOver) {
                    TreeMap<String, String> log = buildSettleLog(mContext, "fail", "err_cancel_req_ad", sceneCode, costStr, "");
                    LogAgent.collectOpLog(log, "oplog_settle");
                } else if (!imageLoadResult) {
                    TreeMap<String, String> log = buildSettleLog(mContext, "fail", "err_cancel_req_ad_mat", sceneCode, costStr, "");
                    LogAgent.collectOpLog(log, "oplog_settle");
                } else if (!isImageLoaded) {
                    TreeMap<String, String> log = buildSettleLog(mContext, "fail", "err_cancel_req_ad_mat_fail", sceneCode, costStr, "");
                    LogAgent.collectOpLog(log, "oplog_settle");
                } else if (!imageProcessStarted) {
                    TreeMap<String, String> log = buildSettleLog(mContext, "fail", "err_cancel_img_proc", sceneCode, costStr, "");
                    LogAgent.collectOpLog(log, "oplog_settle");
                } else {
                    TreeMap<String, String> log = buildSettleLog(mContext, "fail", "other", sceneCode, costStr, "");
                    LogAgent.collectOpLog(log, "oplog_settle");
                }
            }
        }
        // Timeout case: both flags are set, an ad was wanted, and the request either never
        // finished or finished through the timeout result.
        if (isConfigAndCloseReady() && needRequestAd && (!loadAdCalled || requestTimeout) && adType == 0) {
            logFailure("d_failure", "timeout", null, null, null);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "FT78004: " + requestCost + "," + imageCost + "," + displayCost);
            }

            String costStr = requestCost + "_" + imageCost + "_" + displayCost;

            // The stages are checked in the same order as in the cancel case, but these logs also
            // carry imageUrl and write an FT18001 failure record with the costs that are known.
            if (!requestOver) {
                logFailure("d_failure", "timeout_req_ad", null, null, null);
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "timeout_req_ad", sceneCode, costStr, imageUrl);
                LogAgent.collectOpLog(log, "oplog_settle");
            } else if (!imageLoadResult) {
                logFailure("d_failure", "timeout_req_ad_mat", requestEndTime - requestStartTime + "", null, null);
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "timeout_req_ad_mat", sceneCode, costStr, imageUrl);
                LogAgent.collectOpLog(log, "oplog_settle");
            } else if (imageLoadResult && !isImageLoaded) {
                logFailure("d_failure", "timeout_req_ad_mat_fail", requestEndTime - requestStartTime + "", null, null);
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "timeout_req_ad_mat_fail", sceneCode, costStr, imageUrl);
                LogAgent.collectOpLog(log, "oplog_settle");
            } else if (!imageProcessStarted) {
                // The image stage is measured from the request's end to the image's end.
                logFailure("d_failure", "timeout_img_proc", requestEndTime - requestStartTime + "",
                        imageEndTime - requestEndTime + "", null);
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "timeout_img_proc", sceneCode, costStr, imageUrl);
                LogAgent.collectOpLog(log, "oplog_settle");
            } else {
                // Display cost here is the time since splashStartTime.
                logFailure("d_failure", "timeout_error", null, null, String.valueOf(System.currentTimeMillis() - splashStartTime));
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "timeout_error", sceneCode, costStr, imageUrl);
                LogAgent.collectOpLog(log, "oplog_settle");
            }
        }

        // Runs after logging so that no timer fires on the destroyed page.
        handler.removeCallbacksAndMessages(null);
        dismissAdDialog();
    }

    /**
     * Nothing to do here; onShow takes a new intent when it is non-null.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Starts the splash clock and the full-budget finish timer, then reuses or creates the ad
     * view. It must run before onShow, onHide or any ad display.
     */
    public View createView() {
        splashStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, splashDelay);

        if (splashAdView == null) {
            splashAdView = new SplashAdView(mContext);
        }
        splashAdView.initViews();

        return splashAdView.getRootView();
    }

    /**
     * Both branches differ only in the gate method and the time-stamp key. A third-party SDK ad is
     * tried first, then a cloud request sized to the screen minus the view's reserved height.
     */
    private void onNetworkAvailable(int width, int height) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "network available mFromIntent = " + launchIntent + ", width = " + width + ", height = " + height);
        }
        // The intent is read again here rather than using fromBackView, so an intent given to
        // onShow can change the branch.
        if (launchIntent != null && launchIntent.getIntExtra("back_view", -1)
                == BACK_VIEW) {
            needRequestAd = shouldRequestAdBack();
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "backView mNeedRequestAd = " + needRequestAd);
            }
            if (needRequestAd) {
                // A successful third-party display returns without posting a timeout result, which
                // leaves the full-budget timer from createView in place.
                int displayType = AdLayoutFactory.getThirdPartyType();
                if (displayType != 0 && AdLayoutFactory.showThirdPartyAd(splashAdView.getThirdPartyView(),
                        displayType, mContext, this)) {
                    splashAdView.showThirdPartySdk();
                    requestStartTime = System.currentTimeMillis();
                    mMainProcess.setLong(KEY_LAST_BACK_SPLASH_AD_REQUEST_TIME, requestStartTime);
                    return;
                }
                boolean pass = cloudAdLoader.requestAd(width, height - splashAdView
                        .getViewHeight());
                if (pass) {
                    // For example, splashShowTime 2500 posts a timeout result after 2500 ms unless
                    // a later postDelayedMessage replaces it.
                    postDelayedMessage(splashShowTime, RESULT_REQ_AD_TIMEOUT);
                    adLoaded = true;
                    requestStartTime = System.currentTimeMillis();
                    mMainProcess.setLong(KEY_LAST_BACK_SPLASH_AD_REQUEST_TIME, requestStartTime);
                    return;
                }
            }
        } else {
            needRequestAd = shouldRequestAd();
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "mNeedRequestAd = " + needRequestAd);
            }
            if (needRequestAd) {
                int displayType = AdLayoutFactory.getThirdPartyType();
                if (displayType != 0 && AdLayoutFactory.showThirdPartyAd(splashAdView.getThirdPartyView(),
                        displayType, mContext, this)) {
                    splashAdView.showThirdPartySdk();
                    requestStartTime = System.currentTimeMillis();
                    mMainProcess.setLong(KEY_LAST_SPLASH_AD_REQUEST_TIME, requestStartTime);
                    return;
                }
                boolean pass = cloudAdLoader.requestAd(width, height - splashAdView
                        .getViewHeight());
                if (pass) {
                    postDelayedMessage(splashShowTime, RESULT_REQ_AD_TIMEOUT);
                    adLoaded = true;
                    requestStartTime = System.currentTimeMillis();
                    mMainProcess.setLong(KEY_LAST_SPLASH_AD_REQUEST_TIME, requestStartTime);
                    return;
                }
            }
        }
        // When no ad was requested or accepted, the full-budget finish timer is replaced by the
        // short finish delay of 2000 or 1000 ms.
        handler.removeMessages(MSG_REQ_ALL_COMPLETED);
        handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, mSplashFinishDelay);
    }

    /**
     * True once the page has committed to leaving; most ad callbacks stop here.
     */
    private boolean isConfigAndCloseReady() {
        return configReady && splashClosed;
    }

    /**
     * 请求广告结束回调
     *
     * @param type 结束类型
     */
    final void onRequestFinished(int type) {
        // Records that a result arrived and whether it was the timeout, then lets
        // handleSplashFinishedDelay schedule the finish.
        loadAdCalled = true;
        requestTimeout = (type == RESULT_REQ_AD_TIMEOUT);
        handleSplashFinishedDelay();
    }

    /**
     * 根据当前状态延迟结束闪屏
     */
    private void handleSplashFinishedDelay() {
        // Does nothing once leaving has started or before any request result. Existing finish
        // messages are not removed, so more than one may be pending.
        if (isConfigAndCloseReady() || !loadAdCalled) {
            return;
        }
        // Past the budget or with content ready, the finish waits only for the minimum; for
        // example, 500 ms since start with a 2000 minimum posts after 1500.
        if (isTimeout() || operationContentReady) {
            long duration = System.currentTimeMillis() - splashStartTime;
            if (duration < mSplashFinishDelay) {
                handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, mSplashFinishDelay - duration);
            } else {
                handler.sendEmptyMessage(MSG_REQ_ALL_COMPLETED);
            }
        } else {
            // Otherwise it waits out the full budget: 1200 ms elapsed of 4000 posts after 2800.
            long duration = System.currentTimeMillis() - splashStartTime;
            handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, splashDelay
                    - duration);
        }
    }

    /**
     * Strictly greater, so exactly splashDelay elapsed does not yet count as a timeout.
     */
    private boolean isTimeout() {
        long duration = System.currentTimeMillis() - splashStartTime;

        return duration > splashDelay;
    }

    /**
     * Receives the cloud result, a null item meaning nothing was served. Each path that does not
     * return posts an immediate failure result.
     */
    @Override
    public void showAd(NetAdInfoItem item, int result) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onOperationEnd(" + item + ")");
        }
        // Clearing adLoaded here keeps onHide and onDestroy from treating the request as pending.
        adLoaded = false;
        requestOver = true;
        requestEndTime = System.currentTimeMillis();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "checkViewFinished() = " + isConfigAndCloseReady());
        }

        // A result that arrives after leaving has started is recorded but not shown.
        if (isConfigAndCloseReady()) {
            return;
        }

        if (item != null) {
            ad = item;
            noticeUrl = ad.mNoticeUrl;
            ignoreNoticeUrl = ad.mIgnoreNoticeUrl;
            adShowTime = item.mShowTime;
            // Material is loaded only on a fast network with an SD card present; otherwise the
            // code falls through to the failure result.
            int networkType = NetworkUtils.getNetSubType(mContext);
            boolean active = NetworkUtils.NetworkType.isFastNetwork(networkType)
                    && SdCardUtils.checkSDCardStatus();
            if (active) {
                int type = item.mMatType;
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "type = " + type);
                }
                // Type 0 downloads an image and waits for onDrawableResult. Types 1 and 2 post
                // video and HTML display messages, and type 3 posts the action message when it has
                // a parameter.
                switch (type) {
                case 0://图片广告
                    imageUrl = item.getMatUrl();
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "mImageUrl = " + imageUrl);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        //图片开始下载
                        imageStartTime = System.currentTimeMillis();
                        cloudAdLoader.loadImage(imageUrl);
                        return;
                    } else {
                        TreeMap<String, String> log = buildSettleLog(mContext, "fail",
                                "d_failure_no_img_url", sceneCode,
                                null, "");
                        LogAgent.collectOpLog(log, "oplog_settle");
                        logResult("fail", "native", false);
                    }
                    break;
                case 1:
                    videoUrl = item.getMatUrl();
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "videoUrl = " + videoUrl);
                    }
                    if (!TextUtils.isEmpty(videoUrl)) {
                        handler.sendEmptyMessage(MSG_VIDEO_AD);
                        return;
                    } else {
                        TreeMap<String, String> log = buildSettleLog(mContext, "fail",
                                "d_failure_no_video_url", sceneCode, null, "");
                        LogAgent.collectOpLog(log, "oplog_settle");
                        logResult("fail", "video", false);
                    }
                    break;
                case 2:
                    String imageUrl = item.getMatHtml();
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "imageUrl = " + imageUrl);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        handler.sendEmptyMessage(MSG_H5_AD);
                        return;
                    } else {
                        TreeMap<String, String> log = buildSettleLog(mContext, "fail",
                                "d_failure_no_html_url", sceneCode, null, "");
                        LogAgent.collectOpLog(log, "oplog_settle");
                        logResult("fail", "h5", false);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(item.mActionParam)) {
                        handler.sendEmptyMessage(MSG_ACTION_AD);
                        return;
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            // A result of 0 with no item is logged as "no content", any other result as a request
            // failure.
            if (result == 0) {
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "d_failure_no_content", sceneCode, null, "");
                LogAgent.collectOpLog(log, "oplog_settle");
            } else {
                TreeMap<String, String> log = buildSettleLog(mContext, "fail", "d_failure_req_fail", sceneCode, null, "");
                LogAgent.collectOpLog(log, "oplog_settle");
            }
        }

        // A zero delay replaces any pending timeout, so the failure result is handled next.
        postDelayedMessage(0, RESULT_REQ_AD_FAILED);
    }

    /**
     * Keeps at most one pending MSG_REQ_AD_RESULT with the type in arg1. A later call overrides an
     * earlier one; for example, the 2500 ms request timeout is replaced by a 4000 ms countdown
     * once the ad shows.
     */
    private void postDelayedMessage(int delay, int type) {
        handler.removeMessages(MSG_REQ_AD_RESULT);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_REQ_AD_RESULT, type, 0), delay);
    }

    /**
     * Fullscreen ads hide the splash image and others show it under the ad. This page is
     * registered as the view listener so clicks and cancels come back here.
     */
    private void showAdImage(boolean isGif, Drawable result) {
        if (splashAdView != null && ad != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isFullscreen = " + ad.mIsfullscreen);
            }
            if (ad.mIsfullscreen) {
                splashAdView.hideSplashImage();
            } else {
                splashAdView.showSplashImage();
            }
            splashAdView.setListener(this);
            splashAdView.showImageAd(ad.mPlatformId, isGif, result, ad.getMatUrl(), ad.mAdSource);
        }
    }

    /**
     * Same layout choice as showAdImage. The countdown starts later, in onVideoPrepared.
     */
    final void showAdVideo() {
        if (splashAdView != null && ad != null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isFullscreen = " + ad.mIsfullscreen);
            }
            if (ad.mIsfullscreen) {
                splashAdView.hideSplashImage();
            } else {
                splashAdView.showSplashImage();
            }
            splashAdView.setListener(this);
            splashAdView.showVideoAd(ad.mPlatformId, ad.getMatUrl(), ad.mAdSource);
        }
    }

    /**
     * Advances the progress bar one step and reposts the next step with the same interval. A
     * negative process stops the ticking.
     */
    final void onProcessTick(int process, int time) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "process = " + process + ", delay_time = " + time);
        }
        if (process >= 0) {
            int nextProcess = process + 1;
            splashAdView.setProgress(nextProcess);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE_PROGRESS,
                    nextProcess, time), time);
        }
    }

    /**
     * Shows the HTML material, reports the impression URLs and logs success with type "h5".
     */
    final void showAdH5() {
        if (splashAdView != null && ad != null) {
            if (ad.mIsfullscreen) {
                splashAdView.hideSplashImage();
            } else {
                splashAdView.showSplashImage();
            }
            splashAdView.showHtmlAd(ad.mPlatformId, ad.getMatHtml(), this);
            adProcessor.reportUrls(noticeUrl);
            logResult("suc", "h5", true);
            TreeMap<String, String> log = buildSettleLog(mContext, "suc", "", sceneCode, null, "");
            LogAgent.collectOpLog(log, "oplog_settle");
        }
    }

    /**
     * Asks for RECORD_AUDIO on API 23 and above only when the context is an Activity. The request
     * is asynchronous, so the action ad is shown without waiting for the answer.
     */
    final void checkPermissionAndStart() {
        if (!RequestPermissionUtil.checkPermission(mContext, Manifest.permission.RECORD_AUDIO)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                }
            }
        }
        showAdAction();
    }

    /**
     * Shows the action parameter in a web view and reports the impression, then starts the
     * countdown and progress the same way the image path does.
     */
    private void showAdAction() {
        if (splashAdView != null && ad != null) {
            if (ad.mIsfullscreen) {
                splashAdView.hideSplashImage();
            } else {
                splashAdView.showSplashImage();
            }
            String url = ad.mActionParam;
            splashAdView.showWebAd(url, this);
            adProcessor.reportUrls(noticeUrl);
            // A show time of 0 falls back to splashDelay. The step interval is the delay divided
            // by the progress maximum; for example, 4000 with a maximum of 100 gives 40 ms.
            int delay = adShowTime == 0 ? splashDelay : adShowTime;
            postDelayedMessage(delay, RESULT_TIMEOUT_COUNTDOWN);

            handler.removeMessages(MSG_REQ_ALL_COMPLETED);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PROGRESS, 0, delay
                    / splashAdView.getProgressMax()));
        }
    }

    /**
     * Records only that loading finished, with its outcome and end time. onDrawableResult decides
     * whether to show the image.
     */
    @Override
    public void onLoadResult(boolean result) {
        imageLoadResult = true;
        isImageLoaded = result;
        imageEndTime = System.currentTimeMillis();
    }

    /**
     * Marks image processing as started and clears the pending-request flag before checking
     * whether the page is already leaving.
     */
    @Override
    public void onDrawableResult(boolean isGif, boolean imgMatch, final Drawable drawable) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onProcessImgFinish: isGIf = " + isGif + ", isImgMatch = " + imgMatch + ", drawable = " +
                    "" + drawable);
        }
        imageProcessStarted = true;
        adLoaded = false;
        if (isConfigAndCloseReady()) {
            return;
        }
        // A fitting image is shown with a countdown of adShowTime or splashDelay, and the
        // full-budget timer is cancelled.
        if (imgMatch) {
            showAdImage(isGif, drawable);
            int delay = adShowTime == 0 ? splashDelay : adShowTime;
            postDelayedMessage(delay, RESULT_TIMEOUT_COUNTDOWN);
            handler.removeMessages(MSG_REQ_ALL_COMPLETED);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PROGRESS, 0, delay
                    / splashAdView.getProgressMax()));
            adProcessor.reportUrls(noticeUrl);
            TreeMap<String, String> log = buildSettleLog(mContext, "suc", "", sceneCode, null, "");
            LogAgent.collectOpLog(log, "oplog_settle");
        } else {
            // A non-fitting image reports the ignore URLs and posts an immediate failure result.
            adProcessor.reportUrls(ignoreNoticeUrl);
            postDelayedMessage(0, RESULT_REQ_AD_FAILED);
        }
    }

    /**
     * Both size getters return 0 until the ad view exists.
     */
    @Override
    public int getTargetWidth() {
        return splashAdView != null ? splashAdView.getScreenWidth() : 0;
    }

    @Override
    public int getTargetHeight() {
        return splashAdView != null ? splashAdView.getAvailableHeight() : 0;
    }

    /**
     * False until an ad item has been received.
     */
    @Override
    public boolean isFullScreen() {
        return ad != null ? ad.mIsfullscreen : false;
    }

    /**
     * 根据获取的配置信息判断是否需要请求开屏广告
     *
     * @return boolean value
     */
    private boolean shouldRequestAd() {
        // 需要屏蔽小程序，则不请求广告 需要屏蔽所有的广告，则不请求广告 服务端配置，为不请求，则不请求
        if (Logging.isDebugLogging()) {
            // Debug-only logging of the three server values checked below.
            Logging.i(
                    TAG,
                    "mAssistService.getConfigValue(BlcConfigConstants.C_ALL_APP_SHOW) = "
                            + BlcConfig.getConfigValue("110137"));
            Logging.i(
                    TAG,
                    "mAssistService.getConfigValue(BlcConfigConstants.C_SHOW_ALL_ADVERTISEMENT_CONFIG) = "
                            + BlcConfig
                            .getConfigValue("110087"));
            Logging.i(
                    TAG,
                    "mAssistService.getConfigValue(BlcConfigConstants.C_SPLASH_REQUEST) = "
                            + BlcConfig
                            .getConfigValue("110040"));
        }
        // Each of the three server values must be exactly 1; any other value, including a missing
        // one, blocks the request.
        if ((1 != BlcConfig.getConfigValue("110137"))
                || (1 != BlcConfig.getConfigValue("110087"))
                || (1 != BlcConfig.getConfigValue("110040"))) {
            return false;

        } // 网络不可用，则不请求
        // The checks run in order: network type, SD card, storage permission, throttle, then the
        // user setting. The first one that fails returns false.
        boolean result = true;
        int networkType = NetworkUtils.getNetSubType(mContext);
        boolean networkAvailable = NetworkUtils.NetworkType.isFastNetwork(networkType);
        if (!networkAvailable) {
            return false;
        }
        // 没有SD卡，则不请求
        boolean sdCardAvailable = SdCardUtils.checkSDCardStatus();
        if (!sdCardAvailable) {
            return false;
        }
        // 没有访问存储卡权限，则不请求

        boolean permissionAvailable = RequestPermissionUtil.checkPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permissionAvailable) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "external storage permission is not available");
            }
            return false;
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "network available");
            }
        }

        // 请求的时间间距不足15分钟，不请求
        long adSplashRequestInterval = 15 * 60 * 1000;
        // Requests are throttled to one per 900000 ms (15 minutes); for example, a request 10
        // minutes after the last returns false.
        long last = mMainProcess.getLong(KEY_LAST_SPLASH_AD_REQUEST_TIME);
        if ((System.currentTimeMillis() - last) < adSplashRequestInterval) {
            result = false;
            return result;
        }

        // The setting value is read from the static AssistSettings; the instance only has to be
        // non-null for the check to run.
        IAssistSettings assistSettings = mAssistService.getSettings();
        if (Logging.isDebugLogging()) {
            String value = "null";
            if (assistSettings != null) {
                value = String.valueOf(AssistSettings.getBoolean(
                        "is_cancel_ad_jump_splash_screen", false));
            }

            Logging.i(TAG,
                    "assistSettings.getBoolean(AssistSettingsConstants.IS_CANCEL_AD_SPLASH_SCREEN, false) = "
                            + value);
        }
        if (assistSettings != null
                && AssistSettings.getBoolean(
                "is_cancel_ad_jump_splash_screen", false)) {
            result = false;
        }

        return result;
    }

    /**
     * Back-view gate: it skips the ad for launch type 1824, then applies the same server values, a
     * network policy, storage permission, the SD card and an hourly throttle.
     */
    private boolean shouldRequestAdBack() {
        // 如果指定了直接跳转某页面，则不显示广告
        if (launchIntent != null
                && launchIntent.getIntExtra("launch_view_from_type", -1) == 1824) {
            return false;
        }
        // 需要屏蔽小程序，则不请求广告 需要屏蔽所有的广告，则不请求广告 服务端配置，为不请求，则不请求
        if ((1 != BlcConfig.getConfigValue("110137"))
                || (1 != BlcConfig.getConfigValue("110087"))
                || (1 != BlcConfig.getConfigValue("110040"))) {
            return false;
        }

        // Network policy: 0 never requests, 1 needs Wi-Fi, 3 needs a fast network, and any other
        // value adds no network check.
        switch (BlcConfig.getConfigValue("110091")) {
            case 0:
                return false;
            case 1:
                if (!NetworkUtils.isWifiNetworkType(mContext)) {
                    return false;
                }
                break;
            case 3:
                if (!NetworkUtils.NetworkType
                        .isFastNetwork(NetworkUtils.getNetSubType(mContext))) {
                    return false;
                }
                break;

            default:
                break;
        }

        // 没有访问存储卡权限，则不请求
        boolean permissionAvailable = RequestPermissionUtil.checkPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!permissionAvailable) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "external storage permission is not available");
            }
            return false;
        }
        // 没有SD卡，则不请求
        boolean sdCardAvailable = SdCardUtils.checkSDCardStatus();
        if (!sdCardAvailable) {
            return false;
        }

        // The interval is in hours and clamped to 1..24, so 0 or 30 both become 1.
        int requestInterval = BlcConfig
                .getConfigValue("110090");
        if ((requestInterval < 1) || (requestInterval > 24)) {
            requestInterval = 1;
        }

        // The product is int arithmetic, and its largest value, 24 hours = 86400000 ms, fits in an
        // int. For example, 6 gives 21600000.
        long backViewAdRequestInterval = requestInterval * 60 * 60 * 1000;
        long last = mMainProcess
                .getLong(KEY_LAST_BACK_SPLASH_AD_REQUEST_TIME);
        if ((System.currentTimeMillis() - last) < backViewAdRequestInterval) {
            return false;
        }

        return true;
    }

    /**
     * 已允许联网，开始请求广告流程
     */
    final void onConnected() {
        // Entry point once the network is allowed. It does nothing past the statistics until both
        // services are bound.
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onConnected");
        }
        if (mAssistService != null) {
            LogAgent.collectOpenSettings();
            if (fromBackView) {
                LogAgent.collectStatLog("1414", 1);
            } else {
                LogAgent.collectStatLog("1413", 1);
            }
        }

        if (mMainProcess == null || mAssistService == null) {
            return;
        }
        int width = PhoneInfoUtils.getAbsScreenWidth(mContext);
        int height = PhoneInfoUtils.getAbsScreenHeight(mContext);
        // Screen size is stored only when both sides are positive.
        if (width > 0 && height > 0) {
            mMainProcess.setInt(4132, width);
            mMainProcess.setInt(4133, height);
        }
        // With no network, both flags are set so the page leaves after 1000 ms. needRequestAd
        // stays false, so onDestroy writes neither failure log.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            splashClosed = true;
            configReady = true;
            handler.removeMessages(MSG_REQ_ALL_COMPLETED);
            handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, 1000);
            return;
        }
        // adProcessor must exist before any ad callback, because the show, click and video paths
        // call it without a null check.
        adProcessor = new AdProcessor(mContext, mAssistService);
        cloudAdLoader = new SplashAdManager(mContext, adProcessor, sceneCode);
        cloudAdLoader.setListener(this);
        // The ad request starts before operation content, so the ad timers are in place first.
        onNetworkAvailable(width, height);

        operationContentLoader = new OperationContentLoader(mContext);
        operationContentLoader.setListener(this);
        operationContentLoader.setAssistService(mAssistService);

        // getClientConfig also registers configCallback. The delayed MSG_REQ_CLIENT_CONFIG message
        // fires after splashDelay whether or not the callback has answered.
        boolean showChard = CommonSettingUtils.isShowOperationPage(mAssistService);
        boolean isOperationSplashOpen = mAssistService.getClientConfig(configCallback,
                "splash_trigger",
                false);
        handler.sendEmptyMessageDelayed(MSG_REQ_CLIENT_CONFIG,
                splashDelay);

        // Operation content is treated as ready when it is not wanted. Otherwise it is requested
        // only for a non-back-view launch with an intent, so a null intent leaves it unready until
        // the budget runs out.
        if (!showChard && !isOperationSplashOpen) {
            operationContentReady = true;
        } else if (launchIntent != null && launchIntent.getIntExtra("back_view", -1)
                != BACK_VIEW) {
            operationContentLoader.requestOperationContent();
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "SplashView requestOperationContent");
            }
        }
    }

    /**
     * Stores the prefetched data for switchToEntryView2, then re-evaluates when to finish.
     */
    @Override
    public void onOperationContentReady() {
        operationContentReady = true;
        firstPageData = operationContentLoader.getOperationData();
        handleSplashFinishedDelay();
    }

    /**
     * Forces every gate flag true and routes at once, then stops progress updates.
     */
    final void handleSplashFinished() {
        splashClosed = true;
        configReady = true;
        loadAdCalled = true;
        switchToEntryView2();
        handler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    /**
     * Logs the cancel with its display type, then leaves immediately.
     */
    @Override
    public void onCancel(int type) {
        logOpCode("FT18004", type, true);
        handleSplashFinished();
    }

    @Override
    public void onVideoEnd() {
        handleSplashFinished();
    }

    /**
     * A show time of 0 or less falls back to splashDelay. The countdown, progress and impression
     * report start only once the video is prepared.
     */
    @Override
    public void onVideoPrepared(int showTime) {
        adShowTime = showTime;
        int delay = adShowTime <= 0 ? splashDelay : adShowTime;
        postDelayedMessage(delay, RESULT_TIMEOUT_COUNTDOWN);
        handler.removeMessages(MSG_REQ_ALL_COMPLETED);
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.sendMessage(handler.obtainMessage(MSG_UPDATE_PROGRESS, 0, delay
                / splashAdView.getProgressMax()));
        adProcessor.reportUrls(noticeUrl);
        TreeMap<String, String> log = buildSettleLog(mContext, "suc", "", sceneCode, null, videoUrl);
        LogAgent.collectOpLog(log, "oplog_settle");
    }

    /**
     * Pausing cancels the finish, result and progress timers so the splash stays up, and reports
     * the click URLs.
     */
    @Override
    public void onVideoPause() {
        handler.removeMessages(MSG_REQ_ALL_COMPLETED);
        handler.removeMessages(MSG_REQ_AD_RESULT);
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        adProcessor.reportUrls(ad.mClickNoticeUrl);
    }

    /**
     * Finishes 300 ms after the view reports the end, without clearing other timers.
     */
    @Override
    public void onSplashFinish() {
        handler.sendEmptyMessageDelayed(MSG_REQ_ALL_COMPLETED, 300);
    }

    /**
     * Ignores clicks before an ad exists. Types other than 3 report clicks with the touch
     * coordinates substituted into the URLs.
     */
    @Override
    public void onAdClick(int way, String url) {
        if (ad == null) {
            return;
        }
        String replaceUrl = ad.mClickNoticeUrl;

        if (ad.mMatType != 3) {
            adProcessor.reportReplacedUrls(splashAdView.getDownX(),
                    splashAdView.getDownY(), splashAdView.getUpX(),
                    splashAdView.getUpY(), replaceUrl);
        }

        logOpCode("FT18003", way, true);

        // Ads of type 1 open an in-app page for action type 3 when the URL is http(s), and
        // otherwise a landing activity built from the voice fields.
        boolean isVipAd = ad.mType == 1;
        if (isVipAd) {
            if (ad.mMatType == 3) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    CommonSettingUtils.launchMmpActivity(mContext, url, true, -1);
                }
            } else {
                VoiceAdItem adCardItem = new VoiceAdItem();
                // 录音id
                adCardItem.setSemanticId(ad.mVoiceLibId);
                // session id
                adCardItem.setAdSid(ad.mSessionId);
                adCardItem.setAppId(ad.mVoiceAppId);
                String landingUrl = AdProcessor.replaceLandingUrl(splashAdView.getDownX(), splashAdView.getDownY(),
                        splashAdView.getUpX(), splashAdView.getUpY(), ad.mActionParam);
                adCardItem.setShowUrl(landingUrl);
                Intent intent = new Intent(mContext,
                        LandingActivity.class);
                intent.putExtra("voice_ad_item_extra", adCardItem);
                mContext
                        .startActivity(intent);
            }
        } else if (way == 2) {
            // Way 2 clicks substitute the coordinates into the URL, open http(s) URLs in the app
            // and hand other schemes to ACTION_VIEW, then hide the page.
            String tempUrl = url;
            tempUrl = AdProcessor.replaceLandingUrl(splashAdView.getDownX(), splashAdView.getDownY(),
                    splashAdView.getUpX(), splashAdView.getUpY(), tempUrl);
            if (!TextUtils.isEmpty(tempUrl)) {
                if (URLUtil.isHttpUrl(tempUrl) || URLUtil.isHttpsUrl(tempUrl)) {
                    CommonSettingUtils.launchMmpActivity(mContext, tempUrl, true, -1);
                } else {
                    // Any failure to start the deep link, such as no matching activity, is
                    // swallowed.
                    Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                    try {
                        mContext.startActivity(deepLinkIntent);
                    } catch (Exception e) {
                    }
                }
            }
            onHide();
        } else {
            // Other clicks are handed to adProcessor with this page as the DownloadAdListener. A
            // SecurityException is logged only in debug builds.
            try {
                adProcessor.handleAdClick(splashAdView.getDownX(), splashAdView.getDownY(),
                        splashAdView.getUpX(), splashAdView.getUpY(), ad, this,
                        1);
            } catch (SecurityException e) {
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "error on handle adclick: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Does nothing without the assist service, and creates the download helper on first use.
     */
    @Override
    public void processDownloadAd(final NetAdInfoItem item) {
        if (mAssistService != null) {
            if (mDownloadHelper == null) {
                mDownloadHelper = new DownloadHelperImpl(mContext, mAssistService.getDownloadHelper());
            }
            DownloadObserverInfo info = mDownloadHelper.getDownloadInfo(item.mActionParam);
            // When the download handler deals with the click itself, no dialog is shown.
            if (AppDownloadHandler.handleAppDownloadClick(mContext, info,
                    item.mPkgName, mAssistService)) {
                return;
            }
            // The pending ad result is cancelled so the splash does not finish under the dialog.
            // Any older dialog is dismissed before a new one replaces it.
            handler.removeMessages(MSG_REQ_AD_RESULT);
            dismissAdDialog();
            adDownloadDialog = DialogUtils.createAdDownloadDialog(mContext,
                    new RemoveAdClickListener(this, item), new DownloadClickListener2(this, item));
            if (adDownloadDialog != null) {
                adDownloadDialog.setOnCancelListener(new DialogCancelListener2(this));
                adDownloadDialog.show();
            }
        }
    }

    /**
     * Builds an FT18001 failure record with the net type and scene. Each cost field is added only
     * when its string is non-empty.
     */
    private void logFailure(String failureKey, String failureValue, String requestCost,
            String imageCost, String displayCost) {
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", "FT18001");
        log.put("d_ret", "fail");
        int subType = NetworkUtils.getNetSubType(mContext);
        String netType = NetworkUtils.NetworkType.getNetworkType(subType);
        log.put("d_net", netType);
        log.put("d_scene", sceneCode);

        log.put(failureKey, failureValue);
        if (!TextUtils.isEmpty(requestCost)) {
            log.put("d_cost_req_ad", requestCost);
        }
        if (!TextUtils.isEmpty(imageCost)) {
            log.put("d_cost_req_ad_mat", imageCost);
        }
        if (!TextUtils.isEmpty(displayCost)) {
            log.put("d_cost_splash_show", displayCost);
        }
        LogAgent.collectOpLog(log, "oplog_settle");
    }

    /**
     * Builds an FT18002 result record. toUpload chooses the collectOpLog overload that takes the
     * oplog_settle tag.
     */
    private void logResult(String result, String type, boolean toUpload) {
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", "FT18002");
        log.put("d_ret", result);
        log.put("d_type", type);
        int subType = NetworkUtils.getNetSubType(mContext);
        String netType = NetworkUtils.NetworkType.getNetworkType(subType);
        log.put("d_net", netType);
        log.put("d_scene", sceneCode);
        if (toUpload) {
            LogAgent.collectOpLog(log, "oplog_settle");
        } else {
            LogAgent.collectOpLog(log);
        }
    }


    /**
     * 开屏广告操作统计
     */
    private void logOpCode(String opCode, int type, boolean toUpload) {
        // d_type comes from getDisplayType, so 0 is logged as "native" and any other value as
        // "h5".
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", opCode);
        log.put("d_type", getDisplayType(type));
        log.put("d_scene", sceneCode);
        if (toUpload) {
            LogAgent.collectOpLog(log, "oplog_settle");
        } else {
            LogAgent.collectOpLog(log);
        }
    }

    /**
     * Only 0 maps to "native"; every other way maps to "h5".
     */
    private String getDisplayType(int clickWay) {
        return clickWay == 0 ? "native" : "h5";
    }

    /**
     * Builds the FT78002 settle record. For example, fail with reason "timeout_req_ad", cost
     * "800_0_0" and an empty URL yields opcode, d_ret, d_failure, d_net, d_scene and d_cost, but
     * no d_url.
     */
    public TreeMap<String, String> buildSettleLog(Context context, String result,
            String reason, String sceneCode, String duration, String materialUrl) {
        TreeMap<String, String> logMap = new TreeMap<String, String>();
        logMap.put("opcode", "FT78002");
        logMap.put("d_ret", result);
        // The failure reason is added only for a "fail" result with a non-empty reason, so success
        // records never carry it.
        if (TextUtils.equals(result, "fail") && !TextUtils.isEmpty(reason)) {
            logMap.put("d_failure", reason);
        }
        int subType = NetworkUtils.getNetSubType(context);
        logMap.put("d_net", NetworkUtils.NetworkType.getNetworkType(subType));
        logMap.put("d_scene", sceneCode);
        if (!TextUtils.isEmpty(duration)) {
            logMap.put("d_cost", duration);
        }
        if (!TextUtils.isEmpty(materialUrl)) {
            logMap.put("d_url", materialUrl);
        }
        return logMap;
    }
}
