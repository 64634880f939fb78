/*
 * Tracks, per category, how many list positions are filled and where the configured ad slots lie,
 * and loads ads for those slots. Slot ranges are registered with putAdItems. Callers advance the
 * position as normal apps show, trim app lists so they stop before the next slot, and call loadAds
 * when the next position falls inside a slot. loadAds either joins a pending request for the same
 * slot, position and category, or issues a new network request. The result returns through
 * sendResult, is posted to the handler, and handleResponse then advances the position by the ad
 * count and passes the parsed ads to the waiting callbacks.
 */
package app;

import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.v2.NetAppAdInfoItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.blc.request.Requests;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位策略管理，即：决定广告出现在哪个位置，拉取哪个广告<br/>
 */
class AdPositionManager {

    /**
     * 单次最多拉取的广告数量
     */
    private static final int DEFAULT_ICON_SIZE = 15;

    /**
     * Shared parser, used to parse ad responses and to drop trimmed apps from its per-category
     * seen record.
     */
    private AppDataParser appParser;

    /**
     * Carries results from sendResult onto the handler's thread; it is created in the constructor
     * with this manager as owner.
     */
    private AdMessageHandler handler;

    /**
     * 各个分类下广告位选择器
     */
    private Map<String, NetAppAdInfoItem[]> adItems;
    /**
     * 存储TopCategoryItem对象中各个分类列表已经显示完成的item数量，实际上，就是position的值<br/>
     * key表示分类id
     */
    private Map<String, Integer> shownCounts;
    /**
     * Per category, the total number of positions taken by ads so far; advancePosition adds to it,
     * and each new ad request sends it.
     */
    private Map<String, Integer> insertCounts;

    /**
     * Per category, the position filter array from the latest ad response, sent back with the next
     * request for that category.
     */
    private Map<String, int[]> positionFilters;

    /**
     * Pending ad requests, created lazily; a request is removed by id when its result or failure
     * arrives.
     */
    private Requests<AdRequest> requests;
    /**
     * A single matcher reused for every lookup, with its criteria overwritten on each
     * getRequestMatcher call.
     */
    private AdRequestMatcher requestMatcher;

    /**
     * The last request issued by loadAds; its request id becomes the id of the matching AdRequest.
     */
    private BlcPbRequest pbRequest;

    boolean destroyed;

    AdPositionManager(AppDataParser appParser) {
        this.appParser = appParser;

        adItems = new HashMap<String, NetAppAdInfoItem[]>();
        shownCounts = new HashMap<String, Integer>();
        insertCounts = new HashMap<String, Integer>();

        positionFilters = new HashMap<String, int[]>();
        handler = new AdMessageHandler(this);
        destroyed = false;
    }

    /**
     * 设置每个分类下的广告位策略
     */
    void putAdItems(String category, NetAppAdInfoItem[] items) {
        // A null category or array is ignored, and a later call for the same category replaces the
        // earlier slots.
        if (category != null && items != null) {
            adItems.put(category, items);
        }
    }

    /**
     * 通过category判断是否有广告位
     */
    boolean hasAds(String category) {
        boolean hasAd = false;
        if (!TextUtils.isEmpty(category)) {
            NetAppAdInfoItem[] positionItems = adItems.get(category);
            hasAd = positionItems != null && positionItems.length > 0 ? true : false;
        }
        return hasAd;
    }

    boolean hasAdAhead(String category) {
        // 某个分类顶部是否有广告，可以通过查看当前位置+1的这个地方是否有广告即可判定
        int position = getShownCount(category);

        // True if the next position lies inside a slot, or if any slot starts at or after the
        // current position. Example: with shown count 5 and a slot of 8..10, findAdAt(6) gives
        // null but findNextAdAfter(5) finds the slot, so the result is true.
        return findAdAt(category, position + 1) != null || findNextAdAfter(category, position) != null;
    }

