/*
 * Loads operation-page cards from the network or from a prefetched response, converts them into
 * writable card objects and reports them through the inherited load callbacks. onLoadResult
 * chooses the path. A network load waits in pendingRequest until setAssistService supplies the
 * assist service, while the prefetch path delivers preFetchedCards at most once. Each response
 * moves the paging cursor moreCardId/moreResId that the next request sends. mergeCards folds new
 * pages into the shown list and registers download cards. Ad requests go to the AdProcessor, and
 * ad results go to the most recent AdRequestCallback.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.entity.OperationData;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 这个类提供操作区需要的数据源
 */
public class OperationDataSource extends BaseCardDataSource implements BlcOperationResultListener, OnGetAdResultListener {

    /** 更多的card id */
    private String moreCardId = "0";

    /** 更多的resource id */
    private String moreResId = "0";

    /** 上下文 */
    private Context context;

    /**
     * Set by setAssistService. Whether it is present decides if onLoadResult sends the request now
     * or defers it.
     */
    private AssistProcessService assistService;

    /**
     * Receives each unmerged layout 5 or 6 card that addMergedCard appends.
     */
    private CardRecordCallback cardCallback;
    //预拉取数据
    List<OperationCardData> preFetchedCards;

    /**
     * Set once prefetched cards have been reported, so deliverPreFetched reports at most once per
     * instance.
     */
    private boolean cardsDelivered;

    /**
     * Each request method replaces this with its caller's callback, so ad results from onResult go
     * only to the latest requester.
     */
    private AdRequestCallback adCallback;

    /**
     * The last layout-1 card kept by buildWritableCards; a later one replaces an earlier one.
     */
    private AdOperationCardData bannerCard;

    private AppConfig appConfig;

    /**
     * Result object from the latest onLoadResult; every delivery path fills this same object
     * before notifying.
     */
    CardLoadResult loadResult;

    private AdProcessor adProcessor;

    private IMainProcess mainProcess;

    /**
     * Null until setDownloadHelper receives a non-null helper. While it is null, mergeCards queues
     * items in downloadableCards.
     */
    private DownloadHelper downloadHelper;

    /**
     * Items of layout 5/6 cards merged before the download helper existed. setDownloadHelper
     * attaches their recommend info once a helper arrives.
     */
    private List<CardItemData> downloadableCards = new ArrayList<>();

    /**
     * 当前的网络请求
     */
    private BlcPbRequest currentRequest;

    /**
     * True when a network load was asked for before the assist service connected. loadData(false)
     * clears it.
     */
    private boolean pendingRequest;

    /**
     * Installed package list, read on first use in filterInvalidApps and reused afterwards.
     */
    private ArrayList<String> installedApps;

    public OperationDataSource(Context context, CardRecordCallback cardCallback, AdRequestCallback adCallback) {
        this.context = context;
        this.cardCallback = cardCallback;
        this.adCallback = adCallback;
        init();
    }

    public boolean isAssistReady() {
        return assistService != null;
    }

