/*
 * Adapts operation cards for a settings list. It turns each card's type and data layout into a
 * view-type number, builds the matching item view, and fills that view from an OperationCardData.
 * It also answers spacing, subtype-count and visibility queries about card types. Every bind first
 * reports the card as viewed when the owning view's presenter is an OperationPresenter, then
 * branches on the type number. Click handling is handed to createClickListener with a numeric
 * action code. Ad-backed cards choose between a default look, an image loaded through
 * AdImageController, and HTML shown in a web view.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.setting.view.operation.OperationCardView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Specializes CardListAdapter for OperationCardData; the base class is expected to call the
 * view-type, holder-creation and bind hooks below in that order for each list position.
 */
public class OperationCardAdapter extends CardListAdapter<OperationCardData>
{
    /**
     * Owning list view; it is the touch listener for ad views, the source of the presenter used
     * for reporting and ad controllers, and the source of resources for title strings.
     */
    final OperationCardView cardView;
    public OperationCardAdapter(OperationCardView cardView, Context context)
    {
        // The base class keeps the context; later code reads it through getContext() and the
        // inherited context field.
        super(context);
        this.cardView = cardView;
    }

    /**
     * Only card type 1 gets banner key 1; any other type returns -1.
     */
    @Override
    protected int getBannerKey(CardItem item, int position)
    {
        if (Logging.isDebugLogging())
        {
            Logging.i("OperationCardView", "getBannerContentItemViewType(" + item + ", " + position + ")");
        }
        return item.getCardType() != 1 ? -1 : 1;
    }

    /**
     * Maps a card type plus its data layout to one of the view types 0 to 15 that
     * createSubtypeHolder understands; 0 means no view can be built.
     */
    @Override
    protected int getCardViewType(String tag, int cardType, int dataLayout, int viewLayout)
    {
        int viewType = 0;
        switch (cardType)
        {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                // For card types 3 to 7, data layout 1 always gives view type 3, the title view;
                // only layout 2 selects the type-specific item view.
                viewType = dataLayout == 1 ? 3 : (dataLayout == 2 ? 4 : 0);
                break;
            case 4:
                viewType = dataLayout == 1 ? 3 : (dataLayout == 2 ? 14 : 0);
                break;
            case 5:
                // Card type 5 is one of only two cases with a non-zero fallback: layout 1 gives 3,
                // layout 2 gives 6, and any other layout, for example 3, gives 7.
                viewType = dataLayout == 1 ? 3 : (dataLayout == 2 ? 6 : 7);
                break;
            case 6:
                viewType = dataLayout == 1 ? 3 : (dataLayout == 2 ? 8 : 0);
                break;
            case 7:
                viewType = dataLayout == 1 ? 3 : (dataLayout == 2 ? 9 : 0);
                break;
            case 8:
                viewType = 5;
                break;
            case 9:
                // Card types 9 to 11 share layout 1 giving 11 and any layout other than 1 or 2
                // giving 13; layout 2 gives 10, 15 or 12 respectively. For example, card type 10
                // with layout 2 gives 15.
                viewType = dataLayout == 1 ? 11 : (dataLayout == 2 ? 10 : 13);
                break;
            case 10:
                viewType = dataLayout == 1 ? 11 : (dataLayout == 2 ? 15 : 13);
                break;
            case 11:
                viewType = dataLayout == 1 ? 11 : (dataLayout == 2 ? 12 : 13);
                break;
            // Unknown card types give 0, and createSubtypeHolder then returns null for them.
            default:
                viewType = 0;
                break;
        }
        return viewType;
    }

    /**
     * Returns one spacing value in pixels, written into both 16-bit halves of the result; the span
     * types listed first get no spacing.
     */
    @Override
    public int getSpanSize(int spanType)
    {
        int dp;
        switch (spanType)
        {
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
                dp = 0;
                break;
            case 14:
                dp = 6;
                break;
            default:
                dp = 16;
                break;
        }
        // Conversion happens after the case is chosen. If the 16 dp default became 48 px, the
        // result would be 48 + 3145728 = 3145776. The low half is only exact while the pixel value
        // is below 65536.
        dp = DensityUtil.dpToPx(getContext(), dp);
        // same spacing packed into the high and the low 16 bits
        return dp + (dp << 16);
    }