    /**
     * 按已显示的普通应用数量推进当前分类的位置，推进量不超过下一个广告位之前
     */
    void advance(String category, int count) {
        // Counts of zero or less, and empty categories, leave the position unchanged.
        if (!TextUtils.isEmpty(category) && count > 0) {
            advancePosition(category, count, false);
        }
    }

    private void advancePosition(String category, int count, boolean isAd) {
        if (!TextUtils.isEmpty(category) && count > 0) {
            // 之所以要区分是否广告，是因为：当推进的位置量是普通应用数量时，应该考虑这个位置是否有广告(如果有广告，就说明加载结束位置要-1，广告位当下没必要加载)
            // 相反，若是广告，就不需要去考虑
            int filterCount = count;
            // Ad counts are added in full and also added to the insert total. App counts are first
            // cut by limitToNextAd so the position stops short of the next slot.
            if (isAd) {
                addInsertCount(category, count);
            } else {
                filterCount = limitToNextAd(category, count);
            }
            int position = getShownCount(category);
            shownCounts.put(category, position + filterCount);
        }
    }

    /**
     * 返回过滤位置信息，当有广告展示后，返回到请求接口中去，接口逐渐过滤掉可能出现广告的位置
     */
    private void putPositionFilter(String category, int[] positionFilters) {
        if (!TextUtils.isEmpty(category) && positionFilters != null) {
            this.positionFilters.put(category, positionFilters);
        }
    }

    private void addInsertCount(String category, int count) {
        int prevCount = getInsertCount(category);
        insertCounts.put(category, prevCount + count);
    }

    private int getInsertCount(String category) {
        int insertCount = 0;
        if (insertCounts != null) {
            Integer t = insertCounts.get(category);
            insertCount = t == null ? 0 : t.intValue();
        }
        return insertCount;
    }

    /**
     * 将数量限制在下一个广告位之前
     */
    private int limitToNextAd(String category, int targetCount) {
        int position = getShownCount(category);
        NetAppAdInfoItem adItem;
        adItem = findNextAdAfter(category, position);
        if (null != adItem) {
            // Caps the count at the number of positions strictly between the current position and
            // the slot start. Example: position 3, a slot starting at 7 and a target of 10 give
            // min(10, 7-3-1) = 3, which fills positions 4..6.
            targetCount = Math.min(targetCount, adItem.getStartPosition() - position - 1);
        }
        return targetCount;
    }

    /**
     * 截掉列表中落在下一个广告位及之后的应用，并把它们从已出现的记录中移除
     */
    List<NetAppItem> trimAdsFromList(String category, List<NetAppItem> list) {
        if (!TextUtils.isEmpty(category) && list != null && !list.isEmpty()) {
            int size = list.size();
            int filteredlSize = limitToNextAd(category, size);
            // Apps from index filteredlSize on would fall into the slot. They are removed from the
            // parser's seen set for this category, so they can appear again later, and they are
            // cut from the result. Example: size 10, position 0 and a slot at 6 give 5, keeping
            // indices 0..4. The returned subList is a view over the caller's list.
            if (filteredlSize >= 0 && filteredlSize < size) {
                for (int i = filteredlSize; i < list.size(); i++) {
                    appParser.removeFromCategory(category, list.get(i).getPackageName());
                }
                list = list.subList(0, filteredlSize);
            }
        }
        return list;
    }

    /**
     * 获取目前某个TopCategoryItem对象已经显示的item数量，实际上，就是position
     */
    private int getShownCount(String category) {
        Integer v = shownCounts.get(category);
        return v == null ? 0 : v.intValue();
    }

    boolean hasNextAd(String category) {
        return checkNextAd(category);
    }

    /**
     * 检测下一个应用位置是否有广告<br/>
     * 算法如下：假设当前是 1, 2, <1>, <2>, <3>, <4>这个情况，1,2是普通应用，中间是广告位，且分别占3 和 4 个位置<br/>
     * 当shownCounts的值是<br/>
     * 0，那么，位置1是普通应用，位置2也是普通应用<br/>
     * 1, 那么，位置2是普通应用，位置3是广告<br/>
     * 2, 那么，位置3是广告<br/>
     * <p/>
     * 也就是说，当调用本方法时，前提已经布局到某个位置，仅需要判断该值+1位置上是否是广告位即可得知
     *
     * @return 如果下一个位置是广告，那么返回true，否则false
     */
    private boolean checkNextAd(String category) {
        NetAppAdInfoItem adItem = findAdAt(category, getCurrentPosition(category) + 1);
        return adItem != null;
    }