    /**
     * Only button index 0 is handled: the card is cast to DownloadCardData, told its close was
     * clicked, and command 8 is sent for the action. Any other index returns false.
     */
    @Override
    protected boolean handleCardAction(int actionId, CardItem writableCard, int buttonIndex, CardCommandListener cardPresenter) {
        boolean result = true;
        switch (buttonIndex) {
            case 0:
                DownloadCardData downloadCard = (DownloadCardData) writableCard;
                downloadCard.onCloseClicked();
                cardPresenter.onCommand(actionId, 1, actionId, 8);
                break;

            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Runs the task on the calling thread instead of scheduling it.
     */
    @Override
    protected void runTask(Runnable r) {
        r.run();
    }

    @Override
    protected void onClear() {

    }


    @Override
    protected void onLoadResult(CardLoadResult loadResult, boolean requestNetwork) {
        // Stored first, because every later delivery path fills and reports this object.
        this.loadResult = loadResult;
        // Example: a network load before the assist service connects only sets pendingRequest, and
        // setAssistService later calls loadData(false).
        if (requestNetwork) {
            if (this.assistService != null)
                loadData(false);
            else
                this.pendingRequest = true;
        } else {
            loadData(true);
        }
    }

    /**
     * A null response is ignored. preFetchedCards then stays null and deliverPreFetched has
     * nothing to report.
     */
    public void onPreFetched(GetCardContentProtos.GetCardContentResponse data) {
        if (data != null)
            processResponse(data, true);
    }

    /**
     * Synchronized because both loadData and the background CardListLoadTask can call it. It
     * reports only when the prefetched list and the load result both exist, so whichever arrives
     * second triggers delivery. An empty list is reported as failure.
     */
    synchronized final void deliverPreFetched() {
        if (!cardsDelivered && preFetchedCards != null && loadResult != null) {
            if (preFetchedCards.size() != 0) {
                loadResult.setCards(preFetchedCards);
                notifyLoadSuccess(loadResult);
            } else
                notifyLoadFailure(loadResult);
            cardsDelivered = true;
        }
    }

    public void loadData(boolean fromPreFetch) {
        if (fromPreFetch) {
            if (Logging.isDebugLogging())
                Logging.i("OperationDataSource", "using preFetched data, mPreFetchedCardData = " + preFetchedCards);

            deliverPreFetched();
        } else {
            // Cleared before the checks below, so a deferred load is dropped rather than retried
            // when the network is unavailable.
            pendingRequest = false;

            if (Logging.isDebugLogging())
                Logging.i("OperationDataSource", "request data for operation view");

            // A request is sent only with a non-null cursor and an available network. When either
            // check fails, no load callback fires here.
            if (moreCardId != null && moreResId != null && NetworkUtils.isNetworkAvailable(context)) {
                CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos("undefine");

                if (commonRequest != null) {
                    GetCardContentProtos.GetCardContentRequest req = new GetCardContentProtos.GetCardContentRequest();
                    req.getAll = false;
                    // Asks for 5 cards after the cursor rather than the full list.
                    req.size = 5;
                    req.moreCardId = moreCardId;
                    req.moreResId = moreResId;
                    req.base = commonRequest;

                    BlcPbRequest$Builder builder = new BlcPbRequest$Builder();

                    // contentListener passes the response to processResponse as network data.
                    builder.listener(contentListener).url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(56).version("3.0").cmd("6005").body(req).method(NetRequest.RequestType.POST);

                    currentRequest = builder.build();
                    RequestManager.addRequest(currentRequest);
                }
                if (Logging.isDebugLogging()) {
                    Logging.i("OperationDataSource", "getCardContent(...");
                }
            }
        }
    }

    public void setAssistService(AssistProcessService assistService) {
        // Each connection rebuilds appConfig from the service and sends any load that onLoadResult
        // deferred.
        this.assistService = assistService;

        createAppConfig();

        if (Logging.isDebugLogging())
            Logging.i("OperationDataSource", "mLoadResult = " + loadResult);
        if (pendingRequest)
            loadData(false);
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }


    public void setAdProcessor(AdProcessor adProcessor) {
        this.adProcessor = adProcessor;
    }

    private void createAppConfig() {
        this.appConfig = new AppConfig(context, assistService.getAppConfig());
    }


    /**
     * Width is 0.9 of the absolute screen width and height is 0.3 × 0.8 of it, sent as decimal
     * strings. For example, a 1080-pixel-wide screen asks for roughly 972 by 259. Returns -1
     * without requesting when offline or before setAdProcessor.
     */
    public long requestSplashAd(AdRequestCallback callback) {
        this.adCallback = callback;
        if (NetworkUtils.isNetworkAvailable(context) && adProcessor != null)
            return adProcessor.getAd("p0401", String.valueOf(DisplayUtils.getAbsScreenWidth(context) * 0.9), String.valueOf(DisplayUtils.getAbsScreenWidth(context) * 0.3F * 0.8), null, null, 0, this);
        return -1;
    }

    /**
     * Like the splash request, but the caller chooses the position and size. It returns -1 under
     * the same conditions.
     */
    public long requestAd(String position, AdRequestCallback callback, int width, int height) {
        this.adCallback = callback;
        if (NetworkUtils.isNetworkAvailable(context) && adProcessor != null)
            return adProcessor.getAd(position, String.valueOf(width), String.valueOf(height), null, null, 0, this);
        return -1;
    }

    /**
     * Requests a square ad whose side is the absolute screen width.
     */
    public long requestAdBySize(String position, AdRequestCallback callback) {
        this.adCallback = callback;
        if (NetworkUtils.isNetworkAvailable(context) && adProcessor != null)
            return adProcessor.getAd(position, String.valueOf(DisplayUtils.getAbsScreenWidth(context)), String.valueOf(DisplayUtils.getAbsScreenWidth(context)), null, null, 0, this);
        return -1;
    }

    /**
     * Handles message type 46 only. A successful OperationData result stores its time string in
     * the main process under key 20499.
     */
    @Override
    public void onResult(int eCode, BasicInfo resultData, long requestId, int msgType) {
        if (eCode == 0 && resultData != null) {

            switch (msgType) {

                case 46: {
                    OperationData data = (OperationData) resultData;
                    if (data.mSuccessful) {
                        mainProcess.setString(20499, data.getTime());
                    }
                    break;
                }
            }
        }
    }


    /**
     * Answers message type 51 only. The first ad item goes to onAdRequestSuccess when the code is
     * 0 and that item is present. Every other type-51 outcome, including an empty list, goes to
     * onAdRequestFailure with the result cast to NetAdInfo.
     */
    @Override
    public void onResult(int eCode, Object resultData, long requestId, int msgType) {

        if (eCode == 0 && resultData != null && 51 == msgType) {
            NetAdInfo allBannerItems = (NetAdInfo) resultData;
            ArrayList<NetAdInfoItem> sortedFeedAdInfoItems = allBannerItems.getNetSplashAdInfoItems();
            if (sortedFeedAdInfoItems != null && !sortedFeedAdInfoItems.isEmpty() && sortedFeedAdInfoItems.get(0) != null) {
                adCallback.onAdRequestSuccess(requestId, sortedFeedAdInfoItems.get(0));
                return;
            }
        }
        if (51 == msgType) {
            adCallback.onAdRequestFailure(eCode, (NetAdInfo) resultData, requestId);
        }
    }


    /**
     * Field initializers run before the constructor body, so this listener exists before init() is
     * called.
     */
    private RequestListener<GetCardContentProtos.GetCardContentResponse> contentListener = new CardContentRequestListener(this);

    /**
     * Updates the paging cursor, then converts the cards. Conversion runs on a background task
     * when any card has layout L005 or L006, and inline otherwise. The cards go to the prefetch
     * slot or to the current load result. A null response or null card array is ignored with no
     * callback.
     */
    void processResponse(GetCardContentProtos.GetCardContentResponse data, boolean fromPreFetch) {
        if (data != null && data.cards != null) {
            // update moreCardId and moreResId
            List<CardCommonProtos.CardContent> originCards = new ArrayList<CardCommonProtos.CardContent>();
            Collections.addAll(originCards, data.cards);

            boolean hasAllThree = false;

            if (originCards.size() > 0) {
                CardCommonProtos.CardContent lastCard = originCards.get(originCards.size() - 1);

                // If the last card is L006, moreResId becomes the resId of its last item and
                // moreCardId the id of the card before it. A single L006 card keeps the old
                // moreCardId. Otherwise moreCardId is the last card's id and moreResId falls back
                // to "0". Example: [A, B(L006: r1, r2)] gives moreCardId=A, moreResId=r2.
                moreResId = null;

                if ("L006".equals(lastCard.layout)) {
                    List<CardCommonProtos.CardItem> items = new ArrayList<CardCommonProtos.CardItem>();
                    Collections.addAll(items, lastCard.items);

                    if (items.size() > 0) {
                        CardCommonProtos.CardItem lastItem = items.get(items.size() - 1);
                        if (lastItem != null)
                            moreResId = String.valueOf(lastItem.resId);
                    }

                    if (originCards.size() > 1) {
                        moreCardId =
                                originCards.get(originCards.size() - 2).cardId;
                    }
                } else {
                    moreCardId = lastCard.cardId;
                }

                moreResId = moreResId == null ? "0" : moreResId;
            }

            for (CardCommonProtos.CardContent content : originCards) {
                // One L005 or L006 card is enough to set this flag and send conversion to the
                // background task.
                if (content.layout.equals("L005") || content.layout.equals("L006")) {
                    hasAllThree = true;
                }
            }
            if (hasAllThree) {
                AsyncExecutor.execute(new CardListLoadTask(this, originCards, fromPreFetch));
            } else {
                List<OperationCardData> writableCards = buildWritableCards(originCards);
                if (fromPreFetch) {
                    // A null result becomes an empty list, so deliverPreFetched reports failure
                    // instead of waiting forever.
                    preFetchedCards = writableCards != null ? writableCards : new ArrayList<OperationCardData>();
                    deliverPreFetched();
                } else {
                    if (writableCards != null && writableCards.size() != 0) {
                        loadResult.setCards(writableCards);
                        notifyLoadSuccess(loadResult);
                    } else {
                        notifyLoadFailure(loadResult);
                    }
                }
            }
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a list, possibly empty, of the
     * cards that still hold at least one item. Layout numbers come from CardUtils.parseCardNumber,
     * and each layout gets its own card class and filtering.
     */
    List<OperationCardData> buildWritableCards(List<CardCommonProtos.CardContent> readonlyCards) {
        if (Logging.isDebugLogging())
            Logging.i("OperationDataSource", "getWritableCardList(readonlyCards = " + readonlyCards + ")");
        List<OperationCardData> cardList = null;
        if (readonlyCards != null && readonlyCards.size() != 0) {
            cardList = new ArrayList<OperationCardData>(readonlyCards.size());
            boolean needShowAd = false;
            OperationCardData card = null;
            for (CardCommonProtos.CardContent cardContent : readonlyCards) {
                int cardLayout = CardUtils.parseCardNumber(cardContent.layout);

                if (Logging.isDebugLogging())
                    Logging.i("OperationDataSource", "getWritableCardList cardLayout = " + cardLayout + "cardId = " + cardContent.cardId);

                // An ad card needs biz "ad" and needSecondRequest. Layout 2 uses this as its
                // visibility, and layouts 9 to 11 are skipped without it.
                needShowAd = "ad".equals(cardContent.biz) && cardContent.needSecondRequest;

                if (1 == cardLayout) {
                    card = new AdOperationCardData(cardContent);

                } else if (5 == cardLayout) {
                    DownloadCardData downloadCard = new DownloadCardData(cardContent);
                    // Download cards keep at most 9 as the limit passed to the installed-app
                    // trimming in filterInvalidApps.
                    filterInvalidApps(downloadCard, 9);
                    downloadCard.prepareItems();
                    // Bottom buttons are read after prepareItems and stripped of entries without
                    // text or action.
                    filterInvalidItems(downloadCard.getBottomButtons());
                    card = downloadCard;
                } else if (6 == cardLayout) {
                    card = new OperationCardData(cardContent);
                    // Layout 6 cards get the same app filtering with a limit of 2.
                    filterInvalidApps(card, 2);
                } else if (2 == cardLayout) {
                    card = new OperationCardData(cardContent);
                    card.setCardVisible(needShowAd);
                } else if (9 <= cardLayout && cardLayout <= 11) {
                    // L009, L010, L011 广告区域
                    if (!needShowAd) {
                        if (Logging.isDebugLogging())
                            Logging.e("OperationDataSource", "card L009, L010, L011 must request advertisement!");

                        continue;
                    }

                    card = new OperationCardData(cardContent);
                } else {
                    card = new OperationCardData(cardContent);
                }

                // Cards left with no items are dropped, so non-empty input can still give an empty
                // list.
                if (card.getCards() == null || card.getCards().size() == 0) {
                    continue;
                }

                if (card.getLayout() == 1) {
                    bannerCard = (AdOperationCardData) card;
                }
                if (Logging.isDebugLogging()) {
                    Logging.i("OperationDataSource", "add " + card + " into writable card list");
                }
                cardList.add(card);
            }
        }
        return cardList;
    }

    /**
     * Removes null items and items missing an image URL, download URL or action. For biz "app" it
     * also removes installed packages, but only while appCount is above maxCount. appCount starts
     * at the full item count and drops only on those removals. Example: 11 items, maxCount 9,
     * three installed: the first two go (11→10→9) and the third stays.
     */
    private void filterInvalidApps(OperationCardData card, int maxCount) {
        List<CardItemData> items = null;
        if (card.getLayout() == 5) {
            items = ((DownloadCardData)card).getAppItems();
        } else {
            items = card.getCards();
        }

        if (items == null || items.size() == 0) {
            return;
        }

        if (installedApps == null) {
            installedApps = PackageUtils.getInstalledApps(context, true);
        }
        int appCount = items.size();
        for (Iterator<CardItemData> iterator = items.iterator(); iterator.hasNext();) {
            CardItemData app = iterator.next();
            if (app == null) {
                iterator.remove();
            } else if (TextUtils.isEmpty(app.getImgUrl()) || TextUtils.isEmpty(app.getDownUrl()) || TextUtils.isEmpty(app.getAction())) {
                iterator.remove();
            } else if ("app".equals(card.getBiz())) {
                if (installedApps != null && installedApps.contains(app.getPkgName())) {
                    if (appCount > maxCount) {
                        iterator.remove();
                        appCount--;
                    }
                }
            }
        }
    }

    /**
     * Removes null buttons and buttons with empty text or action, through the iterator.
     */
    private void filterInvalidItems(List<ButtonData> items) {
        if (items != null && items.size() != 0) {
            for (Iterator<ButtonData> iterator = items.iterator(); iterator.hasNext();) {
                ButtonData item = iterator.next();
                if (item == null || TextUtils.isEmpty(item.getText()) || TextUtils.isEmpty(item.getAction())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * A null helper is ignored and any earlier helper is kept. Otherwise every item that
     * mergeCards queued gets its recommend info attached to the download record for its URL, if
     * one exists.
     */
    public void setDownloadHelper(DownloadHelper downloadHelper) {
        if (downloadHelper != null) {
            this.downloadHelper = downloadHelper;
            for (CardItemData item: downloadableCards) {
                DownloadObserverInfo info = this.downloadHelper.getDownloadInfo(item.getDownUrl());
                if (info != null) {
                    DownloadRecordUtils.attachRecommendInfo(info, item.getRecommendInfo());
                }
            }
        }
    }

    /**
     * Appends the new cards into original and returns that same list. Items of layout 5 and 6
     * cards first get their recommend info attached to existing download records, or are queued
     * when no helper is set yet. Each card is then placed by addMergedCard.
     */
    @Override
    protected List<CardItem> mergeCards(List<CardItem> original, List<CardItem> newCards) {

        for (CardItem newCard : newCards) {
            OperationCardData operationCard = (OperationCardData) newCard;
            if (operationCard.getLayout() == 5  || operationCard.getLayout() == 6) {
                for (CardItemData item: operationCard.getCards()) {
                    if (downloadHelper != null) {
                        DownloadObserverInfo info = downloadHelper.getDownloadInfo(item.getDownUrl());
                        if (info != null) {
                            DownloadRecordUtils.attachRecommendInfo(info, item.getRecommendInfo());
                        }
                    } else {
                        downloadableCards.add(item);
                    }
                }
            }
        }

        for (CardItem card : newCards) {
            addMergedCard(card, original);
        }

        return original;
    }

    /**
     * Scans original in order and merges into the first card that matches. A match is a layout-6
     * card when the new one is layout 6, or a card with the same non-null id. The new card's items
     * are appended to the match. Only unmatched cards are appended, and only those of layout 5 or
     * 6 are registered with cardCallback, so a merged card is never registered.
     */
    private void addMergedCard(CardItem newCard, List<CardItem> original) {
        BaseCardData card = (BaseCardData) newCard;
        for (CardItem item : original) {
            BaseCardData existingCard = (BaseCardData) item;
            // merge card L006
            if (card.getLayout() == 6 && existingCard.getLayout() == 6) {
                existingCard.getCards().addAll(card.getCards());
                return;
            }

            if (card.getCardId() != null && card.getCardId().equals(existingCard.getCardId())) {
                existingCard.getCards().addAll(card.getCards());
                return;
            }
        }
        // register download card
        if (card.getLayout() == 5 || card.getLayout() == 6) {
            cardCallback.registerCardRecord(card, (AdDownloadObserver) card);
        }

        original.add(card);
    }

    public AdOperationCardData getBannerCard() {
        return bannerCard;
    }

}
