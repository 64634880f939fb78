/*
 * Runs keyword searches for expression pictures through the shared ExpressionDataLoader and turns
 * the responses into picture lists. search and searchMore send a search request and register the
 * callback under request kind 3, keyed by the search text or by the last response's moreid.
 * onSearchResponse builds an ordered list in which items with a client id stay as null
 * placeholders and are then requested by id under kind 4. onExpressionInfoLoaded fills those
 * slots, drops the unfilled ones and delivers the result. The list and id map are instance state,
 * so a new response arriving while an id request is pending replaces what that request will fill.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ExpressionRequestManager;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 表情拆分类：搜索数据加载服务
 *
 */
class DoutuSearchHelper {

    private static final String TAG = "DoutuSearchHelper";

    private ExpressionDataLoader dispatcher;
    private ExpressionRequestManager requestManager;
    /**
     * Set by each non-null search response; searchMore reads its moreid and source for the next
     * page, and onExpressionInfoLoaded reads its isend.
     */
    private ResSearchProtos.ResSearchResponse lastResponse;
    private List<ExpPictureData> pictureList = new ArrayList<>();
    /**
     * Maps each client id still waiting for data to its slot in pictureList; entries are removed
     * as data arrives, and the leftovers mark the slots to delete.
     */
    private Map<String, Integer> pendingIdIndex = new HashMap<>();
    private String searchText;
    /**
     * A fresh random id made per search and sent again by that search's follow-up page requests.
     */
    private String requestId;

    DoutuSearchHelper(ExpressionDataLoader dispatcher) {
        this.dispatcher = dispatcher;
        requestManager = new ExpressionRequestManager();
    }

