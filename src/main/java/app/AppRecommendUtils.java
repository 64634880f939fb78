package app;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

/**
 * Builds the card item records (CardItemData's source) that the operation cards hand to the app
 * download/open path when the item is not a card item of its own: from an ad, or empty.
 */
final class AppRecommendUtils {

    private AppRecommendUtils() {
    }

    /** The ad's title, description, icon, action and download data as a card item. */
    static CardCommonProtos.CardItem fromAdInfo(NetAdInfoItem adInfo) {
        // Starting from an empty item means a null ad still yields an item, with no fields set,
        // and never null.
        CardCommonProtos.CardItem item = createEmpty();
        if (adInfo != null) {
            // Null ad fields become empty strings, so after the copy none of these item fields is
            // null.
            item.name = nonNull(adInfo.mTitle);
            item.desc = nonNull(adInfo.mInfoDesc);
            item.imgUrl = nonNull(adInfo.mIcon);
            item.action = nonNull(adInfo.mAction);
            item.actionParam = nonNull(adInfo.mActionParam);
            item.downUrl = nonNull(adInfo.mDownUrl);
            item.pkgName = nonNull(adInfo.mPkgName);
        }
        return item;
    }

    static CardCommonProtos.CardItem createEmpty() {
        return new CardCommonProtos.CardItem();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