    /**
     * Returns 2 dp converted to pixels for the current context, not a count taken from the data.
     */
    @Override
    public int getCardCount()
    {
        int dp = DensityUtil.dpToPx(getContext(), 2);
        return dp;
    }

    /**
     * Types 5 and 6 give 4, type 9 gives 2, type 14 gives 3, and every other type gives 0.
     */
    @Override
    public int getSubtypeCount(int cardType)
    {
        int count = 0;
        switch (cardType)
        {
            case 5:
            case 6:
                count = 4;
                break;
            case 9:
                count = 2;
                break;
            case 14:
                count = 3;
                break;
            default:
                break;
        }
        return count;
    }

    /**
     * Only types 14 and 15 report no subtypes; every other value, including unknown ones, reports
     * true.
     */
    @Override
    public boolean hasSubtypes(int cardType)
    {
        return cardType != 14 && cardType != 15;
    }

    /**
     * Only card type 2 is reported visible here.
     */
    @Override
    public boolean isCardVisible(int cardType)
    {
        return cardType == 2;
    }

    /**
     * Lazily filled cache of installed package names, shared by every isAppInstalled call on this
     * adapter.
     */
    ArrayList<String> installedApps;
    /**
     * The first call queries the package list and later calls reuse it, so installs made after
     * that call are not seen by this instance.
     */
    public boolean isAppInstalled(Context context, String pkgName)
    {
        // A null result from the query leaves the cache empty, so the next call queries again.
        if (installedApps == null)
        {
            installedApps = PackageUtils.getInstalledApps(context, true);
        }
        // Returns true only when the list exists and contains the package name; a null list gives
        // false.
        return !(installedApps == null || !installedApps.contains(pkgName));
    }

    /**
     * Builds a fresh item view for each view type from getCardViewType and wraps it in a
     * CardViewHolder.
     */
    @Override
    protected CardViewHolder createSubtypeHolder(ViewGroup parent, int cardType, int viewType)
    {
        if (Logging.isDebugLogging())
        {
            Logging.i("OperationCardView", "onCreateCardViewHolder(...," + cardType + ", " + viewType + ")");
        }
        View view;
        // Each of the view types 1 to 15 has exactly one view class, and bindSubtype casts to the
        // same class for the same number.
        switch (viewType)
        {
            case 1:
                view = new OperationBannerView(context);
                break;
            case 2:
                view = new ImgXAdView(context);
                break;
            case 3:
                view = new OperationCardTitleView(context);
                break;
            case 4:
                view = new BigImageItemView(context);
                break;
            case 5:
                view = new PanelAppItemView(context);
                break;
            case 6:
                view = new AppRecommendItemView(context);
                break;
            case 7:
                view = new CommonButtonView(context);
                break;
            case 8:
                view = new SingleImgItemView(context);
                break;
            case 9:
                view = new HotWordView(context);
                break;
            case 10:
                view = new AdIconView(context);
                break;
            case 11:
                view = new CornerTitleView(context);
                break;
            case 12:
                view = new ThreeImagesAdView(context);
                break;
            case 13:
                view = new AdDownloadItemView(context);
                break;
            case 14:
                view = new ImgNameThirdView(context);
                break;
            case 15:
                view = new AdImageView(context);
                break;
            // View type 0, and any other unmatched value, yields a null holder instead of an
            // exception.
            default:
                return null;
        }
        return new CardViewHolder(view);
    }