    /**
     * 获取当前已显示的item数量，也就是position
     */
    private int getCurrentPosition(String category) {
        int pos = 0;
        if (shownCounts != null) {
            Integer p = shownCounts.get(category);
            pos = p == null ? 0 : p.intValue();
        }
        return pos;
    }

    /**
     * 试图在指定的位置上找到一个广告
     */
    private NetAppAdInfoItem findAdAt(String category, int targetPosition) {
        NetAppAdInfoItem[] positionItems = adItems.get(category);
        if (positionItems != null && positionItems.length > 0) {
            for (NetAppAdInfoItem item : positionItems) {
                // Slot ranges include both ends; when ranges overlap, the first matching slot in
                // array order wins.
                if (targetPosition >= item.getStartPosition() && targetPosition <= item.getEndPosition()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 试图在指定位置之后的位置上找到一个广告
     */
    private NetAppAdInfoItem findNextAdAfter(String category, int position) {
        // Returns null when no slot starts at or after the position.
        NetAppAdInfoItem[] positionItems = adItems.get(category);
        NetAppAdInfoItem targetItem = null;
        if (positionItems != null && positionItems.length > 0) {
            for (NetAppAdInfoItem item : positionItems) {
                // Among ads starting at or after position, the nearest one (smallest start) is kept.
                if (item.getStartPosition() >= position && (targetItem == null || targetItem.getStartPosition() > item.getStartPosition())) {
                    targetItem = item;
                }
            }
        }
        return targetItem;
    }

    void loadAds(RequestListener listener, String category, int loadCount, ListLoadCallback<NetAppAdItem> callback) {
        int currentPosition = getCurrentPosition(category);
        int nextPosition = currentPosition + 1;

        NetAppAdInfoItem adItem = findAdAt(category, nextPosition);
        // Callers must first check hasNextAd; if the next position is not in a slot, this throws.
        if (adItem == null) {
            throw new RuntimeException("position " + currentPosition + " of category " + category + " is not a valid ad position");
        }

        String adSlot = adItem.getAdSlot();

        AdRequest adRequest;

        Requests<AdRequest> requests = getRequests();
        // A pending request with the same slot, next position and category is reused, so
        // overlapping loads for one slot share one network call and each callback is notified.
        AdRequest matchRequest = requests.getRequest(getRequestMatcher(adSlot, nextPosition, category));
        if (matchRequest != null) {
            adRequest = matchRequest;
            adRequest.addCallback(callback);
        } else {
            // With no listener nothing is sent, and the callback fails at once.
            if (listener == null) {
                if (callback != null) {
                    callback.onLoadFail();
                }
            } else {
                int expId = BlcConfig.getConfigValue("010123");
                int adv = expId == 0 ? 0 : 1;
                int count;
                // For category "7" when the config value is 0, the whole slot range is asked for;
                // otherwise computeAdCount is used. Example: a slot of 4..9 gives 9-4+1 = 6 in the
                // first case.
                if (TextUtils.equals("7", category) && adv == 0) {
                    count = adItem.getEndPosition() - adItem.getStartPosition() +1;
                } else {
                    count = computeAdCount(adItem, nextPosition);
                }
                int insertCount = getInsertCount(category);
                int[] posFilters = positionFilters.get(category);
                String url = UrlAddresses.getUrlNonblocking("adaddr");
                // Sends the slot, the positions already taken by ads in this category, the
                // requested count, the caller's loadCount and the last position filter; if no
                // request is returned, the callback fails.
                pbRequest = AdRequestHelper.requestAds(url, adItem.getAdSlot(), insertCount, count, loadCount, posFilters, listener);
                if (pbRequest == null) {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                } else {
                    // The request is keyed by the network request id so the result can be matched
                    // later, and the callback is attached only if addRequest accepts the request.
                    adRequest = new AdRequest(adItem, adSlot, nextPosition, category, count, pbRequest.getRequestId());
                    if (requests.addRequest(adRequest)) {
                        adRequest.addCallback(callback);
                    }
                }
            }
        }
    }

    private Requests<AdRequest> getRequests() {
        if (requests == null) {
            requests = new Requests<AdRequest>();
        }
        return requests;
    }

    private AdRequestMatcher getRequestMatcher(String adslot, int position, String category) {
        if (requestMatcher == null) {
            requestMatcher = new AdRequestMatcher();
        }
        requestMatcher.setCriteria(adslot, position, category);
        return requestMatcher;
    }

    /**
     * 广告是放在列表中显示的，也就是以类似普通应用的形式显示，因此需要考虑该列表最多显示多少个元素。
     */
    private static int computeAdCount(NetAppAdInfoItem adItem, int currentPosition) {
        // Positions left in the slot from the given position, capped at DEFAULT_ICON_SIZE (15).
        // Example: a slot ending at 30 and position 10 give min(21, 15) = 15.
        return Math.min(adItem.getEndPosition() - currentPosition + 1, DEFAULT_ICON_SIZE);
    }

    void sendResult(int what, Object response, long requestId) {
        // 消息 0：加载成功；1：加载失败
        if (what == 0 && response != null) {
            Message msg = handler.obtainMessage(0);
            msg.obj = response;
            msg.getData().putLong("request_id", requestId);
            msg.sendToTarget();
        } else {
            Message msg = handler.obtainMessage(1);
            msg.getData().putLong("request_id", requestId);
            msg.sendToTarget();
        }
    }

    void handleResponse(long id, Object object) {
        AdRequest request = (AdRequest) getRequests().popRequest(id);
        // If no pending request matches the id, nothing happens.
        if (request != null) {
            GetAppAdProtos.AppAdResponseInfo response = (GetAppAdProtos.AppAdResponseInfo) object;
            // The latest position filter replaces the stored one for the category.
            if (response != null && response.yyb != null) {
                putPositionFilter(request.getCategory(), response.yyb.pageContext);
            }
            int endPos = request.getAdItem().getEndPosition();
            int startPos = request.getAdItem().getStartPosition();
            int count = request.getCount();
            // The position advances by the requested count, even if fewer ads survive parsing, and
            // the same count is added to the insert total.
            advancePosition(request.getCategory(), count, true);
            List<LoadCallback> callbacks = request.getCallbacks();
            if (callbacks != null && !callbacks.isEmpty()) {
                // Parsed once and shared by all callbacks; parseAds drops installed and already
                // seen packages.
                List data = appParser.parseAds(request.getCategory(), response);
                for (LoadCallback cb : callbacks) {
                    ((ListLoadCallback<NetAppAdItem>)cb).onLoadSuccess((List<NetAppAdItem>) data, true);
                }
            }
        }
    }

    void handleFailure(long id) {
        AdRequest request = (AdRequest) getRequests().popRequest(id);
        // Position and counts stay unchanged on failure, so the same slot can be requested again.
        if (request != null) {
            List<LoadCallback> callbacks = request.getCallbacks();
            if (callbacks != null && !callbacks.isEmpty()) {
                for (LoadCallback cb : callbacks) {
                    cb.onLoadFail();
                }
            }
        }
    }

    void destroy() {
        // Pending result and failure messages are removed from the handler queue.
        destroyed = true;
        handler.removeMessages(1);
        handler.removeMessages(0);
    }

    public void clear() {
        // Resets positions and insert counts but keeps the slot config, position filters and
        // pending requests.
        if (shownCounts != null) {
            shownCounts.clear();
        }
        if (insertCounts != null) {
            insertCounts.clear();
        }
    }
}