    void search(String searchText, LoadCallback<List<ExpPictureData>> loadCallback) {
        // The id is replaced before the reuse check, so even a reused search changes the id that
        // later page requests send.
        requestId = UUID.randomUUID().toString();
        // A request of kind 3 for the same searchText already in flight absorbs this callback, and
        // no second network call is made.
        if (dispatcher.tryReuseRequest(loadCallback, 3, searchText)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "searchText: " + searchText + " search already exist.");
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "searchText: " + searchText + " search start.");
        }
        //1、调用搜索接口
        long requestId = dispatcher.searchResources(16, searchText, null, null, this.requestId);
        dispatcher.enqueueRequest(requestId, 3, searchText, loadCallback);
        // Recorded only when a network request actually starts, so searchMore compares against the
        // last search that was sent, not one that was reused.
        this.searchText = searchText;
    }

    void searchMore(String searchText, LoadCallback<List<ExpPictureData>> loadCallback) {
        //如果searchText和上次请求不一致的，那应该重新请求，而不是回调加载更多
        if (lastResponse == null || !TextUtils.equals(this.searchText, searchText)) {
            search(searchText, loadCallback);
            return;
        }
        String moreId = lastResponse.moreid;
        String source = lastResponse.source;
        // Page requests are keyed by moreid, so two callers asking for the same next page share
        // one network request.
        if (dispatcher.tryReuseRequest(loadCallback, 3, moreId)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "searchText: " + searchText + ", moreId: " + moreId + ", source: " + source + " search already exist.");
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "searchText: " + searchText + ", moreId: " + moreId + ", source: " + source + " search start.");
        }
        //1、调用搜索接口
        long requestId = dispatcher.searchResources(16, searchText, moreId, source, this.requestId);
        dispatcher.enqueueRequest(requestId, 3, moreId, loadCallback);
    }

    /**
     * 处理搜索结果：
     * 1、clientid不为空的条目，根据id请求表情数据
     * 2、clientid为空的条目，直接转换使用
     */
    void onSearchResponse(long requestId, Object object) {
        // The record is removed first, so a late or repeated response for the same id finds
        // nothing and is ignored.
        LoadRecord<List<ExpPictureData>> loadRecord = dispatcher.removeRequest(requestId);
        if (loadRecord == null) {
            return;
        }
        List<LoadCallback<List<ExpPictureData>>> callbacks = loadRecord.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        // A null result fails every waiting callback and leaves lastResponse, the list and the map
        // untouched.
        ResSearchProtos.ResSearchResponse response = (ResSearchProtos.ResSearchResponse) object;
        if (response == null) {
            ExpressionDataLoader.notifyFailure(callbacks);
            return;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "type: " + response.type);
            Logging.d(TAG, "queryText: " + response.querytext);
            Logging.d(TAG, "isEnd: " + response.isend);
            Logging.d(TAG, "moreId: " + response.moreid);
            Logging.d(TAG, "source: " + response.source);
        }

        // Stored before the items are processed, so paging and onExpressionInfoLoaded both see
        // this response.
        lastResponse = response;

        // Both are reset per response; slot i of pictureList always belongs to sugItems[i].
        pictureList.clear();
        pendingIdIndex.clear();
        ResSearchProtos.SugItem[] sugItems = response.sugItem;
        if (sugItems != null && sugItems.length > 0) {
            int length = sugItems.length;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "SugItems: ");
            }
            for (int i = 0; i < length; i++) {
                ResSearchProtos.SugItem sugItem = sugItems[i];
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "name: " + sugItem.name);
                    Logging.d(TAG, "clientId: " + sugItem.clientid);
                    Logging.d(TAG, "preUrl: " + sugItem.preurl);
                    Logging.d(TAG, "imgUrl: " + sugItem.imgurl);
                    Logging.d(TAG, "source: " + sugItem.source);
                    Logging.d(TAG, "resid: " + sugItem.resid);
                }
                ExpPictureData pictureData = null;
                // Example: items [A with clientid "x", B without] give pictureList [null, B] and
                // pendingIdIndex {x=0}.
                if (!TextUtils.isEmpty(sugItem.clientid)) {
                    pendingIdIndex.put(sugItem.clientid, i);
                } else {
                    pictureData = toPictureData(sugItem);
                }
                //先置空位，异步请求数据
                pictureList.add(pictureData);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "sugItems is null.");
            }
        }

        // Every callback of the batch is handed to the follow-up id request; after the first, the
        // rest join the request already in flight.
        if (!pendingIdIndex.isEmpty()) {
            //异步请求表情数据
            for (LoadCallback<List<ExpPictureData>> callback : callbacks) {
                requestPicturesByIds(pendingIdIndex.keySet(), callback);
            }
        } else {
            // With nothing to fetch, the list is delivered at once. A copy is passed so that later
            // clearing of pictureList does not change what callbacks hold, and the flag is true
            // when isend is 0.
            ExpressionDataLoader.notifySuccess(new ArrayList<>(pictureList), callbacks, response.isend == 0);
        }
    }

    /**
     * resid becomes mId and imgurl becomes mLinkUrl; mResId is left unset.
     */
    private ExpPictureData toPictureData(ResSearchProtos.SugItem sugItem) {
        ExpPictureData pictureData = new ExpPictureData();
        pictureData.mName = sugItem.name;
        pictureData.mId = sugItem.resid;
        pictureData.mPreUrl = sugItem.preurl;
        pictureData.mLinkUrl = sugItem.imgurl;
        pictureData.mSource = sugItem.source;
        return pictureData;
    }

    /**
     * 根据id批量请求表情数据
     * 数据返回后设置到pictureList的对应index上，最后把data为空的item过滤掉
     */
    private void requestPicturesByIds(Collection<String> picIds, LoadCallback<List<ExpPictureData>> expPictureDatas) {
        // Example: ids {"a","b"} first build "a,b,", and the trailing comma is then removed to
        // give "a,b", the string sent and used as the kind 4 key.
        StringBuilder ids = new StringBuilder();
        for (String id : picIds) {
            ids.append(id).append(",");
        }
        if (ids.length() > 0) {
            //删除最后一个逗号
            ids.deleteCharAt(ids.length() - 1);
        }
        //判断是否已经正在请求这些id，正在请求则直接添加回调
        if (dispatcher.tryReuseRequest(expPictureDatas, 4, ids.toString())) {
            return;
        }
        if (requestManager != null) {
            // Only the joined id string is sent; the loader's returned id keys the record under
            // kind 4.
            long expRequestId = dispatcher.addExpressionRequest(null, null, null, ids.toString(), null, null);
            dispatcher.enqueueRequest(expRequestId, 4, ids.toString(), expPictureDatas);
        }
    }

    /**
     * The record arrives as a parameter rather than being removed here, and a null result or null
     * item list fails all of its callbacks.
     */
    void onExpressionInfoLoaded(long requestId, Object o, LoadRecord<List<ExpPictureData>> loadRecord) {
        NetExpressionInfo netExpressionInfo = (NetExpressionInfo) o;
        if (netExpressionInfo == null) {
            ExpressionDataLoader.notifyFailure(loadRecord.getCallbacks());
            return;
        }

        List<NetExpressionInfoItem> pictureDatas = netExpressionInfo.mNetExpressionInfoItems;
        if (pictureDatas == null) {
            ExpressionDataLoader.notifyFailure(loadRecord.getCallbacks());
            return;
        }

        for (NetExpressionInfoItem netInfoItem : pictureDatas) {
            // Each returned item is cast to ExpPictureData, so the loader must hand back that
            // subtype.
            ExpPictureData pictureData = (ExpPictureData)netInfoItem;
            String id = pictureData.mId;
            // A returned mId that is not a key in pendingIdIndex yields null here and is skipped.
            Integer index = pendingIdIndex.get(id);
            if (index == null) {
                continue;
            }
            //把请求得到的表情数据设入到pictureList的对应位置
            pictureList.set(index, pictureData);
            // Removing each filled id leaves in the map only the ids that received no data.
            pendingIdIndex.remove(id);
        }
        if (!pendingIdIndex.isEmpty()) {
            //从后往前删除，避免下标错位
            List<Integer> indexes = new ArrayList<>(pendingIdIndex.values());
            // Example: leftover slots 1 and 3 in a list of 5 are removed as 3 then 1; removing 1
            // first would shift the item at 3 down to 2.
            Collections.sort(indexes, Collections.reverseOrder());
            for (int index : indexes) {
                if (index < pictureList.size()) {
                    // index is a primitive int, so this removes by position, not by value.
                    pictureList.remove(index);
                }
            }
        }
        // The end flag comes from the stored lastResponse, not from this id result.
        ExpressionDataLoader.notifySuccess(new ArrayList<>(pictureList), loadRecord.getCallbacks(), lastResponse.isend == 0);
    }
}