    /**
     * Fills a holder for one position. The value switched on must be the holder's view type,
     * because each case casts holder.itemView to the class created for that number and throws
     * ClassCastException otherwise.
     */
    @Override
    protected void bindSubtype(CardViewHolder holder, OperationCardData cardData, int cardType, int position)
    {
        if (Logging.isDebugLogging())
        {
            Logging.i("OperationCardView", "onBindCardViewHolder(" + holder + ", " + cardData + ", " + cardType + ", " + position + ")");
        }
        ImgXAdView adImg;
        // The viewed report runs before the switch, so it is sent on every bind, including rebinds
        // and the unknown-type default.
        if(cardView.getPresenter() instanceof OperationPresenter)
        {
            ((OperationPresenter) cardView.getPresenter()).reportCardViewed(cardData, cardType, position);
        }
        switch (cardType)
        {
            // Banner: once a banner is marked processed, later binds skip all of the work below,
            // so a recycled banner keeps what it showed first.
            case 1:
                OperationBannerView banner = (OperationBannerView) holder.itemView;
                if (!banner.isProcessed())
                {
                    // Reset clears earlier content before a new decision; the default image size
                    // comes from the presenter for this position.
                    banner.reset();
                    CardPresenter presenter = cardView.getPresenter();
                    if (presenter instanceof OperationPresenter)
                    {
                        banner.setDefResId(((OperationPresenter) presenter).getBannerSize(position));
                    }

                    // These listeners are set before the branches below, so they apply whatever
                    // the card turns out to hold.
                    banner.setNoAdClickListener(createClickListener(16, cardData, null, position));
                    banner.setTouchListener(cardView);

                    banner.setThirdPartyAdVisible(false);
                    // Banner items are read per position from the card list; a null item leaves
                    // the banner reset and unprocessed.
                    CardItemData card = cardData.getCards().get(position);
                    if (card != null)
                    {
                        // Ad-data type 0 means a plain operation image with action code 12; the
                        // break leaves the whole switch, not just this if.
                        if (card.getAdData().getType() == 0)
                        {
                            banner.setProcessed(true);
                            banner.setImageViewByUrl(card.getImgUrl());
                            banner.setImgOnClickListener(createClickListener(12, cardData, null, position));
                            break;
                        }
                        // Other types go through the action parameter; a third-party ad falls back
                        // to the default look when binding fails.
                        ThirdPartyAdParam adParam = AdLayoutFactory.parseParam(card.getActionParam());
                        if (adParam.isThirdPartyAd())
                        {
                            banner.setProcessed(true);
                            if (AdLayoutFactory.bindThirdPartyAd(banner.getThirdPartyAdView(), adParam, context))
                            {
                                banner.showThirdPartyAd();
                            }
                            else
                            {
                                banner.showDefault();
                            }
                        }
                        else
                        {
                            NetAdInfoItem ad = card.getAdData().getAdInfo();
                            // A pending item is marked processed and shows the default, so later
                            // binds do not retry it.
                            if (card.isPending())
                            {
                                banner.setProcessed(true);
                                banner.showDefault();
                                break;
                            }
                            // Without ad info the image click is cleared and the banner stays
                            // unprocessed, so the next bind tries again.
                            if (ad != null)
                            {
                                if (Logging.isDebugLogging())
                                {
                                    Logging.i("OperationCardView", "BANNER_IMG adInfoItem != null");
                                }
                                banner.setProcessed(true);
                                banner.setAdMarkerText(ad.mAdSource);
                                // Material type 0 loads the material URL through an image
                                // controller tied to this banner and the card's layout.
                                if (ad.mMatType == 0)
                                {
                                    String url = ad.getMatUrl();
                                    // requireNonNull plus the cast means this path needs the
                                    // presenter to be a non-null OperationPresenter; otherwise it
                                    // throws.
                                    AdImageController adImageBannerWebViewController = new AdImageController(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()), banner, cardData.getLayout());
                                    adImageBannerWebViewController.bindAdData(card.getAdData());
                                    adImageBannerWebViewController.load(url);
                                    banner.setImgOnClickListener(createClickListener(15, cardData, null, position));
                                } else if (ad.mMatType == 2)
                                {// 网页类型的广告
                                    // The web view branch does nothing more when ensureWebView
                                    // returns false.
                                    if (banner.isWebViewUnavailable())
                                    {
                                        banner.showDefault();
                                    } else if (banner.ensureWebView())
                                    {
                                        BannerAdWebViewClient adBottomWebViewController = new BannerAdWebViewClient(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()));
                                        adBottomWebViewController.bindAdData(card.getAdData());
                                        banner.setWebViewClient(adBottomWebViewController);
                                        banner.setWebViewDataByUrl(ad.getMatHtml());
                                    }
                                } else
                                {
                                    // Any other material type falls back to the default look.
                                    banner.setProcessed(true);
                                    banner.showDefault();
                                }
                            } else
                            {
                                banner.setImgOnClickListener(null);
                            }
                        }
                    }


                }
                break;
            // Image ad card: the no-ad click (code 19) and close click (code 4) are set on every
            // bind, whatever branch runs.
            case 2:
                adImg = (ImgXAdView) holder.itemView;
                adImg.setNoAdClickListener(createClickListener(19, cardData, null, position));
                adImg.setTouchListener(cardView);
                NetAdInfoItem adInfoItem = null;
                // Card visibility decides between ad content and the card's own first image.
                if (cardData.isCardVisible())
                {
                    adInfoItem = cardData.getAdInfo();
                    // When isAdLoaded reports true, the ad area is hidden and the default shows;
                    // ad info is not used.
                    if (cardData.isAdLoaded())
                    {
                        adImg.setVisibility(false);
                        adImg.showDefault();
                    } else
                    {
                        if (adInfoItem != null)
                        {
                            if (Logging.isDebugLogging())
                            {
                                Logging.i("OperationCardView", "IMG_X_AD adInfoItem != null");
                            }
                            adImg.setVisibility(true);
                            adImg.setAdMarkerText(adInfoItem.mAdSource);
                            // HTML material takes priority over the material URL; the chosen
                            // string feeds both the web and the image paths.
                            String material = null;
                            if (adInfoItem.getMatHtml() == null)
                            {
                                material = adInfoItem.getMatUrl();
                            } else
                            {
                                material = adInfoItem.getMatHtml();
                            }

                            if (adInfoItem.mMatType == 2)
                            {// 网页类型的广告
                                if (adImg.isWebViewUnavailable())
                                {
                                    adImg.showDefault();
                                } else if (adImg.ensureWebView())
                                {
                                    CardAdWebViewClient adBottomWebViewController = new CardAdWebViewClient(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()));
                                    adBottomWebViewController.bindCardData(cardData);
                                    adImg.setWebViewClient(adBottomWebViewController);
                                    adImg.setWebViewDataByUrl(material);
                                }
                            } else
                            {// 图片类型的广告
                                // Any material type other than 2 is treated as an image and loaded
                                // through the controller with click code 15.
                                AdImageController adImageBannerWebViewController = new AdImageController(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()), adImg, cardData.getLayout());
                                adImageBannerWebViewController.bindCardData(cardData);
                                adImageBannerWebViewController.load(material);
                                adImg.setImgOnClickListener(createClickListener(15, cardData, null, position));
                            }
                        } else
                        {
                            adImg.setImgOnClickListener(null);
                        }
                    }
                } else
                {
                    // A hidden card shows the image of card item 0 only when the list is
                    // non-empty, that item exists and it has a URL.
                    adImg.setVisibility(false);
                    if (cardData.getCardsSize() > 0)
                    {
                        CardItemData cardItemData = cardData.getCards().get(0);
                        if (cardItemData != null&&cardItemData.getImgUrl()!=null)
                        {
                            adImg.setImageViewByUrl(cardData.getCards().get(0).getImgUrl());
                        }
                    }
                }

                adImg.setCloseOnClickListener(createClickListener(4, cardData, null, position));

                break;
            // Title row: the more label comes from the title data's more button, except layout 5,
            // which uses a fixed string resource.
            case 3:
                OperationCardTitleView operationCardTitleView = (OperationCardTitleView) holder.itemView;
                CardTitleData titleData = cardData.getTitleData();
                // Stays null when there is no title data or more button, so the more label is set
                // to null.
                String moreButtonText = null;
                if (titleData != null)
                {
                    operationCardTitleView.setTitleText(titleData.getTitle());
                    if (titleData.getMoreButton() != null)
                    {
                        moreButtonText = titleData.getMoreButton().getText();
                    }
                }

                int dataLayout = cardData.getLayout();
                if (dataLayout == 5)
                {
                    operationCardTitleView.setMoreText(cardView.getResources().getString(StringRes4.user_phrase_group_more_title));
                } else
                {
                    operationCardTitleView.setMoreText(moreButtonText);
                }
                // The more click is code 8 for layouts 4 and 7, code 9 for layout 5, and cleared
                // otherwise.
                if (dataLayout == 4 || dataLayout == 7)
                {
                    operationCardTitleView.setTitleMoreOnClickListener(createClickListener(8, cardData, null, position));
                } else if (dataLayout == 5)
                {
                    operationCardTitleView.setTitleMoreOnClickListener(createClickListener(9, cardData, null, position));
                } else
                {
                    operationCardTitleView.setTitleMoreOnClickListener(null);
                }
                // This sets the title-text click first; the next block can overwrite it.
                if (cardData.getLayout() == 5 || cardData.getLayout() == 6)
                {
                    operationCardTitleView.setTitleTextOnClickListener(createClickListener(10, cardData, null, position));
                } else
                {
                    operationCardTitleView.setTitleTextOnClickListener(null);
                }
                // Order matters here. Layouts 4 and 7 replace the title-text click with code 8. A
                // card with exactly one item uses code 12 at position 0, so layout 6 with one item
                // ends with 12, not 10. Otherwise only the row click is cleared and the title-text
                // click set above remains.
                if (dataLayout == 4 || dataLayout == 7)
                {
                    operationCardTitleView.setOnClickListener(createClickListener(8, cardData, null, position));
                    operationCardTitleView.setTitleTextOnClickListener(createClickListener(8, cardData, null, position));
                } else if (cardData.getCardsSize() == 1)
                {
                    operationCardTitleView.setOnClickListener(createClickListener(12, cardData, null, 0));
                    operationCardTitleView.setTitleTextOnClickListener(createClickListener(12, cardData, null, 0));
                } else
                {
                    operationCardTitleView.setOnClickListener(null);
                }
                break;
            // Big image: reset first so a recycled view drops the previous image; the click is set
            // even when the item is null.
            case 4:
                BigImageItemView adBigImg = (BigImageItemView) holder.itemView;
                adBigImg.reset();
                CardItemData imageData = cardData.getCards().get(position);
                if (imageData != null)
                {
                    adBigImg.setImageViewByUrl(imageData.getImgUrl());
                }
                adBigImg.setImgOnClickListener(createClickListener(12, cardData, null, position));
                break;
            // App panel item: the red dot shows only when the item's corner-icon value is 1.
            case 5:
                PanelAppItemView panelAppItemView = (PanelAppItemView) holder.itemView;
                panelAppItemView.reset();
                CardItemData itemData = cardData.getCards().get(position);
                if (itemData != null)
                {
                    panelAppItemView.setImageViewByUrl(itemData.getImgUrl());
                    panelAppItemView.setRedDotVisible(itemData.getCorIcon() == 1);
                    panelAppItemView.setNameText(itemData.getName());
                }
                panelAppItemView.setOnClickListener(createClickListener(12, cardData, null, position));
                break;
            // Recommended app: the button label follows the download state, and states not listed
            // use the download text.
            case 6:
                AppRecommendItemView appRecommendItemView = (AppRecommendItemView) holder.itemView;
                appRecommendItemView.reset();
                CardItemData recommendItemData = cardData.getCards().get(position);
                if (recommendItemData != null)
                {
                    String imgUrl = recommendItemData.getImgUrl();
                    AppRecommendInfo appInfo = recommendItemData.getRecommendInfo();
                    if (appInfo != null)
                    {
                        switch (appInfo.getState())
                        {
                            case 2:
                                appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_downloading_text);
                                break;
                            case 3:
                                appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_download_stop_text);
                                break;
                            case 4:
                                appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_download_retry_text);
                                break;
                            case 6:
                                appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_install_text);
                                break;
                            default:
                                appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_download_text);
                        }
                        // An installed package overrides the state label with the install text;
                        // the check uses the cached package list.
                        if (this.isAppInstalled(context, appInfo.getPkgName()))
                        {
                            appRecommendItemView.setInstallBtnText(StringRes4.setting_app_recommend_install_text);
                        }
                    }
                    appRecommendItemView.setImageViewByUrl(imgUrl);
                    appRecommendItemView.setNameText(recommendItemData.getName());
                }
                // The whole item gets action 12 and the install button gets action 14, both bound
                // to this position.
                appRecommendItemView.setOnClickListener(createClickListener(12, cardData, null, position));
                appRecommendItemView.setInstallBtnOnClickListener(createClickListener(14, cardData, null, position));
                break;
            // Bottom button text comes from the button list at this position; the click listener
            // is set even when the list or entry is null.
            case 7:
                CommonButtonView operationCardCommonBtnView = (CommonButtonView) holder.itemView;
                if (cardData.getBottomButtons() != null)
                {
                    ButtonData btnData = cardData.getBottomButtons().get(position);
                    if (btnData != null)
                    {
                        operationCardCommonBtnView.setText(btnData.getText());
                    }
                }
                operationCardCommonBtnView.setOnClickListener(createClickListener(13, cardData, null, position));
                break;
            // Single image item: the same state-to-label mapping as the recommended app item, but
            // with no installed-package check.
            case 8:
                SingleImgItemView singleImgItem = (SingleImgItemView) holder.itemView;
                singleImgItem.reset();
                CardItemData data = cardData.getCards().get(position);
                if (data != null)
                {
                    String imgUrl = data.getImgUrl();
                    AppRecommendInfo appInfo = data.getRecommendInfo();
                    if (appInfo != null)
                    {
                        switch (appInfo.getState())
                        {
                            case 2:
                                singleImgItem.setInstallBtnText(StringRes4.setting_app_recommend_downloading_text);
                                break;
                            case 3:
                                singleImgItem.setInstallBtnText(StringRes4.setting_app_recommend_download_stop_text);
                                break;
                            case 4:
                                singleImgItem.setInstallBtnText(StringRes4.setting_app_recommend_download_retry_text);
                                break;
                            case 6:
                                singleImgItem.setInstallBtnText(StringRes4.setting_app_recommend_install_text);
                                break;
                            default:
                                singleImgItem.setInstallBtnText(StringRes4.setting_app_recommend_download_text);
                        }
                    }
                    singleImgItem.setImageViewByUrl(imgUrl);
                    singleImgItem.setAppNameText(data.getName());
                    singleImgItem.setDescText(data.getDesc());
                }
                singleImgItem.setOnClickListener(createClickListener(12, cardData, null, position));
                singleImgItem.setInstallBtnOnClickListener(createClickListener(14, cardData, null, position));
                break;
            // Hot word: only the item's name is shown; there is no reset, so a null item keeps the
            // previous text.
            case 9:
                HotWordView hotWordWordView = (HotWordView) holder.itemView;
                CardItemData wordData = cardData.getCards().get(position);
                if (wordData != null)
                {
                    hotWordWordView.setText(wordData.getName());
                }
                hotWordWordView.setOnClickListener(createClickListener(12, cardData, null, position));
                break;
            // Icon ad: the default look shows when isAdLoaded is true; otherwise ad info, if
            // present, drives an image load from its material URL.
            case 10:
                AdIconView adTypeIcon = (AdIconView) holder.itemView;
                adTypeIcon.reset();
                adTypeIcon.setTouchListener(cardView);
                adTypeIcon.setNoAdClickListener(createClickListener(19, cardData, null, position));
                NetAdInfoItem iconAdInfo = cardData.getAdInfo();
                if (cardData.isAdLoaded())
                {
                    if (Logging.isDebugLogging())
                    {
						Logging.i("OperationCardView", "no ad data");
					}
                    adTypeIcon.showDefault();
                } else if (iconAdInfo != null)
                {
                    if (Logging.isDebugLogging())
                    {
						Logging.i("OperationCardView", "got ad data");
					}
                    AdImageController adImageBannerWebViewController = new AdImageController(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()), adTypeIcon, cardData.getLayout());
                    adImageBannerWebViewController.bindCardData(cardData);
                    adImageBannerWebViewController.load(iconAdInfo.getMatUrl());
                    // A non-empty download URL selects style 1 with name and description; any
                    // other value selects style 2 with description only. Both use click code 15.
                    if (!TextUtils.isEmpty(iconAdInfo.mDownUrl))
                    { // 包含下载地址
                        adTypeIcon.setVisibility((byte) 1);
                        adTypeIcon.setStyle1DescTextView(iconAdInfo.mInfoDesc);
                        adTypeIcon.setStyle1NameTextView(iconAdInfo.mTitle);
                        adTypeIcon.setOnClickListener(createClickListener(15, cardData, null, position));
                    } else
                    {
                        adTypeIcon.setVisibility((byte) 2);
                        adTypeIcon.setStyle2DescTextView(iconAdInfo.mInfoDesc);
                        adTypeIcon.setOnClickListener(createClickListener(15, cardData, null, position));
                    }
                } else
                {
                    // With no ad info, the click is cleared and the reset look stays.
                    adTypeIcon.setOnClickListener(null);
                }
                break;
            // Corner title: the ad marker is hidden first and shown again only in the ad-info
            // branch.
            case 11:
                CornerTitleView operationCardCornerTitleView = (CornerTitleView) holder.itemView;
                operationCardCornerTitleView.setTouchListener(cardView);
                CardTitleData title = cardData.getTitleData();
                if (title != null)
                {
                    operationCardCornerTitleView.setTitleText(title.getTitle());
                }

                NetAdInfoItem adInfoItem1 = cardData.getAdInfo();
                operationCardCornerTitleView.setAdMarkerVisibility(false);
                // When isAdLoaded is true, layouts other than 9, 10 and 11 keep the title from the
                // card's title data.
                if (cardData.isAdLoaded())
                {
                    // theme and doutu layouts fall back to their recommend title
                    if (cardData.getLayout() == 9)
                    {
                        operationCardCornerTitleView.setTitleText(StringRes4.setting_theme_recommend);
                    } else if (cardData.getLayout() == 10)
                    {
                        operationCardCornerTitleView.setTitleText(StringRes4.setting_theme_recommend);
                    } else if (cardData.getLayout() == 11)
                    {
                        operationCardCornerTitleView.setTitleText(StringRes4.setting_doutu_recommend);
                    }
                    operationCardCornerTitleView.setAdMarkerVisibility(false);
                    // These clicks use position 0 rather than the bound position; the close click
                    // below uses the real position.
                    operationCardCornerTitleView.setOnClickListener(createClickListener(19, cardData, null, 0));
                } else if (adInfoItem1 != null)
                {
                    operationCardCornerTitleView.setAdMarkerVisibility(true);
                    operationCardCornerTitleView.setAdMarkerText(adInfoItem1.mAdSource);
                    // Ads with a download URL clear the title text.
                    if (!TextUtils.isEmpty(adInfoItem1.mDownUrl))
                    {
                        operationCardCornerTitleView.setTitleText(null);
                    }
                    operationCardCornerTitleView.setOnClickListener(createClickListener(15, cardData, null, 0));
                } else
                {
                    operationCardCornerTitleView.setOnClickListener(null);
                }
                operationCardCornerTitleView.setCloseOnClickListener(createClickListener(4, cardData, null, position));
                break;
            // Three-image ad: the default shows when isAdLoaded is true, or when the material list
            // fails the check below.
            case 12:
                ThreeImagesAdView adImg1 = (ThreeImagesAdView) holder.itemView;
                adImg1.reset();
                adImg1.setTouchListener(cardView);
                adImg1.setNoAdClickListener(createClickListener(19, cardData, null, position));
                NetAdInfoItem info = cardData.getAdInfo();
                if (cardData.isAdLoaded())
                {
                    adImg1.showDefault();
                } else if (info != null)
                {
                    if (Logging.isDebugLogging())
                    {
						Logging.i("OperationCardView", "THREE_IMAGES adInfoItem != null");
					}
                    ArrayList<String> list = info.getMatcontents();
                    boolean flag = false;
                    // The list needs exactly three entries and each must be non-empty; two images,
                    // or three with one empty, fall back to the default.
                    if (list != null && list.size() == 3 && !TextUtils.isEmpty(list.get(0)) && !TextUtils.isEmpty(list.get(1))
                            && !TextUtils.isEmpty(list.get(2)))
                    {
                        flag = true;
                    }
                    if (flag)
                    {
                        // Each URL gets its own controller, and all three load into the same view.
                        for (String url : list)
                        {
                            AdImageController adImageBannerWebViewController = new AdImageController(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()), adImg1,
                                    cardData.getLayout());
                            adImageBannerWebViewController.bindCardData(cardData);
                            adImageBannerWebViewController.load(url);
                        }
                        // One click listener with code 15 covers the whole view.
                        adImg1.setOnClickListener(createClickListener(15, cardData, null, position));
                    } else
                    {
                        adImg1.showDefault();
                    }

                } else
                {
                    adImg1.setOnClickListener(null);
                }
                break;
            // Download item: neither reset nor title binding happens here; only the click targets
            // change.
            case 13:
                AdDownloadItemView thirdImgItem = (AdDownloadItemView) holder.itemView;
                thirdImgItem.setTouchListener(cardView);
                NetAdInfoItem adInfo = cardData.getAdInfo();
                // When isAdLoaded is true, the install click is removed and the item uses action
                // 18.
                if (cardData.isAdLoaded())
                {
                    thirdImgItem.setInstallOnClickListener(null);
                    thirdImgItem.setOnClickListener(createClickListener(18, cardData, null, position));
                } else if (adInfo != null)
                {
                    // Only ads with a download URL get an install click (code 17). Both ad clicks
                    // use position 0.
                    if (!TextUtils.isEmpty(adInfo.mDownUrl))
                    { // 包含下载地址
                        thirdImgItem.setInstallOnClickListener(createClickListener(17, cardData, null, 0));
                    } else
                    {
                        thirdImgItem.setInstallOnClickListener(null);
                    }
                    thirdImgItem.setOnClickListener(createClickListener(15, cardData, null, 0));
                } else
                {
                    thirdImgItem.setInstallOnClickListener(null);
                    thirdImgItem.setOnClickListener(null);
                }
                break;
            // Image-with-name item: reset, then fill from the item at this position; the click
            // uses action 12.
            case 14:
                ImgNameThirdView imgNameThird = (ImgNameThirdView) holder.itemView;
                if(Logging.isDebugLogging()){
                    Logging.i("ImgNameThird", "pos = "+ position + ", imgNameThird = " + imgNameThird);
                }
                imgNameThird.reset();
                CardItemData itemData1 = cardData.getCards().get(position);
                if (itemData1 != null)
                {
                    imgNameThird.setImageViewByUrl(itemData1.getImgUrl());
                    imgNameThird.setNameText(itemData1.getName());
                }
                imgNameThird.setOnClickListener(createClickListener(12, cardData, null, position));
                break;
            // Plain image ad: the image click is bound only when ad info exists and its material
            // URL is non-empty.
            case 15:
                AdImageView adTypeImage = (AdImageView) holder.itemView;
                adTypeImage.reset();
                adTypeImage.setTouchListener(cardView);
                adTypeImage.setNoAdClickListener(createClickListener(19, cardData, null, position));
                NetAdInfoItem imageAdInfo = cardData.getAdInfo();
                // The default look shows when isAdLoaded is true; the no-ad click is already set
                // above either way.
                if (cardData.isAdLoaded())
                {
                    adTypeImage.showDefault();
                } else if (imageAdInfo != null && !TextUtils.isEmpty(imageAdInfo.getMatUrl()))
                {
                    if (Logging.isDebugLogging())
                    {
						Logging.i("OperationCardView", "AD_IMG adInfoItem != null");
					}
                    String url = imageAdInfo.getMatUrl();
                    AdImageController adImageBannerWebViewController = new AdImageController(Objects.requireNonNull((OperationPresenter) cardView.getPresenter()), adTypeImage, cardData.getLayout());
                    adImageBannerWebViewController.bindCardData(cardData);
                    adImageBannerWebViewController.load(url);
                    adTypeImage.setImgOnClickListener(createClickListener(15, cardData, null, position));
                } else
                {
                    // Missing ad info or an empty URL clears the image click and leaves the reset
                    // view.
                    adTypeImage.setImgOnClickListener(null);
                }
                break;
            // Unknown types are only logged: the exception is created and caught at once, so
            // binding continues with no change to the view.
            default:
                try
                {
                    throw new RuntimeException("Unknown viewType in OperationCardView.Adapter.onBindCardViewHolder()");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }


}
