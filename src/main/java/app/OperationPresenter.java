/*
 * Runs the operation card list. It routes card taps, chosen by action code and layout code, to
 * stat and op logs, page launches and app downloads. It requests ads for banner slots and for ad
 * cards, and refreshes card rows as downloads and installs progress. Ad results come in through
 * the AdRequestCallback methods, are posted to a handler, and are matched back to cards through
 * the adRequests map, which is keyed by request id. Download and install events reach cards
 * through the downloadObservers map. The main and assist process services are bound in the
 * constructor through listener objects, and until they are set many paths return early or queue
 * work.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.helper.AdLogHelper;
import com.iflytek.inputmethod.ad.listener.DownloadAdListener;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadProcessor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements its own install, ad request and download ad listener interfaces. AppInstallWatcher
 * events land in onPackageAdded, ad results land in onAdRequestSuccess and onAdRequestFailure, and
 * ad downloads land in processDownloadAd.
 */
public class OperationPresenter extends BaseCardPresenter implements
        AppInstallListener, AdRequestCallback, DownloadAdListener {

    private static final String TAG = "OperationPresenter";

    Context context;
    private BundleContext bundleContext;
    /**
     * Set in createCardProvider rather than in the constructor. It supplies card positions, the
     * banner card, readiness of the assist side and ad request ids to nearly every method here.
     */
    OperationDataSource cardManager;
    private AppInstallWatcher bannerViewHelper;
    private BannerImageManager bannerController;
    private AppRecommendManager statsReporter;
    AdProcessor adProcessor;
    /**
     * Counts completed card loads since construction or since the last onRefresh. Only a count of
     * zero makes onCardsLoaded2 call loadInitialCards.
     */
    private int loadCount;
    /**
     * Holds the intent from the latest onStart. onShow, reportCardsExposure and the destroyed
     * branch of onCardsLoaded2 all read it.
     */
    private Intent intent;
    private SettingViewController router;
    IMainProcess mainProcess;
    AssistProcessService assistProcessService;
    private NewFeatureDialogManager operationView;
    private AppDownloadProcessor appDownloadProcessor;
    private Dialog dialog;
    public DownloadHelper downloadHelper;
    /**
     * Holds outstanding ad requests keyed by request id. Each entry is removed when its update or
     * failure is handled, so a second event for the same id is ignored.
     */
    private Map<Long, OperationCardData> adRequests = new HashMap<Long, OperationCardData>();
    /**
     * Collects banner positions (here) and shown cards (next field) while cardManager reports that
     * the assist side is not ready. They are stored instead of being used to request ads.
     */
    List<Integer> pendingPositions;
    List<OperationCardData> pendingCards;
    /**
     * Maps each card to the observer that maps download urls and package names to that card's item
     * rows. On every event the first observer that returns an index other than -1 claims the
     * event, and the loop stops.
     */
    Map<CardItem, AdDownloadObserver> downloadObservers = new HashMap<>();
    /**
     * True between onStart and onPause or onDestroy. It decides whether an exposure report is sent
     * now or held back.
     */
    boolean resumed = false;

    /**
     * Holds an exposure report for a load that finished while the presenter was not resumed.
     * onStart sends the report and clears both flags. Only the loadMore value of the latest such
     * load is kept.
     */
    private boolean pendingLoad = false;
    private boolean pendingLoadMore = false;

    private IntentConsumer operationPage;
    /**
     * Receives ad results as messages: what 1 for success, what 2 for failure.
     */
    private Handler handler = new OperationMessageHandler(this);

    /**
     * Passed to bindService and unBindService, so the same instances must be used in the
     * constructor and in onDestroy.
     */
    private BundleServiceListener mainServiceListener = new MainProcessServiceListener3(this);

    private BundleServiceListener assistServiceListener = new AssistServiceListener15(this);

    private DownloadTaskCallBack downloadCallBack = new DownloadStatusCallback5(this);

    public OperationPresenter(Context context, CardListView cardListView, SettingViewController router,
            BundleContext bundleContext, GetCardContentProtos.GetCardContentResponse initialData) {
        super(context, cardListView);
        this.context = context;
        this.router = router;
        // The router must also implement IntentConsumer, or this cast throws ClassCastException.
        operationPage = (IntentConsumer) router;
        pendingPositions = new ArrayList<>();
        pendingCards = new ArrayList<>();
        // Requires cardManager to have been assigned by createCardProvider before this line. The
        // prefetched response seeds the card data.
        cardManager.onPreFetched(initialData);
        this.bundleContext = bundleContext;
        bannerViewHelper = new AppInstallWatcher(context);
        bannerViewHelper.setListener(this);
        bannerController = new BannerImageManager(context, router);
        // Service slot 38 is released in onDestroy through unregisterService and is acquired again
        // in onRefresh if the reporter is null.
        statsReporter = (AppRecommendManager) ServiceLocator.acquireService(context, 38);
        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    @Override
    protected CardProvider createCardProvider(Context context) {
        // Keeps the provider in cardManager so the presenter can query it directly instead of
        // going through the base class.
        cardManager = new OperationDataSource(context, new CardResultCallback(this), this);
        return cardManager;
    }

    /**
     * Actions 16, 19 and 1 are handled before any position lookup, and only action 16 does not
     * cast card to OperationCardData. For all other actions the position comes from
     * cardManager.findPosition and is passed on unchanged, including a -1 result.
     */
    @Override
    public void onCardAction(int action, CardItem card, Object data, int arg) {
        if (action == 16) {
            onBannerClose(arg);
        } else {
            OperationCardData operationCardData = (OperationCardData) card;
            if (action == 19) {
                launchClassifyTheme(operationCardData.getLayout());
            } else if (action == 1) {
                launchPage(1824, 1, null);
            } else {
                int layout = operationCardData.getLayout();
                String biz = operationCardData.getBiz();
                int position = cardManager.findPosition(operationCardData);
                switch (action) {
                case 4:
                    reportCardClose(operationCardData);
                    break;
                case 8:
                    if (operationCardData.getTitleData() != null) {
                        handleIconClick(position, biz, layout, operationCardData.getTitleData().getMoreButton());
                    }
                    break;
                case 9:
                    launchPage(1856, 1,
                            null);
                    break;
                case 10:
                    reportPageClick(position, biz, layout);
                    break;
                case 12:
                    // Here arg is an index into the card's item list, so an out-of-range arg
                    // throws IndexOutOfBoundsException.
                    CardItemData appItemData = operationCardData.getCards().get(arg);
                    handleItemClick(position, appItemData.getBiz(), layout, appItemData, arg);
                    break;
                case 13:
                    if (operationCardData.getBottomButtons() != null) {
                        handleIconClick(position, biz, layout, operationCardData.getBottomButtons().get(arg));
                    }
                    break;
                case 14:
                    handleItemState(operationCardData, position, arg);
                    break;
                case 15:
                    reportTouchCoordinates(operationCardData, position, arg);
                    break;
                case 17:
                    // Wraps the card-level ad info in a recommendation item so the download path
                    // can treat the ad like an app item.
                    CardItemData itemData = new CardItemData(AppRecommendUtils.fromAdInfo(operationCardData.getAdInfo()));
                    reportAdClick(operationCardData.getAdInfo(), position, biz, layout, itemData);
                    break;
                case 18:
                    // Uses an empty recommendation item at index 0, with biz forced to "app", so
                    // handleClickAction takes its app branches.
                    handleItemClick(position, "app", layout, new CardItemData(AppRecommendUtils.createEmpty()), 0);
                    break;
                }
            }
        }
    }

    /**
     * Dispatches a tap on an item's state button by its recommendation state. State 0 goes through
     * the download click path, 1 and 6 open or install, 2 launches setting page 21760, 3
     * downloads, and 4 downloads only when a network is available. Any other state does nothing.
     */
    private void handleItemState(OperationCardData cardData, int position, int arg) {
        // handle download state click
        if (downloadHelper == null) {
            if (assistProcessService == null) {
                return;
            }
            initDownloadHelper();
        }
        CardItemData itemData = cardData.getCards().get(arg);
        AppRecommendInfo info = itemData.getRecommendInfo();
        int layout = cardData.getLayout();
        String biz = cardData.getBiz();
        switch (info.getState()) {
        case 0:
            handleDownloadClick(position, biz, layout, itemData);
            break;

        case 1:
        case 6:
            handleAppOpen(biz, layout, itemData);
            break;

        case 2:
            SettingLauncher.launch(context, 21760);
            break;

        case 3:
            handleAppClick(biz, layout, itemData);
            break;

        case 4:
            handleAppClickWithNetwork(biz, layout, itemData);
            break;
        }
    }

    /**
     * Logs the close, removes the card from the list, and feeds the cancel-ad dialog counter.
     * Layouts 2, 9, 10 and 11 each also get their own stat code.
     */
    void reportCardClose(OperationCardData cardData) {
        LogAgent.collectOpLog(AdLogHelper.getAdClickOrCloseLog("FT18004",
                "1", "native", ""),
                "oplog_settle");
        switch(cardData.getLayout()) {
            case 2:
                LogAgent.collectStatLog("1227", 1);
                break;
            case 9:
                LogAgent.collectStatLog("1253", 1);
                break;
            case 10:
                LogAgent.collectStatLog("1254", 1);
                break;
            case 11:
                LogAgent.collectStatLog("1255", 1);
                break;
        }
        // The position is looked up afresh, and removal is skipped when the card is no longer
        // listed.
        int adPosition = cardManager.findPosition(cardData);
        if (adPosition != -1) {
            removeCard(adPosition);
        }
        // Only closing a card that carried ad info counts toward the cancel-ad dialog.
        showCancelAdDialogIfNeeded(cardData.getAdInfo() != null);
    }

    /**
     * Sends a tap on an ad with its touch coordinates. For layout 1 the ad comes from the tapped
     * banner item and is logged as type "3". Every other layout uses the card's own ad and is
     * logged as type "1".
     */
    private void reportTouchCoordinates(OperationCardData cardData, int position, int arg) {
        int[] touchCoordinates = getTouchCoordinates();
        // Falls back to four zeros when coordinates are missing or short, so the index reads below
        // cannot go out of bounds.
        if (touchCoordinates == null || touchCoordinates.length < 4) {
            touchCoordinates = new int[] { 0, 0, 0, 0};
        }
        NetAdInfoItem adInfo;
        String adType;
        int cardType = cardData.getLayout();
        if (cardType == 1) {
            CardItemData itemData = cardData.getCards().get(arg);
            adInfo = itemData.getAdData().getAdInfo();
            adType = "3";
        } else {
            adInfo = cardData.getAdInfo();
            adType = "1";
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG,
                    (new StringBuilder()).append("touch coordinates: x = ").
                    append(touchCoordinates[0]).append(", y = ").append(touchCoordinates[1]).
                    append(", xUp = ").append(touchCoordinates[2]).append(", yUP = ").
                    append(touchCoordinates[3]).toString());
        }
        LogAgent.collectOpLog(AdLogHelper.getAdClickOrCloseLog("FT18003",
                adType, "native", ""),
                "oplog_settle");
        // Indexes 0 to 3 are down x, down y, up x and up y, in the same order the debug log above
        // labels them.
        onAdClick(adInfo, cardType, position, touchCoordinates[0], touchCoordinates[1],
                touchCoordinates[2], touchCoordinates[3]);
    }

    /**
     * Without ad info neither the click notice nor the download runs, but the click op log is
     * still collected.
     */
    private void reportAdClick(NetAdInfoItem adInfo, int position, String biz, int layout, CardItemData itemData) {
        if (adInfo != null) {
            reportNoticeUrl2(adInfo.mClickNoticeUrl);
            handleDownloadClick(position, biz, layout, itemData);
        }
        LogAgent.collectOpLog(AdLogHelper.getAdClickOrCloseLog("FT18003",
                "1", "native", ""),
                "oplog_settle");
    }

    /**
     * Runs when a download starts. It passes item state 0 along with the url and file path to each
     * card's observer until one claims the url.
     */
    private void notifyDownloadStarted(DownloadObserverInfo observerInfo) {
        if (observerInfo == null || TextUtils.isEmpty(observerInfo.getUrl())) {
            return;
        }
        for (CardItem card : downloadObservers.keySet()) {
            AdDownloadObserver observer = downloadObservers.get(card);
            int index = observer.onDownloadUpdate(-1, observerInfo.getUrl(), 0,
                    observerInfo.getFilePath());
            if (index != -1) {
                // The same card and the same index are given as both start and end, so only one
                // row is refreshed. That row is one past the observer's item index, so an observer
                // returning 2 refreshes row 3.
                swapCards(card, index + 1, card, index + 1);
                return;
            }
        }
    }

    /**
     * A download just started resets its card row to the start state; any other status change
     * updates the row to the new state.
     */
    void onDownloadStatusChanged(DownloadObserverInfo observerInfo) {
        if (observerInfo != null && observerInfo.getStatus() == DownloadStatus.STATUS_STARTED) {
            notifyDownloadStarted(observerInfo);
        } else {
            notifyDownloadChanged(observerInfo);
        }
    }

    /**
     * Turns a download status into a card item state and refreshes the row of the first card whose
     * observer recognises the url. Events with no url are ignored.
     */
    void notifyDownloadChanged(DownloadObserverInfo observerInfo) {
        if (observerInfo == null || TextUtils.isEmpty(observerInfo.getUrl())) {
            return;
        }
        int statusCode = observerInfo.getStatus();
        // The checks run in order. A started status gives 2, a finished status gives 1, raw status
        // 5 gives 3, raw status 6 gives 4, and anything else gives 0. These are the same numbers
        // handleItemState switches on.
        int card_status = 0;
        if (DownloadStatus.isAlreadyStarted(statusCode)) {
            card_status = 2;
        } else if (DownloadStatus.isAlreadyFinished(statusCode)) {
            card_status = 1;
        } else if (statusCode == 5) {
            card_status = 3;
        } else if (statusCode == 6) {
            card_status = 4;
        }
        for (CardItem card : downloadObservers.keySet()) {
            AdDownloadObserver observer = downloadObservers.get(card);
            int index = observer.onDownloadUpdate(-1, observerInfo.getUrl(),
                    card_status, observerInfo.getFilePath());
            if (index != -1) {
                swapCards(card, index + 1, card, index + 1);
                return;
            }
        }
    }

    /**
     * Counts ad-card closes and shows the cancel-ad dialog once, when the count reaches the
     * configured threshold. A threshold of 0 turns the feature off. The flag stored after showing
     * stops the dialog from ever appearing again.
     */
    private void showCancelAdDialogIfNeeded(boolean isContentShowed) {
        int totalCount;

        if (isContentShowed && assistProcessService != null) {
            totalCount = BlcConfig.getConfigValue("110125");

            // 0-strategy close
            if (totalCount != 0) {
                if (!AssistSettings.getBoolean("is_showed_cancel_ad_dialog_operation_page", false)) {
                    // With a threshold of 3 the stored count goes 0 to 1, then 1 to 2. On the
                    // third close the incremented value 3 meets the threshold, so the dialog shows
                    // and the count is not written back.
                    int count = AssistSettings.getInt("continuous_click_times_cancel_ad_operation_page");
                    count++;
                    if (count >= totalCount) {
                        showCancelAdDialog();
                        AssistSettings.setBoolean("is_showed_cancel_ad_dialog_operation_page", true);
                        reportOpcode("FT63001", "1");
                    } else {
                        AssistSettings.setInt("continuous_click_times_cancel_ad_operation_page", count);
                    }
                }
            }
        }
    }

    /**
     * Closes any dialog held in the field first. It then shows a new dialog that is not stored in
     * that field.
     */
    private void showCancelAdDialog() {
        dismissDialog();
        Dialog dialog = createCancelAdDialog(context, new CancelAdDialogListener(this),
                new AdDialogDismissListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns null when there is no context, and callers must check for that. All four texts come
     * from string resources.
     */
    public static Dialog createCancelAdDialog(Context context,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener cancelListener) {
        if (context == null) {
            return null;
        }
        String title = context.getString(StringRes4.tip_cancel_ad_dialog_title);
        String message = context.getString(StringRes4.tip_cancel_ad_dialog_message);
        String cancel = context.getString(StringRes4.tip_cancel_ad_dialog_negative);
        String ok = context.getString(StringRes4.tip_cancel_ad_dialog_positive);
        // DialogUtils takes the cancel listener before the positive one, so the argument order
        // here is the reverse of this method's parameters.
        return DialogUtils.createDownloadResToastDialog(context, title, message, cancel, ok,
                cancelListener, positiveListener);
    }

    /**
     * Logs an op code with status as the d_scene value. A TreeMap keeps the keys in sorted order.
     */
    public void reportOpcode(String opcode, String status) {
        TreeMap<String, String> logMap = new TreeMap<String, String>();
        logMap.put("opcode", opcode);
        logMap.put("d_scene", status);
        LogAgent.collectOpLog(logMap);
    }

    /**
     * Reports a notice url through the ad processor. The call does nothing while adProcessor is
     * null, apart from the debug log.
     */
    private void reportNoticeUrl2(String url) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "reportNoticeUrl(" + url + ")");
        }
        if (adProcessor != null) {
            adProcessor.reportUrls(url);
        }
    }

    /**
     * Forwards the click url with the down and up coordinates, so the processor can substitute
     * them into the url. It does nothing while adProcessor is null.
     */
    public void reportClickUrl2(int x, int y, int xup, int yup, String clickUrl) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "reportClickUrl(" + clickUrl + ")");
        }
        if (adProcessor != null) {
            adProcessor.reportReplacedUrls(x, y, xup, yup, clickUrl);
        }
    }

    /**
     * A null adInfo produces nothing at all here, not even a failure message. The request id then
     * stays in adRequests.
     */
    @Override
    public void onAdRequestSuccess(long reqId, NetAdInfoItem adInfo) {
        if (adInfo != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("OperationPresenter",
                        new StringBuilder().append("action: ").append(adInfo.mAction).toString());
            }
            AdOperationCardData bannerCardData = cardManager.getBannerCard();
            //  collect log
            if (adProcessor != null) {
                String adType;
                // Requests registered by requestAdAt for banner positions are logged as type "3",
                // and all others as type "1". Material type 0 is labelled native, 2 is labelled
                // h5, and any other value gets an empty label.
                if (bannerCardData != null && bannerCardData.hasAdPosition(reqId)) {
                    adType = "";
                    if (adInfo.mMatType == 0) {
                        adType = "native";
                    } else if (adInfo.mMatType == 2) {
                        adType = "h5";
                    }
                    LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context, "suc", "3", adType,
                            "", 0, null, ""), "oplog_settle");
                } else {
                    adType = "";
                    if (adInfo.mMatType == 0) {
                        adType = "native";
                    } else if (adInfo.mMatType == 2) {
                        adType = "h5";
                    }
                    LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context, "suc", "1",
                            adType, "", 0, null, ""), "oplog_settle");
                }
            }
            //  update ui
            AdUpdateEvent adUpdateEvent = new AdUpdateEvent(reqId, adInfo);
            // Hands the result to the handler so the card update runs on the handler's thread
            // rather than inside the ad callback.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = adUpdateEvent;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onAdRequestFailure(int errorCode, BasicInfo basicInfo, long reqId) {
        // Logs the failure with its error code and basic info using the same banner test as
        // success. It then posts a message whose event has no ad info.
        AdOperationCardData bannerCardData = cardManager.getBannerCard();
        //  collect log
        if (adProcessor != null) {
            if (bannerCardData != null && bannerCardData.hasAdPosition(reqId)) {
                LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context, "fail", "3",
                        "", "", errorCode, basicInfo, ""),
                        "oplog_settle");
            } else {
                LogAgent.collectOpLog(AdLogHelper.getAdGetLog(context, "fail", "1",
                        "", "", errorCode, basicInfo, ""),
                        "oplog_settle");
            }
        }
        //  update ui
        AdUpdateEvent adUpdateEvent = new AdUpdateEvent(reqId, null);
        Message message = Message.obtain();
        message.what = 2;
        message.obj = adUpdateEvent;
        handler.sendMessage(message);
    }

    //  update ui
    void onAdDataUpdated(AdUpdateEvent adUpdateEvent) {
        // Ignores events when no requests are outstanding.
        if (adUpdateEvent == null || adRequests == null || adRequests.isEmpty()) {
            return;
        }
        long reqId = adUpdateEvent.getRequestId();
        // Ids that were never registered or were already handled stop here, which keeps a card
        // from being bound twice.
        if (!adRequests.containsKey(reqId)) {
            return;
        }
        NetAdInfoItem adInfo = adUpdateEvent.getAdInfo();
        // An event without ad info is handled exactly like a failure.
        if (adInfo == null) {
            onAdDataFailure(adUpdateEvent);
            return;
        }
        OperationCardData operationCardData = adRequests.remove(reqId);
        if (operationCardData != null) {
            // Banner cards hold one ad per slot. bindAdToPosition returns the slot recorded for
            // this request id, and that slot is added as a card row. Other layouts bind the ad to
            // the whole card.
            if (operationCardData.getLayout() == 1) {
                AdOperationCardData cardData = (AdOperationCardData) operationCardData;
                int adPosition = cardData.bindAdToPosition(adInfo, adUpdateEvent.getRequestId());
                if (adPosition != -1) {
                    addCard(cardData, adPosition);
                }
            } else {
                operationCardData.bindAdInfo(adInfo);
                // Refreshes from row 0 to startPosition plus count. For example, start 3 and count
                // 2 give 3 + 1 + 2 - 1 = 5.
                swapCards(operationCardData, 0, operationCardData,
                        operationCardData.getStartPosition() + 1 + operationCardData.getCount() - 1);
            }
        }
    }

    /**
     * Mirrors onAdDataUpdated. The request is dropped from adRequests, and a banner slot is
     * cleared and re-added without an ad. Any other card marks its ad load as failed and is
     * redrawn.
     */
    void onAdDataFailure(AdUpdateEvent adUpdateEvent) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, (new StringBuilder()).append("updateAdDataFailure(").append(adUpdateEvent).append(")").toString());
        }
        if (adUpdateEvent == null || adRequests == null || adRequests.isEmpty()) {
            return;
        }
        long reqId = adUpdateEvent.getRequestId();
        if (!adRequests.containsKey(reqId)) {
            return;
        }
        OperationCardData operationCardData = adRequests.remove(reqId);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, (new StringBuilder()).append("operationCardData.getLayout() = ").
                    append(operationCardData.getLayout()).toString());
        }
        if (operationCardData != null) {
            if (operationCardData.getLayout() == 1) {
                AdOperationCardData cardData = (AdOperationCardData) operationCardData;
                // Returns the slot that was recorded for this request id, or -1 when there is
                // none.
                int adPosition = cardData.clearAdPosition(adUpdateEvent.getRequestId());
                if (adPosition != -1) {
                    addCard(cardData, adPosition);
                }
            } else {
                operationCardData.onAdLoadFailed();
                swapCards(operationCardData, 0, operationCardData,
                        operationCardData.getStartPosition() + 1 + operationCardData.getCount() - 1);
            }
            // Layouts 9 to 11 also log a failed ad show.
            if ((9 <= operationCardData.getLayout()) &&
                    (operationCardData.getLayout() <= 11)) {
                LogAgent.collectOpLog(AdLogHelper.getAdShowLog(context, "fail", "1",
                        "native", "", ""), "oplog_settle");
            }
        }
    }

    /**
     * Logs the first sighting of a banner item. Clearing the visible flag means each item is
     * counted once, and only items of type 0 add stat 1218. Positions outside the banner's item
     * list are ignored.
     */
    public void postNoticeUrl2(int position) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, (new StringBuilder()).append("postNoticeUrl(").append(position).
                    append(")").toString());
        }
        if (cardManager != null && cardManager.getBannerCard() != null) {
            List<CardItemData> itemDataList = cardManager.getBannerCard().getCards();
            AdCardItem cardItem = null;
            if (position >= 0 && position < itemDataList.size()) {
                CardItemData itemData = itemDataList.get(position);
                if (itemData != null) {
                    cardItem = itemData.getAdData();
                }
            }
            if (cardItem != null && cardItem.isVisible()) {
                if (cardItem.getType() == 0) {
                    LogAgent.collectStatLog("1218", 1);
                }
                cardItem.setVisible(false);
            }
        }
    }

    /**
     * Called when a banner position becomes visible. It first requests that slot's ad, then logs
     * the sighting.
     */
    public void onPositionVisible(int position) {
        requestAdAt(position);
        postNoticeUrl2(position);
    }

    /**
     * The ad download proceeds only when no permission dialog had to be shown, and only if an ad
     * processor exists.
     */
    @Override
    public void processDownloadAd(NetAdInfoItem adInfo) {
        if (!requestExternalStoragePermission()) {
            if (adProcessor != null) {
                adProcessor.processAdDownload(dialog, adInfo);
            }
        }
    }

    /**
     * Refreshes the first card row whose observer knows the newly installed package. The intent's
     * data string must have the form "package:<name>". For example, "package:com.example.app" cut
     * at 8 characters gives com.example.app.
     */
    @Override
    public void onPackageAdded(Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            String data = intent.getDataString();
            String packageName = data.substring("package".length() + 1);
            for (CardItem card : downloadObservers.keySet()) {
                AdDownloadObserver observer = downloadObservers.get(card);
                int index = observer.onPackageInstalled(packageName);
                if (index != -1) {
                    swapCards(card, index + 1,
                            card, index + 1);
                    return;
                }
            }
        }
    }

    /**
     * Releases, in turn, the stats reporter, the download processor, the install watcher, the
     * download helper and the banner images. It then gives back service slot 38 and unbinds both
     * service listeners bound in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        statsReporter.release();
        resumed = false;
        if (appDownloadProcessor != null) {
            appDownloadProcessor.destroy();
        }
        if (bannerViewHelper != null) {
            bannerViewHelper.release();
            bannerViewHelper = null;
        }
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
        if (bannerController != null) {
            bannerController.reset();
            bannerController = null;
        }
        ServiceLocator.unregisterService(context, 38);
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);
    }

    /**
     * Returns -1 once onDestroy has cleared the banner controller.
     */
    public int getBannerSize(int type) {
        return bannerController != null ? bannerController
                .getDefImgResId(type) : -1;
    }

    /**
     * Returns true when the permission helper produced a dialog and showed it. Callers treat true
     * as a reason to stop the download they were about to start. The value from mainProcess key
     * 4135 is used when the main process is bound, and 0 otherwise.
     */
    public boolean requestExternalStoragePermission() {
        boolean shown = false;
        Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(context,
             context.getString(StringRes4.request_external_storage_permission_title),
             context.getString(StringRes4.request_external_storage_permission_again_content),
             context.getString(StringRes4.request_permission_button_positive_text),
             context.getString(StringRes4.request_external_storage_permission_download_dict_again),
             mainProcess == null ? 0 : mainProcess.getInt(4135),
             null);
        if (dialog != null) {
            dialog.show();
            shown = true;
        }
        return shown;
    }

    /**
     * Does nothing after destruction. Download wiring, the new-feature check and the banner url
     * need both services, so they are skipped until both are bound. The notification click is
     * logged regardless.
     */
    final void onShow() {
        if (!isDestroyed()) {
            reportNotificationClick(intent);
            if (assistProcessService != null && mainProcess != null) {
                // Builds a fresh download helper on each show. initDownloadHelper destroys the
                // previous one, and the new one is handed to cardManager so its cards use it.
                initDownloadHelper();
                cardManager.setDownloadHelper(downloadHelper);
                if (operationView == null) {
                    operationView = new NewFeatureDialogManager(context,
                            assistProcessService);
                }
                operationView.checkAndShowNewFeature(intent);
                if (bannerController != null) {
                    bannerController
                            .setUrl(UrlAddresses.getUrlNonblocking("defbannerurl"));
                }
            }
        }
    }

    /**
     * Resetting loadCount makes the next finished load run loadInitialCards again.
     */
    public void onRefresh() {
        if (statsReporter == null) {
            statsReporter = (AppRecommendManager) ServiceLocator.acquireService(context, 38);
        }
        loadCount = 0;

    }

    /**
     * Stores the launch intent for later use by onShow and the exposure report. It also sends any
     * exposure report held back while the presenter was paused.
     */
    public void onStart(Intent intent, boolean isAdd) {
        resumed = true;
        this.intent = intent;
        if (assistProcessService != null) {
            if (operationView == null) {
                operationView = new NewFeatureDialogManager(context, assistProcessService);
            }
            operationView.checkAndShowNewFeature(this.intent);
        }
        if (pendingLoad) {
            reportCardsExposure(pendingLoadMore);
            pendingLoad = false;
            pendingLoadMore = false;
        }
    }

    /**
     * Closes both dialogs and the download processor's dialog, uploads logs of type 1, and pauses
     * the stats reporter.
     */
    public void onPause() {
        resumed = false;
        if (appDownloadProcessor != null) {
            appDownloadProcessor.dismiss();
        }
        dismissDialog();
        uploadLog();
        statsReporter.pause();
        if (operationView != null) {
            operationView.dismissDialog();
        }
    }

    /**
     * Reports an item view to the stats reporter. Action 6 on layout 5 reports type "1", and
     * action 8 on layout 6 reports type "2". Other combinations do nothing.
     */
    public void reportCardViewed(OperationCardData cardData, int action, int arg) {
        if (cardData != null) {
            switch (action) {
            case 6:
                if (cardData.getLayout() == 5) {
                    CardItemData itemData = cardData.getCards().get(arg);
                    if (itemData != null) {
                        statsReporter.report("1", String.valueOf(itemData.getResId()));
                    }
                }
                break;
            case 8:
                if (cardData.getLayout() == 6) {
                    CardItemData itemData = cardData.getCards().get(arg);
                    if (itemData != null) {
                        statsReporter.report("2", String.valueOf(itemData.getResId()));
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns true when the load was applied. Only the first load since construction or refresh
     * runs loadInitialCards. Exposure is reported at once when resumed, and otherwise deferred to
     * onStart.
     */
    @Override
    public boolean onCardsLoaded2(CardLoadResult result, boolean loadMore) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, (new StringBuilder()).append("onCardsLoaded(").append(result).
                    append(", ").append(loadMore).append(")").toString());
        }
        if (!isDestroyed()) {
            super.onCardsLoaded2(result, loadMore);
            if (loadCount == 0) {
                loadInitialCards();
            }
            if (resumed) {
                reportCardsExposure(loadMore);
            } else {
                pendingLoad = true;
                pendingLoadMore = loadMore;
            }
            loadCount++;
            return true;
        } else {
            // After destruction the stored intent is passed on to the router, and false is
            // returned.
            if (operationPage != null) {
                operationPage.handleIntent(intent);
            }
            return false;
        }
    }

    /**
     * Requests the ad for one banner slot. Only unselected items whose ad card has type 5 and is
     * not yet checked lead to a request. Each step that succeeds marks the item, so a slot is
     * requested at most once.
     */
    public void requestAdAt(int adPosition) {
        if (!cardManager.isAssistReady()) {
            pendingPositions.add(adPosition);
            return;
        }
        AdOperationCardData cardData = cardManager.getBannerCard();
        // Positions at or beyond the banner's item count are ignored, as is a missing banner card.
        if (cardData == null || adPosition >= cardData.getCardsSize()) {
            return;
        }
        CardItemData itemData = cardData.getCards().get(adPosition);
        if (itemData.isSelected()) {
            return;
        }
        // Items whose action parameter names a supported layout need no request. They are only
        // marked selected.
        if (AdLayoutFactory.create(itemData.getActionParam()).isSupported()) {
            itemData.setSelected(true);
            return;
        }
        AdCardItem adCard = itemData.getAdData();
        if (adCard == null || adCard.getType() != 5 ||
                adCard.isChecked() || cardManager == null) {
            return;
        }
        // Asks for a 360 by 120 dp creative, converted to pixels. A request id of -1 means no
        // request was made.
        long reqId = cardManager.requestAd(itemData.getActionParam(), this,
                DensityUtil.dipToPx(context, 360), DensityUtil.dipToPx(context, 120));
        if (reqId == -1L) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, (new StringBuilder()).append("requestAd(), banner ")
                    .append(adPosition).append("  card ad, reqId = ").append(reqId).toString());
        }
        // The slot, request id and card are recorded before the callback can use them to place the
        // ad.
        itemData.setSelected(true);
        cardData.putAdPosition(reqId, adPosition);
        adRequests.put(reqId, cardData);
        adCard.setChecked(true);
    }

    /**
     * Requests an ad for a newly shown non-banner card. Only cards with biz "ad" that need a
     * second request are considered. Layouts 2, 9, 10 and 11 each map to their own slot code, and
     * other layouts get nothing.
     */
    public void onCardShown(CardItem card) {
        if (!cardManager.isAssistReady()) {
            pendingCards.add((OperationCardData) card);
            return;
        }
        OperationCardData cardData = (OperationCardData) card;
        int layout = cardData.getLayout();
        // Banner cards are handled per slot by requestAdAt instead.
        if (layout == 1) {
            return;
        }

        boolean requestAd = false;
        if ("ad".equals(cardData.getBiz()) && cardData.isNeedSecondRequest()) {
            requestAd = true;
        }

        if (requestAd) {
            switch (layout) {
                case 2:
                    requestAdForCard(cardData, "p0401", false);
                break;
                case 9:
                    requestAdForCard(cardData, "p0402", false);
                break;
                case 10:
                    requestAdForCard(cardData, "p0403", false);
                break;
                case 11:
                    requestAdForCard(cardData, "p0404", false);
                break;
            }
        }
    }

    /**
     * Only the single-request path issues a request. Slot "p0401" goes through the splash request
     * and the other slots go through the sized request. A returned id of -1 leaves nothing
     * registered.
     */
    private void requestAdForCard(OperationCardData cardData, String adType, boolean multiRequest) {
        if (!multiRequest) {
            long reqId;
            if ("p0401".equals(adType)) {
                reqId = cardManager.requestSplashAd(this);
            } else {
                reqId = cardManager.requestAdBySize(adType, this);
            }
            if (reqId == -1L) {
                return;
            }
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, (new StringBuilder()).append("requestAd(), layout = ").
                        append(cardData.getLayout()).append(" adType = ").append(adType).
                        append(", reqId = ").append(reqId).toString());
            }
            adRequests.put(reqId, cardData);
        }
    }

    /**
     * Logs one exposure of the card list. Stat 1225 is counted only for first-page loads, not for
     * loadMore.
     */
    private void reportCardsExposure(boolean loadmore) {
        int exposureCount = 1;
        if (!loadmore) {
            LogAgent.collectStatLog("1225", exposureCount);
        }

        // The source defaults to "-200". A view_source extra wins. Otherwise a
        // launcher_from_desktop extra gives "-102" when it equals "default" and "-100" for any
        // other value.
        String source = String.valueOf(-200);
        if (intent != null) {
            if (intent.hasExtra("view_source")) {
                source = intent.getStringExtra("view_source");
            } else if (intent.hasExtra("launcher_from_desktop")) {
                source = TextUtils.equals(
                        intent.getStringExtra("launcher_from_desktop"), "default")
                        ? String.valueOf(-102) : String.valueOf(-100);
            }
        }

        TreeMap<String, String> logMap = new TreeMap<String, String>();
        logMap.put("opcode", "FT15002");
        logMap.put("d_exposure", String.valueOf(1));
        logMap.put("d_source", source);
        logMap.put("d_load_more", String.valueOf(loadmore ? 1 : 0));
        LogAgent.collectOpLogAndAbTestCopy(logMap);
    }

    /**
     * Logs a click only when the start intent is flagged as coming from a notification. A missing
     * message id or show id is logged as 0.
     */
    private void reportNotificationClick(Intent start) {
        if (start != null && start.getBooleanExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, false)) {
            HashMap<String, String> map = new HashMap<String, String>();
            int msgId = start.getIntExtra(ActionKey.NOTIFICATION_MSGID, 0);
            int popup = start.getIntExtra(ActionKey.NOTIFICATION_SHOWID, 0);
            map.put("opcode", "FD03003");
            map.put("notice_id", String.valueOf(msgId));
            map.put("msg_scn_pos", String.valueOf(popup));
            LogAgent.collectOpLog(map, "oplog_settle");
        }
    }

    /**
     * Handles action 16 for the banner item at position. It counts stat 1219, passes the position
     * to the banner controller, and logs an emoji op code when that position opens an expression
     * picture.
     */
    private void onBannerClose(int position) {
        LogAgent.collectStatLog("1219", 1);
        if (bannerController != null) {
            bannerController.onBannerClick(position);
            if (bannerController.isOpenExpPicture(position)) {
                Map<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT13005");
                logMap.put("d_emoji", "banner");
                LogAgent.collectOpLog(logMap);
            }
        }
    }

    /**
     * Layouts 2 and 11 open page 1891, and layouts 9 and 10 open theme lists 7515 and 7514 through
     * the setting launcher. Other layouts do nothing.
     */
    private void launchClassifyTheme(int layout) {
        switch (layout) {
        case 2:
            launchPage(1891, 1, null);
            break;
        case 9:
            Bundle bundle2 = new Bundle();
            bundle2.putLong("ClassiflyThemeId", 7515L);
            SettingLauncher.launch(context, bundle2, 8192);
            break;
        case 10:
            Bundle bundle1 = new Bundle();
            bundle1.putLong("ClassiflyThemeId", 7514L);
            SettingLauncher.launch(context, bundle1, 8192);
            break;
        case 11:
            launchPage(1891, 1, null);
            break;
        }
    }

    /**
     * Counts a stat for layouts 2 to 7 and logs an icon op for layout 8, then runs the item's own
     * action. A null item does nothing.
     */
    private void handleItemClick(int position, String biz, int layout, CardItemData itemData, int arg) {
        if (itemData != null) {
            if (layout == 2) {
                LogAgent.collectStatLog("1226", 1);
            } else if (layout == 3) {
                LogAgent.collectStatLog("1228", 1);
            } else if (layout == 4) {
                LogAgent.collectStatLog("1229", 1);
            } else if (layout == 5) {
                LogAgent.collectStatLog("1231", 1);
            } else if (layout == 6) {
                LogAgent.collectStatLog("1235", 1);
            } else if (layout == 7) {
                LogAgent.collectStatLog("1237", 1);
            } else if (layout == 8) {
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15009");
                // Item indexes 0 to 3 each get their own key. Any other index logs the op code
                // with no item.
                switch (arg) {
                    case 0:
                        logMap.put("d_icon_1", itemData.getBiz());
                        break;
                    case 1:
                        logMap.put("d_icon_2", itemData.getBiz());
                        break;
                    case 2:
                        logMap.put("d_icon_3", itemData.getBiz());
                        break;
                    case 3:
                        logMap.put("d_icon_4", itemData.getBiz());
                        break;
                    default:
                        break;
                }
                LogAgent.collectOpLog(logMap);
            }
            handleClickAction(position, biz, layout, itemData.getAction(), itemData.getActionParam(), itemData);
        }
    }

    /**
     * Counts a stat for layouts 4 to 7, then runs the button's action with no item data. A null
     * button does nothing.
     */
    private void handleIconClick(int position, String biz, int layout, ButtonData data) {
        if (data != null) {
            if (layout == 4) {
                LogAgent.collectStatLog("1230", 1);
            } else if (layout == 5) {
                LogAgent.collectStatLog("1233", 1);
            } else if (layout == 6) {
                LogAgent.collectStatLog("1234", 1);
            } else if (layout == 7) {
                LogAgent.collectStatLog("1238", 1);
            }
            handleClickAction(position, biz, layout, data.getAction(), data.getActionParam(), null);
        }
    }

    /**
     * Runs a card action. First it logs by layout and item type, then it branches on the action
     * string. "103" starts an app download, "104" opens a category page, "101" opens a detail
     * page, "102" launches the MMP activity, and "100" opens a browser. Unknown actions only get
     * the logs.
     */
    private void handleClickAction(int position, String itemType, int layout, String action, String actionParam, CardItemData itemData) {
        // Banner taps are always logged as an activity click plus a banner click, whatever the
        // item type.
        if (layout == 1) {
            String recBiz = itemData != null ? String.valueOf(itemData.getResId()) : "";
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT15001");
            logMap.put("d_act", recBiz);
            LogAgent.collectOpLog(logMap);
            String styleKey = getStyleKey(layout);
            if (styleKey != null) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT15006");
                map.put(styleKey, String.valueOf(position));
                LogAgent.collectOpLog(map);
            }
            TreeMap<String, String> logMap2 = new TreeMap<String, String>();
            logMap2.put("opcode", "FT13006");
            logMap2.put("d_homepage_banner", recBiz);
            LogAgent.collectOpLog(logMap2);
        }
        // An "any" card takes its type from the item. If that type is still "any" and the action
        // parses as 117, the chat background is enabled, a toast is shown, and nothing else runs.
        if ("any".equals(itemType)) {
            if (itemData != null) {
                itemType = itemData.getBiz();
            }
            try {
                // A non-numeric action throws and is swallowed, so the tap falls through to the
                // branches below.
                if ("any".equals(itemType) && Integer.parseInt(action) == 117) {
                    RunConfig.setChatBgFunctionEnable(true);
                    ToastUtils.show(context, StringRes4.chatbg_enable_tips, false);
                    return;
                }
            } catch (Exception e) {
            }
        }
        // Expression, theme and non-banner activity clicks log a click op here. Action "104" is
        // excluded for expression and theme because that branch logs its own entry op.
        if ("expression".equals(itemType)) {
            if (!"104".equals(action)) {
                String recBiz = itemData != null ? String.valueOf(itemData.getResId()) : "";
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15001");
                logMap.put("d_emoji", recBiz);
                LogAgent.collectOpLog(logMap);
                String styleKey = getStyleKey(layout);
                if (styleKey != null) {
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("opcode", "FT15005");
                    map.put(styleKey, String.valueOf(position));
                    LogAgent.collectOpLog(map);
                }
            }
        } else if ("theme".equals(itemType)) {
            if (!"104".equals(action)) {
                String recBiz = itemData != null ? String.valueOf(itemData.getResId()) : "";
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15001");
                logMap.put("d_skin", recBiz);
                LogAgent.collectOpLog(logMap);
                String styleKey = getStyleKey(layout);
                if (styleKey != null) {
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("opcode", "FT15003");
                    map.put(styleKey, String.valueOf(position));
                    LogAgent.collectOpLog(map);
                }
            }
        } else if ("activity".equals(itemType)
                && layout != 1) {
            //  log for theme activity
            String recBiz = itemData != null ? String.valueOf(itemData.getResId()) : "";
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT15001");
            logMap.put("d_act", recBiz);
            LogAgent.collectOpLog(logMap);
            String styleKey = getStyleKey(layout);
            if (styleKey != null) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT15006");
                map.put(styleKey, String.valueOf(position));
                LogAgent.collectOpLog(map);
            }
        }
        // Action "103" downloads the app whose url is actionParam. The click log is written before
        // the permission check, so it is recorded even when the download stops.
        if ("103".equals(action)) {
            if ("app".equals(itemType)) {
                String pkg = itemData != null ? itemData.getPkgName() : "";
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15001");
                logMap.put("d_pkg", pkg);
                LogAgent.collectOpLog(logMap);
                String styleKey = getStyleKey(layout);
                if (styleKey != null) {
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("opcode", "FT15004");
                    map.put(styleKey, String.valueOf(position));
                    LogAgent.collectOpLog(map, "oplog_settle");
                }
            }
            if (requestExternalStoragePermission()) {
                return;
            }
            String name = itemData != null ? itemData.getName() : null;
            if (name == null) {
                name = context.getString(StringRes4.downloadType_mmp_application);
            }
            String pkgSize = itemData != null ? itemData.getPkgSize() : null;
            // The helper is built lazily. Without the assist service the download is dropped.
            if (downloadHelper == null) {
                if (assistProcessService == null) {
                    return;
                }
                initDownloadHelper();
            }
            DownloadObserverInfo observerInfo = downloadHelper.getDownloadInfo(actionParam);
            // When the handler finds the download already present and acts on it, no new dialog is
            // shown.
            if (itemData != null && AppDownloadHandler.handleAppDownloadClick(context, observerInfo, itemData.getPkgName(), assistProcessService)) {
                return;
            }
            if (appDownloadProcessor == null) {
                appDownloadProcessor = new AppDownloadProcessor(context, assistProcessService);
            }
            DownloadExtraBundle extraBundle = new DownloadExtraBundle();
            // Only layouts 5 and 6 with an item attach full logging extras, with area "1" or "2".
            // Every other case marks the download so its log is not collected.
            if (itemData != null && (layout == 5 || layout == 6)) {
                if (layout == 5) {
                    extraBundle.putString("app_download_area", "1");
                } else {
                    extraBundle.putString("app_download_area", "2");
                }
                extraBundle.putString("app_name", itemData.getName());
                extraBundle.putString("res_id", String.valueOf(itemData.getResId()));
                extraBundle.putString("package_name", itemData.getPkgName());
                extraBundle.putString("backup_link_url", itemData.getBackupDownUrl());
            } else {
                extraBundle.putBoolean("log_not_collect", true);
            }
            appDownloadProcessor.showToastDialog(pkgSize, 8,
                    name, context.getString(StringRes4.downloadType_mmp_application_desc),
                    actionParam, DownloadUtils.getDownloadPath(), extraBundle);
        } else if ("104".equals(action)) {
            // Action "104" opens a list page. The one-based position in actionParam picks the app
            // category. A missing or non-numeric value keeps 0.
            String styleKey = getStyleKey(layout);
            if (styleKey != null) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT15008");
                map.put(styleKey, String.valueOf(position));
                LogAgent.collectOpLog(map);
            }
            int recPosition = 0;
            try {
                recPosition = Integer.parseInt(actionParam);
            } catch (Exception e) {
            }
            if ("app".equals(itemType)) {
                TreeMap<String, String> logMap2 = new TreeMap<String, String>();
                logMap2.put("opcode", "FT13002");
                // Position 0 is logged as main, 1 as game, and any other value as necessary.
                if (recPosition == 0) {
                    logMap2.put("d_app_main", getLayoutName(layout));
                } else if (1 == recPosition) {
                    logMap2.put("d_app_game", getLayoutName(layout));
                } else {
                    logMap2.put("d_app_necessary", getLayoutName(layout));
                }
                LogAgent.collectOpLog(logMap2);

                // the page id is the one-based category joined with the entry flags
                int entryId;
                // When both config flags equal 1, the base is 0x740 (1856), and otherwise 0x2800
                // (10240). Position 0 gives 1 | 1856 = 1857, which is the same id reportPageClick
                // uses. OR matches addition only while the one-based value stays below 64 for the
                // first base and below 2048 for the second.
                if (BlcConfig.getConfigValue("110026") == 1
                        && BlcConfig.getConfigValue("110137") == 1) {
                    entryId = (recPosition + 1) | 0x740;
                } else {
                    entryId = (recPosition + 1) | 0x2800;
                }
                launchPage(entryId, 1, null);
            } else if ("theme".equals(itemType)) {
                if (layout == 1) {
                    TreeMap<String, String> map1 = new TreeMap<String, String>();
                    map1.put("opcode", "FT13001");
                    map1.put("d_recommend", "banner");
                    LogAgent.collectOpLog(map1);
                } else {
                    TreeMap<String, String> map2 = new TreeMap<String, String>();
                    map2.put("opcode", "FT13001");
                    map2.put("d_recommend", "homepage");
                    LogAgent.collectOpLog(map2);
                }
                // Theme parameter "200" logs only. "0", "700", "6104" and "400" open fixed pages.
                // Any other numeric value opens that theme category, and a non-numeric value falls
                // back to page 1810.
                if (!"200".equals(actionParam)) {
                    if ("0".equals(actionParam)) {
                        launchPage(1809, 1, null);
                    } else if ("700".equals(actionParam)) {
                        launchPage(1812, 1, null);
                    } else if ("6104".equals(actionParam)) {
                        launchPage(1811, 1, null);
                    } else if ("400".equals(actionParam)) {
                        launchPage(1810, 1, null);
                    } else {
                        try {
                            Bundle bundle3 = new Bundle();
                            bundle3.putLong("ClassiflyThemeId", Long.parseLong(actionParam));
                            SettingLauncher.launch(context, bundle3, 8192);
                        } catch (Exception e) {
                            launchPage(1810, 1, null);
                        }
                    }
                }
            } else if ("expression".equals(itemType)) {
                if (layout == 1) {
                    TreeMap<String, String> map1 = new TreeMap<String, String>();
                    map1.put("opcode", "FT13005");
                    map1.put("d_emoji", "banner");
                    LogAgent.collectOpLog(map1);
                } else {
                    TreeMap<String, String> map2 = new TreeMap<String, String>();
                    map2.put("opcode", "FT13005");
                    map2.put("d_emoji", "homepage");
                    LogAgent.collectOpLog(map2);
                }
                // An empty parameter and "9999" both open page 1890. "700" and "100" open fixed
                // pages. Any other value opens the expression category page with that id.
                if (!TextUtils.isEmpty(actionParam)) {
                    if (actionParam.equals(String.valueOf(9999L))) {
                        launchPage(1890, 1, null);
                    } else if (actionParam.equals(String.valueOf(700L))) {
                        launchPage(1889, 1, null);
                    } else if (actionParam.equals(String.valueOf(100L))) {
                        launchPage(1891, 1, null);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("expression_classify_id", actionParam);
                        intent.putExtra("expression_classify_name",
                                context.getResources().getString(StringRes4.app_name));
                        launchPage(13056, 1, intent);
                    }
                } else {
                    launchPage(1890, 1, null);
                }
            } else if ("hotword".equals(itemType)) {
                if (layout == 1) {
                    TreeMap<String, String> map1 = new TreeMap<String, String>();
                    map1.put("opcode", "FT13004");
                    map1.put("d_word_plus", "banner");
                    LogAgent.collectOpLog(map1);
                } else {
                    TreeMap<String, String> map2 = new TreeMap<String, String>();
                    map2.put("opcode", "FT13004");
                    map2.put("d_word_plus", "homepage");
                    LogAgent.collectOpLog(map2);
                }

                launchPage(1873, 1, null);
            } else if ("thesaurus".equals(itemType)) {
                if (layout == 1) {
                    TreeMap<String, String> map1 = new TreeMap<String, String>();
                    map1.put("opcode", "FT13004");
                    map1.put("d_lexicon", "banner");
                    LogAgent.collectOpLog(map1);
                } else {
                    TreeMap<String, String> map2 = new TreeMap<String, String>();
                    map2.put("opcode", "FT13004");
                    map2.put("d_lexicon", "homepage");
                    LogAgent.collectOpLog(map2);
                }
                launchPage(1874, 1, null);
            } else if ("plugin".equals(itemType)) {
                if (layout == 1) {
                    TreeMap<String, String> map1 = new TreeMap<String, String>();
                    map1.put("opcode", "FT13003");
                    map1.put("d_plus", "banner");
                    LogAgent.collectOpLog(map1);
                } else {
                    TreeMap<String, String> map2 = new TreeMap<String, String>();
                    map2.put("opcode", "FT13003");
                    map2.put("d_plus", "homepage");
                    LogAgent.collectOpLog(map2);
                }
                // Opens the plugin list directly as a new task, marked with the same view source
                // value that launchPage adds.
                Intent intent = new Intent();
                intent.putExtra("view_source", String.valueOf(10752));
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } else if ("font".equals(itemType)) {
                DetailJumpUtils.jumpToFontList(router);
            }
        } else if ("101".equals(action)) {
            // Action "101" opens the detail page for a theme, expression, app, plugin or font,
            // using actionParam as its id. App details also carry the download area for layouts 5
            // and 6.
            if ("theme".equals(itemType)) {
                Intent intent = new Intent();
                intent.setAction("com.iflytek.inputmethod.theme.switchto.detail");
                intent.putExtra("ThemeId", actionParam);
                launchPage(7424, 1, intent);
            } else if ("expression".equals(itemType)) {
                Intent intent = new Intent();
                intent.putExtra("Expression_ItemId", actionParam);
                launchPage(6912, 1, intent);
            } else if ("app".equals(itemType)) {
                Intent intent = new Intent();
                intent.putExtra("app_id", actionParam);
                intent.putExtra("App_Recommend_From", "home_page");
                if (layout == 5) {
                    intent.putExtra("download_area", "1");
                } else if (layout == 6) {
                    intent.putExtra("download_area", "2");
                }
                launchPage(7936, 1, intent);
            } else if ("plugin".equals(itemType)) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
                intent.putExtra("key_plugin_package", actionParam);
                intent.putExtra("key_view_type", "DetailView");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } else if ("font".equals(itemType)) {
                DetailJumpUtils.jumpToFont(actionParam, router);
            }
        } else if ("102".equals(action)) {
            if ("hotword".equals(itemType)) {
                // Falls back to "1" as the logged id when there is no item.
                String recBiz = itemData != null ? "" + itemData.getResId() : "1";
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15001");
                logMap.put("d_hotword", recBiz);
                LogAgent.collectOpLog(logMap);
                String styleKey = getStyleKey(layout);
                if (styleKey != null) {
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("opcode", "FT15008");
                    map.put(styleKey, String.valueOf(position));
                    LogAgent.collectOpLog(map);
                }
            }
            // Layout 8 launches with request code 2002 and all other layouts with 2003.
            int requestCode = layout == 8 ? 2002 : 2003;
            CommonSettingUtils.launchMmpActivity(context, actionParam, true, requestCode);
        } else if ("100".equals(action)) {
            // Action "100" opens actionParam in a browser, after logging hotword clicks the same
            // way as action "102".
            if ("hotword".equals(itemType)) {
                String recBiz = itemData != null ? "" + itemData.getResId() : "1";
                TreeMap<String, String> logMap = new TreeMap<String, String>();
                logMap.put("opcode", "FT15001");
                logMap.put("d_hotword", recBiz);
                LogAgent.collectOpLog(logMap);
                String styleKey = getStyleKey(layout);
                if (styleKey != null) {
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("opcode", "FT15008");
                    map.put(styleKey, String.valueOf(position));
                    LogAgent.collectOpLog(map);
                }
            }
            CommonSettingUtils.launchBrowser(context, actionParam);
        }
    }

    /**
     * Logs an ad click as an ad op and a style-position op, then reports the click url and hands
     * the click to the ad processor.
     */
    final void onAdClick(NetAdInfoItem adInfo, int layout, int position, int x, int y, int xUp, int yUp) {
        TreeMap<String, String> logMap = new TreeMap<String, String>();
        logMap.put("opcode", "FT15001");
        logMap.put("d_ads", "1");
        LogAgent.collectOpLog(logMap);
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("opcode", "FT15007");
        String styleKey = getStyleKey(layout);
        map.put(styleKey, String.valueOf(position));
        LogAgent.collectOpLog(map, "oplog_settle");
        reportAdClickLog(x, y, xUp, yUp, adInfo);
    }

    /**
     * Does nothing without ad info. The ad processor handles the click only for non-h5 material,
     * type 2 being h5, and only when a processor exists.
     */
    private void reportAdClickLog(int x, int y, int xUp, int yUp, NetAdInfoItem adInfo) {
        if (adInfo == null) {
            return;
        }
        reportClickUrl2(x, y, xUp, yUp, adInfo.mClickNoticeUrl);
        LogAgent.collectStatLog("1217", 1);
        if (adInfo.mMatType != 2 && adProcessor != null) {
            adProcessor.handleAdClick(x, y, xUp, yUp, adInfo, this, 0);
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Logs a tap on a card's page link. For app cards it opens the app entry page 1857 or 10241,
     * the same ids the "104" branch builds for position 0.
     */
    private void reportPageClick(int position, String biz, int layout) {
        if ("L005".equals(layout)) {
            LogAgent.collectStatLog("1231", 1);
        } else if ("L006".equals(layout)) {
            LogAgent.collectStatLog("1235", 1);
        }
        String styleKey = getStyleKey(layout);
        if (styleKey != null) {
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("opcode", "FT15008");
            map.put(styleKey, String.valueOf(position));
            LogAgent.collectOpLog(map);
        }
        if ("app".equals(biz)) {
            TreeMap<String, String> logMap2 = new TreeMap<String, String>();
            logMap2.put("opcode", "FT13002");
            logMap2.put("d_app_main", getLayoutName(layout));
            LogAgent.collectOpLog(logMap2);
            int entryId;
            if (BlcConfig.getConfigValue("110026") == 1
                    && BlcConfig.getConfigValue("110137") == 1) {
                entryId = 1857;
            } else {
                entryId = 10241;
            }
            launchPage(entryId, 1, null);
        }
    }

    /**
     * State 3 starts a download right away for app cards.
     */
    private void handleAppClick(String biz, int layout, CardItemData itemData) {
        if ("app".equals(biz)) {
            startAppDownload(layout, itemData);
        }
    }

    /**
     * State 4 shows a no-network tip instead of downloading when offline.
     */
    private void handleAppClickWithNetwork(String biz, int layout, CardItemData itemData) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToastTip(context, null, StringRes4.tip_suggestion_send_no_net);
        } else if ("app".equals(biz)) {
            startAppDownload(layout, itemData);
        }
    }

    /**
     * Counts stat 1232 or 1236 for layouts 5 and 6. App and ad items are then logged, with the
     * style position, and either launched or downloaded.
     */
    private void handleDownloadClick(int position, String biz, int layout, CardItemData itemData) {
        if (layout == 5) {
            LogAgent.collectStatLog("1232", 1);
        } else if (layout == 6) {
            LogAgent.collectStatLog("1236", 1);
        }
        if ("app".equals(biz) || "ad".equals(biz)) {
            String pkg = itemData != null ? itemData.getPkgName() : "1";
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT15001");
            logMap.put("d_pkg", pkg);
            logMap.put("d_appname", itemData.getName());
            logMap.put("d_resid", itemData.getResId() + "");
            LogAgent.collectOpLog(logMap);
            String styleKey = getStyleKey(layout);
            if (styleKey != null) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT15004");
                map.put(styleKey, String.valueOf(position));
                LogAgent.collectOpLog(map, "oplog_settle");
            }
            // The app is launched when it is installed. If it is not installed, or launching
            // fails, a download starts instead.
            if (!PackageUtils.isPackageInstalled(context, pkg) || !PackageUtils.launchInstalledSoftWare(context, pkg)) {
                startAppDownload(layout, itemData);
            }
        }
    }

    /**
     * Tries to open or install the downloaded file for app cards, and restarts the download if
     * that does not happen. It reads downloadHelper without a null check, so it relies on
     * handleItemState having built the helper first.
     */
    private void handleAppOpen(String biz, int layout, CardItemData itemData) {
        if (!"app".equals(biz)) {
            return;
        }
        String fullFileName = itemData.getDownUrl();
        DownloadObserverInfo observerInfo = downloadHelper.getDownloadInfo(fullFileName);
        if (AppDownloadHandler.openOrInstallApp(context, observerInfo,
                itemData.getPkgName(), assistProcessService)) {
            return;
        }
        startAppDownload(layout, itemData);
    }

    /**
     * Shows the download confirmation for an item's url. It returns without effect when there is
     * no url or a permission dialog had to be shown. An empty name is replaced by the generic
     * application label.
     */
    private void startAppDownload(int layout, CardItemData itemData) {
        String fullFileName = itemData != null ? itemData.getDownUrl() : null;
        if (fullFileName == null || requestExternalStoragePermission()) {
            return;
        }
        String name = itemData.getName();
        if (TextUtils.isEmpty(name)) {
            name = context.getString(StringRes4.downloadType_mmp_application);
        }
        String pkgSize = itemData.getPkgSize();
        if (appDownloadProcessor == null) {
            appDownloadProcessor = new AppDownloadProcessor(context, assistProcessService);
        }
        DownloadExtraBundle extraBundle = new DownloadExtraBundle();
        if (layout == 5 || layout == 6) {
            if (layout == 5) {
                extraBundle.putString("app_download_area", "1");
            } else {
                extraBundle.putString("app_download_area", "2");
            }
            extraBundle.putString("app_name", itemData.getName());
            extraBundle.putString("res_id", String.valueOf(itemData.getResId()));
            extraBundle.putString("package_name", itemData.getPkgName());
            extraBundle.putString("backup_link_url", itemData.getBackupDownUrl());
        } else {
            extraBundle.putBoolean("log_not_collect", true);
        }
        appDownloadProcessor.showToastDialog(pkgSize, 8,
                name, context.getString(StringRes4.downloadType_mmp_application_desc),
                fullFileName, DownloadUtils.getDownloadPath(), extraBundle);
    }

    /**
     * Uploads the collected logs of type 1, called from onPause.
     */
    private void uploadLog() {
        LogAgent.uploadLogByType(1);
    }

    /**
     * Needs a bound assist service, and callers check for it first. The old helper is destroyed
     * before the replacement binds its observer, so download status keeps arriving through
     * downloadCallBack for that one type.
     */
    private void initDownloadHelper() {
        if (downloadHelper != null) {
            downloadHelper.destory();
        }
        downloadHelper = new DownloadHelperImpl(context,
                assistProcessService.getDownloadHelper());
        // Observes MMP application downloads, the same type the download dialogs here request.
        downloadHelper.bindObserver(ImeDownloadConstants.TYPE_MMP_APPLICATION, downloadCallBack);
    }

    /**
     * Every launch is tagged with view source 10752, which replaces any view_source already on the
     * given intent.
     */
    private void launchPage(int entryId, int launchSource, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("view_source", String.valueOf(10752));
        router.switchTo(entryId, launchSource, intent);
    }

    /**
     * Layouts 1 to 11 map to keys d_style_1 to d_style_11. Any other layout gives null, which most
     * callers check before logging.
     */
    private String getStyleKey(int layout) {
        switch (layout) {
        case 1:
            return "d_style_1";
        case 2:
            return "d_style_2";
        case 3:
            return "d_style_3";
        case 4:
            return "d_style_4";
        case 5:
            return "d_style_5";
        case 6:
            return "d_style_6";
        case 7:
            return "d_style_7";
        case 8:
            return "d_style_8";
        case 9:
            return "d_style_9";
        case 10:
            return "d_style_10";
        case 11:
            return "d_style_11";
        }
        return null;
    }

    /**
     * Layout 1 is the banner. Every other layout is logged as homepage.
     */
    private String getLayoutName(int layout) {
        return layout == 1 ? "banner" : "homepage";
    }

}
