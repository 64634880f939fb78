/*
 * Builds an operation card whose items carry ad slots. The constructor tags each item with an
 * AdCardItem, and a map from an ad id to an item index lets a loaded ad be bound to that item or
 * cleared from it. putAdPosition must run for an id before bindAdToPosition or clearAdPosition can
 * act on it; otherwise they return -1 and change nothing.
 */
package app;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

import java.util.List;

public class AdOperationCardData extends OperationCardData {
    private LongSparseArray<Integer> positionMap = new LongSparseArray<>();

    public AdOperationCardData(CardCommonProtos.CardContent cardContent) {
        super(cardContent);
        // This runs after super(), so getCards() already holds the items parsed from the content.
        initAdItems(getCards());
    }

    /**
     * Recreates the map if it is null. Putting the same id again overwrites the earlier index.
     */
    public void putAdPosition(long id, int index) {
        if (this.positionMap == null) {
            this.positionMap = new LongSparseArray<>();
        }
        this.positionMap.put(id, Integer.valueOf(index));
    }

    public boolean hasAdPosition(long id) {
        return this.positionMap.get(id) != null;
    }

    /**
     * Looks up the index stored for the id. If one is found, it attaches the ad to that item's
     * AdCardItem and marks the item not pending and selected. Returns the index, or -1 for an
     * unregistered id.
     */
    public final int bindAdToPosition(NetAdInfoItem adInfo, long id) {
        int index = -1;
        if (!(this.positionMap == null || this.positionMap.get(id) == null)) {
            index = this.positionMap.get(id).intValue();
        }
        if (index != -1) {
            CardItemData itemData = getCards().get(index);
            itemData.getAdData().setAdInfo(adInfo);
            itemData.setPending(false);
            itemData.setSelected(true);
        }
        return index;
    }

    /**
     * Reverses the binding: it detaches the ad and marks the item pending again, leaving its
     * selected flag as it was. Returns the index, or -1.
     */
    public final int clearAdPosition(long id) {
        int index = -1;
        if (!(this.positionMap == null || this.positionMap.get(id) == null)) {
            index = this.positionMap.get(id).intValue();
        }
        if (index != -1) {
            CardItemData itemData = getCards().get(index);
            itemData.getAdData().setAdInfo(null);
            itemData.setPending(true);
        }
        return index;
    }

    private void initAdItems(List<CardItemData> cards) {
        if (cards != null && !cards.isEmpty()) {
            for (CardItemData item : cards) {
                AdCardItem adCardItem;
                // Items with biz "ad" and action "109" get ad type 5, and every other item gets
                // type 0.
                if (TextUtils.equals(item.getBiz(), "ad") && TextUtils.equals(item.getAction(), "109")) {
                    adCardItem = new AdCardItem(5, item.getImgUrl(), null, true);
                } else {
                    adCardItem = new AdCardItem(0, item.getImgUrl(), null, true);
                }
                item.setAdData(adCardItem);
            }
        }
    }
}
