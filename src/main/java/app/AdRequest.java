/*
 * Holds one pending ad request: the slot info, slot id, list position, category and count, plus
 * the network request id passed to the base class. Two requests are equal when slot id, position,
 * category and count all match; the request id and slot info take no part.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdInfoItem;
import com.iflytek.inputmethod.blc.request.AbstractRequest;

/**
 * 带有广告拉取请求信息的类<br/>
 */
final class AdRequest extends AbstractRequest {
    private NetAppAdInfoItem adItem;
    private String adSlot;
    private int position;
    private String category;
    private int count;
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed. The class has no setters, so the
     * cached value stays valid after the first call.
     */
    private int cachedHash = Integer.MIN_VALUE;

    /**
     * @param adItem    广告位信息
     */
    AdRequest(NetAppAdInfoItem adItem, String adSlot, int position, String category, int count, long requestId) {
        super(requestId);
        this.adItem = adItem;
        this.adSlot = adSlot;
        this.position = position;
        this.category = category;
        this.count = count;
    }

    /**
     * @return adItem
     */
    NetAppAdInfoItem getAdItem() {
        return adItem;
    }

    /**
     * @return adSlot
     */
    String getAdSlot() {
        return adSlot;
    }

    /**
     * @return position
     */
    int getPosition() {
        return position;
    }

    /**
     * @return category
     */
    String getCategory() {
        return category;
    }

    /**
     * @return count
     */
    int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof AdRequest) {
            AdRequest request = (AdRequest) o;
            equals = TextUtils.equals(request.adSlot, adSlot) && request.position == position && TextUtils.equals(request.category, category) && request.count == count;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        if (cachedHash != Integer.MIN_VALUE) {
            return cachedHash;
        }
        // A null slot id or null category is skipped rather than hashed, consistent with
        // TextUtils.equals treating two nulls as equal.
        int hash = adSlot != null ? 17 * 31 + adSlot.hashCode() : 17;
        hash = hash * 31 + position;
        if (category != null) {
            hash = hash * 31 + category.hashCode();
        }
        hash = hash * 31 + count;
        cachedHash = hash;
        return hash;
    }
}
