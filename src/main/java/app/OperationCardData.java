/*
 * Builds one operation card from its protobuf content. The layout number parsed from the layout
 * string decides how items are stored and also sets the card type, header and bottom buttons.
 * Layouts 2 and 9 to 11 hold a single null placeholder instead of items, layout 4 keeps at most
 * three items, and layouts 5 and 6 attach download info to every item. Later, an ad can be bound
 * or marked as failed, and the download and install callbacks update the matching item and return
 * its index.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

import java.util.ArrayList;
import java.util.List;

public class OperationCardData extends BaseCardData implements AdDownloadObserver {
    /**
     * Set by bindAdInfo. It is null before that and after a failed load.
     */
    private NetAdInfoItem adInfo;
    private String biz;
    private List<ButtonData> bottomButtons;
    private String cardId;
    private boolean cardVisible = false;
    private List<CardItemData> cards;
    private int cardType;
    private int layout;
    private boolean loading = false;
    private boolean needRefresh = false;
    private boolean needSecondRequest;
    private CardTitleData titleData;
    /**
     * bindAdInfo sets this to false and onAdLoadFailed sets it to true.
     */
    private boolean adLoaded = false;

    public OperationCardData(CardCommonProtos.CardContent cardContent) {
        this.layout = CardUtils.parseCardNumber(cardContent.layout);
        CardCommonProtos.CardItem[] cardItemArray = cardContent.items;
        // If the item array is null, construction ends here. Only the layout is set; cards,
        // cardId, biz, header and buttons stay null, and cardType stays 0.
        if (cardItemArray != null) {
            this.cards = new ArrayList<>(cardItemArray.length);
            int index;
            switch (this.layout) {
                case 2:
                case 9:
                case 10:
                case 11:
                    // These layouts ignore the items and keep one null entry, so the content count
                    // is 1. Any code that walks the cards must allow null elements.
                    this.cards.add(null);
                    break;
                case 4:
                    // Stores only the first three items, so five items give three CardItemData.
                    index = 0;
                    for (CardCommonProtos.CardItem item : cardItemArray) {
                        this.cards.add(new CardItemData(item));
                        index++;
                        if (index >= 3) {
                            break;
                        }
                    }
                    break;
                case 5:
                case 6:
                    for (CardCommonProtos.CardItem item : cardItemArray) {
                        CardItemData itemData = new CardItemData(item);
                        // Each app item starts in download state 0, with its link URL and package
                        // name copied in so the download and install callbacks can find it.
                        AppRecommendInfo extraInfo = new AppRecommendInfo();
                        extraInfo.setLinkUrl(itemData.getDownUrl());
                        extraInfo.setPkgName(itemData.getPkgName());
                        extraInfo.setState(0);
                        itemData.setRecommendInfo(extraInfo);
                        this.cards.add(itemData);
                    }
                    break;
                default:
                    for (CardCommonProtos.CardItem item : cardItemArray) {
                        this.cards.add(new CardItemData(item));
                    }
                    break;
            }
            this.cardId = cardContent.cardId;
            setId(this.cardId);
            this.biz = cardContent.biz;
            this.layout = CardUtils.parseCardNumber(cardContent.layout);
            this.cardType = CardUtils.layoutToCardType(this.layout);
            this.needSecondRequest = cardContent.needSecondRequest;
            // When the title is empty, only layouts 9 to 11 still get a header, so that setTitle
            // can fill it from an ad later. Other layouts then have no header.
            if (TextUtils.isEmpty(cardContent.cardTitle)) {
                if (9 <= this.layout && this.layout <= 11) {
                    this.titleData = new CardTitleData();
                }
            } else {
                this.titleData = new CardTitleData();
                this.titleData.title = cardContent.cardTitle;
                if (cardContent.moreBtn != null) {
                    this.titleData.moreButton = new ButtonData(cardContent.moreBtn);
                }
            }
            CardCommonProtos.ButtonItem[] buttonItemArray = cardContent.bottomBtns;
            // When there are no bottom buttons, layouts 9 to 11 get a single null footer entry.
            // Other layouts leave the list null, which getFooterItems turns into an empty list.
            if (buttonItemArray == null || buttonItemArray.length <= 0) {
                if (9 <= this.layout && this.layout <= 11) {
                    this.bottomButtons = new ArrayList<>();
                    this.bottomButtons.add(null);
                    return;
                }
                return;
            }
            this.bottomButtons = new ArrayList<>(buttonItemArray.length);
            int length = buttonItemArray.length;
            for (int i2 = 0; i2 < length; i2++) {
                this.bottomButtons.add(new ButtonData(buttonItemArray[i2]));
            }
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Only layouts 9 to 11 accept a title, and a null title is ignored. These layouts get a header
     * whenever the content had items.
     */
    public void setTitle(String title) {
        if (title != null && 9 <= this.layout && this.layout <= 11) {
            this.titleData.setTitle(title);
        }
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public boolean isAdLoaded() {
        return this.adLoaded;
    }

    /**
     * Stores the ad, copies its title into the header for layouts 9 to 11, clears adLoaded, and
     * flags the card for refresh.
     */
    public final void bindAdInfo(NetAdInfoItem netAdInfoItem) {
        this.adInfo = netAdInfoItem;
        setTitle(netAdInfoItem.mTitle);
        setAdLoaded(false);
        setNeedRefresh(true);
    }

    /**
     * Drops any bound ad and sets adLoaded to true.
     */
    public final void onAdLoadFailed() {
        this.adInfo = null;
        if (Logging.isDebugLogging()) {
            Logging.i("OperationCardData", "updateAdDataFailure()");
        }
        setAdLoaded(true);
        this.adInfo = null;
    }

    public NetAdInfoItem getAdInfo() {
        return this.adInfo;
    }

    @Override
    public String getCardId() {
        return this.cardId;
    }

    @Override
    public int getLayout() {
        return this.layout;
    }

    @Override
    public int getCardType() {
        return this.cardType;
    }

    public CardTitleData getTitleData() {
        return this.titleData;
    }

    public String getBiz() {
        return this.biz;
    }

    /**
     * Gives the same count as getContentCount, but reads the cards through getCards.
     */
    public int getCardsSize() {
        List<CardItemData> cards = getCards();
        return cards == null ? 0 : cards.size();
    }

    @Override
    public List<CardItemData> getCards() {
        return this.cards;
    }

    @Override
    public List<ButtonData> getBottomButtons() {
        return this.bottomButtons;
    }

    public boolean isNeedSecondRequest() {
        return this.needSecondRequest;
    }

    @Override
    public Object getExtra() {
        return getTitleData();
    }

    /**
     * Finds the first item whose download info has this URL, stores the progress, state and file
     * path there, and returns its index. Returns -1 for a null URL or no match. cards must be
     * non-null.
     */
    @Override
    public int onDownloadUpdate(int progress, String downloadUrl, int state, String filePath) {
        if (downloadUrl != null) {
            List<CardItemData> cardItems = getCards();
            int index = 0;
            while (index < cardItems.size()) {
                // Only layouts 5 and 6 attach download info; other items and null placeholders
                // are skipped.
                CardItemData item = cardItems.get(index);
                AppRecommendInfo extraInfo = item == null ? null : item.getRecommendInfo();
                if (extraInfo != null && downloadUrl.equals(extraInfo.getLinkUrl())) {
                    extraInfo.setProgress(progress);
                    extraInfo.setState(state);
                    extraInfo.setFilePath(filePath);
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    @Override
    public int onPackageInstalled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            List<CardItemData> cardItems = getCards();
            int index = 0;
            while (index < cardItems.size()) {
                CardItemData item = cardItems.get(index);
                AppRecommendInfo extraInfo = item == null ? null : item.getRecommendInfo();
                // Items without download info, and null placeholders, are skipped.
                if (extraInfo != null && packageName.equals(extraInfo.getPkgName())) {
                    extraInfo.setProgress(0);
                    extraInfo.setState(6);
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    @Override
    public int getContentCount() {
        return this.cards == null ? 0 : this.cards.size();
    }

    /**
     * Never returns null: a card without buttons gets a new empty list.
     */
    @Override
    public List<?> getFooterItems() {
        return this.bottomButtons == null ? new ArrayList<ButtonData>() : this.bottomButtons;
    }

    @Override
    public boolean hasHeader() {
        // True whenever the constructor created a header, including the empty header of layouts 9
        // to 11.
        return this.titleData != null;
    }

    public boolean isCardVisible() {
        return this.cardVisible;
    }

    public void setCardVisible(boolean cardVisible) {
        this.cardVisible = cardVisible;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }
}
