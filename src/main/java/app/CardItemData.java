/*
 * Wraps one protobuf card item. Most getters read straight from its fields. On top of that, it
 * keeps state the protobuf lacks: an attached AdCardItem, download info for app cards, and pending
 * and selected flags that the ad binding code toggles.
 */
package app;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

public class CardItemData {
    private AdCardItem adData;
    private CardCommonProtos.CardItem cardItem;
    /**
     * AdOperationCardData sets this to true when an ad is cleared and to false when one is bound.
     */
    private boolean pending = false;
    /**
     * Set only for layouts 5 and 6. The download and install callbacks find the item by this
     * info's link URL or package name and update it in place.
     */
    private AppRecommendInfo recommendInfo;
    /**
     * Set to true when an ad is bound. Clearing the ad leaves it as it is.
     */
    private boolean selected;

    public CardItemData(CardCommonProtos.CardItem cardItem) {
        this.cardItem = cardItem;
    }

    public String getBiz() {
        return this.cardItem.biz;
    }

    public String getDownUrl() {
        return this.cardItem.downUrl;
    }

    public String getImgUrl() {
        return this.cardItem.imgUrl;
    }

    public String getAction() {
        return this.cardItem.action;
    }

    public String getActionParam() {
        return this.cardItem.actionParam;
    }

    public int getCorIcon() {
        return this.cardItem.corIcon;
    }

    public String getDesc() {
        return this.cardItem.desc;
    }

    public String getName() {
        return this.cardItem.name;
    }

    public String getPkgName() {
        return this.cardItem.pkgName;
    }

    public String getPkgSize() {
        return this.cardItem.pkgSize;
    }

    public long getResId() {
        return this.cardItem.resId;
    }

    public AdCardItem getAdData() {
        return this.adData;
    }

    public void setAdData(AdCardItem adData) {
        this.adData = adData;
    }

    public void setRecommendInfo(AppRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public AppRecommendInfo getRecommendInfo() {
        return this.recommendInfo;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return this.pending;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBackupDownUrl() {
        return this.cardItem.backupDownUrl;
    }
}
