/*
 * Loads expression pictures, tag lists and tag resources from the network and delivers them to
 * LoadCallback listeners. A load call either attaches its callback to a matching pending
 * LoadRecord or starts a request and records it under its id. The response listeners convert
 * replies and pass them to dispatchResult, which posts a LoadMessage to a main-looper handler.
 * That handler calls back into the matching handle method, so callbacks are invoked on the main
 * thread. Tag, tag-resource and search replies go to lazily created helper objects; expression
 * replies are resolved here against the pending records.
 */
package app;

import androidx.collection.LongSparseArray;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.entity.TagInfo;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.blc.entity.TagResItem;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.tag.nano.GetTagResProtos;
import com.iflytek.inputmethod.blc.pb.tag.nano.GetTagsProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ExpressionRequestManager;
import com.iflytek.inputmethod.blc.pb.wrapper.GetResSearchManager;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ExpressionDataLoader {
    /**
     * Pending loads keyed by request id, so that handle methods can match a reply to its record
     * and its waiting callbacks; an entry is removed once its reply or failure is handled.
     */
    private LongSparseArray<LoadRecord<?>> requests;
    /**
     * Stat URL from the most recent expression reply; it is overwritten on every successful
     * expression result.
     */
    private String statUrl;
    private IEmoji emoji;
    private DoutuSearchHelper searchHelper;
    private DoutuTagHelper tagHelper;
    private DoutuTagResHelper tagResHelper;
    /**
     * Package-visible because ExpressionResponseListener converts replies through it; it is
     * created before the first expression request is added.
     */
    ExpressionRequestManager expressionRequestManager;
    private GetResSearchManager resSearchManager;
    private RequestListener<GetExpProtos.ExpressionResponse> expressionListener;
    private RequestListener<GetTagsProtos.TagsResponse> tagsListener;
    private RequestListener<ResSearchProtos.ResSearchResponse> resSearchListener;
    private RequestListener<GetTagResProtos.TagResResponse> tagResListener;
    public String mExpressionsUrl;
    /**
     * Bound to the main looper, so every handle method below runs on the main thread whatever
     * thread the network reply arrived on.
     */
    private Handler handler;

    /**
     * The four listeners and the handler keep a reference to this loader; the search, tag and
     * tag-resource helpers and the request managers are created only on first use.
     */
    ExpressionDataLoader(Context context, IEmoji emoji) {
        this.requests = new LongSparseArray();
        this.statUrl = null;
        this.expressionListener = new ExpressionResponseListener(this);
        this.tagsListener = new TagsResponseListener(this);
        this.resSearchListener = new ResSearchResponseListener(this);
        this.tagResListener = new TagResResponseListener(this);
        this.mExpressionsUrl = UrlAddresses.getUrlNonblocking("operationblc");
        this.handler = new LoaderHandler2(this);
        this.emoji = emoji;
    }

    /**
     * Relies on loadExpressionList having created searchHelper already, because this method does
     * not create it.
     */
    void loadMoreExpressions(String key, LoadCallback<List<ExpPictureData>> loadCallback) {
        this.searchHelper.searchMore(key, loadCallback);
    }

    /**
     * Uses type 0 and matches on key and duration together, so a pending load for the same key
     * with a different duration starts a new request. A result for such a duration-tracked record
     * may update the cached shop data without ever reaching the callback; see
     * handleExpressionResult.
     */
    void loadExpressions(String key, long duration, LoadCallback<List<ExpPictureData>> loadCallback) {
        if (!tryReuseRequestWithId(loadCallback, 0, key, duration)) {
            enqueueTrackedRequest(addExpressionRequestInternal("100", key, null, null, null, null, null, null, duration), 0, key, duration, loadCallback);
        }
    }

    /**
     * Creates the tag helper on first call and reuses it afterwards, so its paging state survives
     * between calls.
     */
    void loadTagInfo(TagItem tagItem, LoadCallback<TagInfo> loadCallback, String source) {
        if (this.tagHelper == null) {
            this.tagHelper = new DoutuTagHelper(this);
        }
        this.tagHelper.requestTags(tagItem, loadCallback, source);
    }

    /**
     * Same lazy creation as loadTagInfo; loadMore is handed to the helper, which decides whether
     * to continue from the last page.
     */
    void loadTagRes(TagItem tagItem, boolean loadMore, LoadCallback<TagResInfo> loadCallback) {
        if (this.tagResHelper == null) {
            this.tagResHelper = new DoutuTagResHelper(this);
        }
        this.tagResHelper.requestTagResources(tagItem, loadMore, loadCallback);
    }

    /**
     * The first call creates searchHelper, which loadMoreExpressions and the search-result
     * handlers depend on.
     */
    void loadExpressionList(String key, LoadCallback<List<ExpPictureData>> loadCallback) {
        if (this.searchHelper == null) {
            this.searchHelper = new DoutuSearchHelper(this);
        }
        this.searchHelper.search(key, loadCallback);
    }

    <T> boolean tryReuseRequest(LoadCallback<T> loadCallback, int type, String key) {
        // Returns true whenever a pending record matches, even with a null callback, so the caller
        // then skips starting a duplicate request. A non-null callback joins that record and is
        // notified with its result.
        LoadRecord record = findRequest(type, key);
        boolean found = record != null;
        if (found && loadCallback != null) {
            record.addCallback(loadCallback);
        }
        return found;
    }

    private <T> boolean tryReuseRequestWithId(LoadCallback<T> loadCallback, int type, String key, long duration) {
        // Same as tryReuseRequest, but the match must also agree on duration.
        LoadRecord record = findRequestWithId(type, key, duration);
        boolean found = record != null;
        if (found && loadCallback != null) {
            record.addCallback(loadCallback);
        }
        return found;
    }

    <T> void enqueueRequest(long requestId, int type, String key, LoadCallback<T> loadCallback) {
        // An id of -1 is treated as no request having been started: the callback, if any, fails at
        // once and no record is kept, so nothing waits for a reply.
        if (requestId == -1) {
            if (loadCallback != null) {
                notifyFailure(Collections.singletonList(loadCallback));
                return;
            }
            return;
        }
        LoadRecord loadRecord = new LoadRecord(type, key, requestId);
        loadRecord.addCallback(loadCallback);
        addRequest(loadRecord);
    }

    private <T> void enqueueTrackedRequest(long requestId, int type, String key, long duration, LoadCallback<T> loadCallback) {
        if (requestId == -1) {
            if (loadCallback != null) {
                notifyFailure(Collections.singletonList(loadCallback));
                return;
            }
            return;
        }
        // This constructor stores the duration, which later makes hasDuration decide whether the
        // result goes to the shop cache or to the callbacks.
        LoadRecord loadRecord = new LoadRecord(type, key, duration, requestId);
        loadRecord.addCallback(loadCallback);
        addRequest(loadRecord);
    }

    private <T> LoadRecord<T> findRequest(int type, String key) {
        // Linear scan over the pending records; the first match is returned, so if duplicates
        // existed only the earliest-sorted one would collect new callbacks.
        int count = this.requests.size();
        for (int index = 0; index < count; index++) {
            LoadRecord record = this.requests.valueAt(index);
            if (record != null && record.matches(type, key)) {
                return record;
            }
        }
        return null;
    }

    private <T> LoadRecord<T> findRequestWithId(int type, String key, long duration) {
        int count = this.requests.size();
        for (int index = 0; index < count; index++) {
            LoadRecord record = this.requests.valueAt(index);
            // Unlike findRequest, the duration must match too, so tracked and untracked loads of
            // the same key stay separate.
            if (record != null && record.matchesWithDuration(type, key, duration)) {
                return record;
            }
        }
        return null;
    }

    /**
     * The key comes from getTime(), while removeRequest looks records up by the network request
     * id. The two must agree, or replies will find no record and callbacks will never fire.
     */
    private synchronized <T> void addRequest(LoadRecord<T> loadRecord) {
        this.requests.put(loadRecord.getTime(), loadRecord);
    }

    /**
     * Returns null when no record exists, for example when the reply was already handled. Callers
     * then notify nobody.
     */
    synchronized <T> LoadRecord<T> removeRequest(long requestId) {
        LoadRecord record = this.requests.get(requestId);
        this.requests.remove(requestId);
        return record;
    }

    /**
     * A reply counts as success only with code 0 and a non-null result. Anything else, including a
     * listener's onError, goes to dispatchError. Message codes are paired per request type: 44
     * uses 0 and 1, 70 uses 2 and 3, 71 uses 4 and 5, and 66 uses 6 and 7.
     */
    public void dispatchResult(int code, Object result, long requestId, int requestType) {
        if (code == 0 && result != null) {
            // Results are handed to the main thread, one message code per request type.
            LoadMessage loadMessage = new LoadMessage();
            loadMessage.requestId = requestId;
            loadMessage.data = result;
            switch (requestType) {
                case 44:
                    this.handler.obtainMessage(0, loadMessage).sendToTarget();
                    return;
                case 66:
                    this.handler.obtainMessage(6, loadMessage).sendToTarget();
                    return;
                case 70:
                    this.handler.obtainMessage(2, loadMessage).sendToTarget();
                    return;
                case 71:
                    this.handler.obtainMessage(4, loadMessage).sendToTarget();
                    return;
                // An unknown request type is only logged, in debug builds, and no message is
                // posted, so its callbacks are never completed.
                default:
                    if (Logging.isDebugLogging()) {
                        Logging.d("NetExpDataLoader", "unknown requestType: " + requestType);
                        return;
                    }
                    return;
            }
        }
        dispatchError(code, requestId, requestType);
    }

    /**
     * The LoadMessage carries only the request id; its data stays null, and the handler passes
     * that null on for type 66.
     */
    public void dispatchError(int code, long requestId, int requestType) {
        LoadMessage loadMessage = new LoadMessage();
        loadMessage.requestId = requestId;
        switch (requestType) {
            case 44:
                this.handler.obtainMessage(1, loadMessage).sendToTarget();
                return;
            case 66:
                this.handler.obtainMessage(7, loadMessage).sendToTarget();
                return;
            case 70:
                this.handler.obtainMessage(3, loadMessage).sendToTarget();
                return;
            case 71:
                this.handler.obtainMessage(5, loadMessage).sendToTarget();
                return;
            default:
                if (Logging.isDebugLogging()) {
                    Logging.d("NetExpDataLoader", "unknown requestType: " + requestType);
                    return;
                }
                return;
        }
    }

    /**
     * Runs on the main thread for message 0; the result must be a NetExpressionInfo, as produced
     * by getExpressionBean.
     */
    void handleExpressionResult(long requestId, Object result) {
        NetExpressionInfo netExpressionInfo = (NetExpressionInfo) result;
        this.statUrl = netExpressionInfo.getStatUrl();
        // The browse stat is posted before the item list is checked, so it is sent even when the
        // reply then takes the failure path.
        sendBrowseStat(this.statUrl, "browse");
        List<NetExpressionInfoItem> list = netExpressionInfo.mNetExpressionInfoItems;
        // A null item list is treated like a network failure and goes through the same record
        // removal and callback path.
        if (list == null) {
            handleExpressionFailure(requestId);
            return;
        }
        // Removing the record first means that a repeated reply for the same id finds nothing and
        // notifies no one.
        LoadRecord record = removeRequest(requestId);
        if (record != null) {
            // Type 4 records belong to the search helper, which receives the raw result and the
            // record. If that helper is gone, the reply is dropped.
            if (record.getType() == 4) {
                DoutuSearchHelper doutuSearchHelper = this.searchHelper;
                if (doutuSearchHelper != null) {
                    doutuSearchHelper.onExpressionInfoLoaded(requestId, result, record);
                    return;
                }
                return;
            }
            ArrayList pictures = new ArrayList();
            for (NetExpressionInfoItem netExpressionInfoItem : list) {
                // Each item is cast to ExpPictureData, so a reply item of any other subtype would
                // throw here.
                pictures.add((ExpPictureData) netExpressionInfoItem);
            }
            // Only type 0 loads with at least one picture touch the shop cache; empty lists skip
            // straight to the callbacks.
            if (record.getType() == 0 && !pictures.isEmpty()) {
                // For a duration-tracked load the pictures replace the latest shop data, the
                // request time is stamped and the update flag is set. The method then returns
                // without calling the callbacks.
                if (record.hasDuration()) {
                    this.emoji.setLatestDoutuShopData(pictures);
                    RunConfig.setLastRequestDoutuShopTime(System.currentTimeMillis());
                    RunConfig.setDoutuHasUpdate(true);
                    if (Logging.isDebugLogging()) {
                        Logging.i("NetExpDataLoader", "doutu has update");
                        return;
                    }
                    return;
                }
                // Without a duration, the pictures are kept as old shop data only when no latest
                // data exists, so newer data is never overwritten by this path.
                if (this.emoji.getLatestDoutuShopData() == null || this.emoji.getLatestDoutuShopData().isEmpty()) {
                    this.emoji.addOldDoutuShopData(pictures);
                }
                // Only a load with the default key refreshes the last request time on this path.
                if (record.isDefaultKey()) {
                    RunConfig.setLastRequestDoutuShopTime(System.currentTimeMillis());
                }
            }
            // All callbacks on the record receive the same list object, along with the reply's
            // more-pages flag.
            notifySuccess(pictures, record.getCallbacks(), netExpressionInfo.mHasMore);
        }
    }

    /**
     * Tag replies are matched to their callbacks inside the tag helper; if that helper was never
     * created, the reply is dropped.
     */
    void handleTagInfoResult(long requestId, Object result) {
        DoutuTagHelper doutuTagHelper = this.tagHelper;
        if (doutuTagHelper != null) {
            doutuTagHelper.onTagsResponse(requestId, result);
        }
    }

    final void handleTagResResult(long requestId, Object result) {
        DoutuTagResHelper doutuTagResHelper = this.tagResHelper;
        if (doutuTagResHelper != null) {
            doutuTagResHelper.onTagResResponse(requestId, result);
        }
    }

    final void handleExpressionsResult(long requestId, Object result) {
        DoutuSearchHelper doutuSearchHelper = this.searchHelper;
        if (doutuSearchHelper != null) {
            doutuSearchHelper.onSearchResponse(requestId, result);
        }
    }

    /**
     * Callbacks are invoked in the order they were added. An exception from one stops the
     * remaining ones.
     */
    static <T> void notifySuccess(T data, List<LoadCallback<T>> callbacks, boolean hasMore) {
        Iterator<LoadCallback<T>> it = callbacks.iterator();
        while (it.hasNext()) {
            it.next().onLoadSuccess(data, hasMore);
        }
    }

    /**
     * Runs for message 1 and for a reply with no item list. For type 4 the search helper receives
     * a null result, so it can run its own failure handling.
     */
    void handleExpressionFailure(long requestId) {
        LoadRecord record = removeRequest(requestId);
        if (record != null) {
            if (record.getType() == 4) {
                DoutuSearchHelper doutuSearchHelper = this.searchHelper;
                if (doutuSearchHelper != null) {
                    doutuSearchHelper.onExpressionInfoLoaded(requestId, null, record);
                    return;
                }
                return;
            }
            // Duration-tracked loads fail without telling their callbacks; only other loads report
            // onLoadFail.
            if (!record.hasDuration()) {
                notifyFailure(record.getCallbacks());
            }
        }
    }

    final void handleTagInfoFailure(long requestId) {
        DoutuTagHelper doutuTagHelper = this.tagHelper;
        if (doutuTagHelper != null) {
            doutuTagHelper.onTagsResponse(requestId, null);
        }
    }

    final void handleTagResFailure(long requestId) {
        DoutuTagResHelper doutuTagResHelper = this.tagResHelper;
        if (doutuTagResHelper != null) {
            doutuTagResHelper.onTagResResponse(requestId, null);
        }
    }

    /**
     * Same iteration order as notifySuccess; called with a singleton list when a request could not
     * be started.
     */
    static <T> void notifyFailure(List<LoadCallback<T>> callbacks) {
        Iterator<LoadCallback<T>> it = callbacks.iterator();
        while (it.hasNext()) {
            it.next().onLoadFail();
        }
    }

    /**
     * Fixed to category "100" with no resource id, matching the category loadExpressions requests.
     */
    private void sendBrowseStat(String statUrl, String action) {
        postStat(statUrl, action, "100", null, "doutu_shop_view");
    }

    /**
     * Nothing is sent for a null or empty statUrl. Empty cid, rid or source parameters are
     * omitted, and values are appended without URL encoding. Example: statUrl "u", action
     * "browse", cid "100", rid null and source "doutu_shop_view" give
     * "u?gid=1601&cid=100&ex=d_src:doutu_shop_view&a=browse".
     */
    void postStat(String statUrl, String action, String cid, String rid, String source) {
        if (!TextUtils.isEmpty(statUrl)) {
            StringBuilder sb = new StringBuilder();
            sb.append(statUrl);
            sb.append("?");
            sb.append("gid=");
            sb.append(1601);
            sb.append("&");
            if (!TextUtils.isEmpty(cid)) {
                sb.append("cid=");
                sb.append(cid);
                sb.append("&");
            }
            if (!TextUtils.isEmpty(rid)) {
                sb.append("rid=");
                sb.append(rid);
                sb.append("&");
            }
            if (!TextUtils.isEmpty(source)) {
                sb.append("ex=");
                sb.append("d_src");
                sb.append(":");
                sb.append(source);
                sb.append("&");
            }
            sb.append("a=");
            sb.append(action);
            StatisticsHelper.postStatistics(sb.toString());
        }
    }

    /**
     * Passes duration -1 with null clientId and extra. The caller must hand the returned id to
     * enqueueRequest, or the reply will find no record.
     */
    public long addExpressionRequest(String categoryId, String key, String moreId, String source, String tagId, String tagName) {
        return addExpressionRequestInternal(categoryId, key, moreId, source, tagId, tagName, null, null, -1);
    }

    /**
     * The manager is created here, before the first request is added, so
     * ExpressionResponseListener finds it non-null when replies arrive.
     */
    private long addExpressionRequestInternal(String categoryId, String key, String moreId, String source, String tagId, String tagName, String clientId, String extra, long duration) {
        if (this.expressionRequestManager == null) {
            this.expressionRequestManager = new ExpressionRequestManager();
        }
        return RequestManager.addRequest(this.expressionRequestManager.getExpressions(categoryId, key, moreId, source, tagId, tagName, clientId, extra, duration, this.expressionListener));
    }

    /**
     * Null optional arguments leave the matching proto fields at their defaults. Replies come back
     * through tagsListener, which reports them under type 70.
     */
    public long addTagsRequest(int resType, String moreId, String source, String catId) {
        GetTagsProtos.TagsRequest tagsRequest = new GetTagsProtos.TagsRequest();
        tagsRequest.base = ClientInfoManager.getCommonProtos(null, null);
        tagsRequest.restype = String.valueOf(resType);
        if (moreId != null) {
            tagsRequest.moreid = moreId;
        }
        if (source != null) {
            tagsRequest.source = source;
        }
        if (catId != null) {
            tagsRequest.catId = catId;
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // The operation type, version, command and endpoint are fixed, and the request is sent as
        // a POST.
        builder.listener(this.tagsListener).url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(70).version("3.0").cmd("6013").body(tagsRequest).method(RequestType.POST);
        return RequestManager.addRequest(builder.build());
    }

    /**
     * Unlike the other add methods, the id comes from the search manager directly. Replies arrive
     * on resSearchListener as type 66.
     */
    public long searchResources(int resType, String keyword, String moreId, String source, String extra) {
        if (this.resSearchManager == null) {
            this.resSearchManager = new GetResSearchManager();
        }
        return this.resSearchManager.getResSearch(resType, keyword, moreId, source, extra, this.resSearchListener);
    }

    /**
     * Called from TagsResponseListener before the handoff to the main thread.
     */
    TagInfo convertTagsResponse(GetTagsProtos.TagsResponse tagsResponse) {
        TagInfo tagInfo = new TagInfo();
        PbResultHelper.setBase(tagInfo, tagsResponse.base);
        tagInfo.mType = ConvertUtils.getInt(tagsResponse.restype);
        // More pages are reported only when isend is 0; any other value, for example 1 or 2, means
        // the list is finished.
        tagInfo.mHasMore = tagsResponse.isend == 0;
        tagInfo.mMoreId = tagsResponse.moreid;
        tagInfo.mSource = tagsResponse.source;
        logTagsResponse(tagsResponse);
        GetTagsProtos.Tag[] tagArr = tagsResponse.tags;
        ArrayList tags = null;
        // A null or empty tag array yields an empty list rather than null in mTagItems.
        if (tagArr != null && tagArr.length > 0) {
            tags = new ArrayList();
            for (GetTagsProtos.Tag tag : tagsResponse.tags) {
                tags.add(tag);
            }
        }
        ArrayList tagItems = new ArrayList();
        if (tags != null && !tags.isEmpty()) {
            Iterator it = tags.iterator();
            while (it.hasNext()) {
                GetTagsProtos.Tag tag = (GetTagsProtos.Tag) it.next();
                TagItem tagItem = new TagItem();
                tagItem.mId = tag.tagid;
                tagItem.mName = tag.name;
                tagItem.mSource = tag.source;
                tagItems.add(tagItem);
            }
        }
        tagInfo.mTagItems = tagItems;
        return tagInfo;
    }

    /**
     * Debug builds only; it prints every tag and the end flag.
     */
    private void logTagsResponse(GetTagsProtos.TagsResponse tagsResponse) {
        boolean isEnd = true;
        if (Logging.isDebugLogging()) {
            Logging.d("NetExpDataLoader", "GetTagsProtos");
            if (tagsResponse == null) {
                Logging.d("NetExpDataLoader", "response is null");
                return;
            }
            Logging.d("NetExpDataLoader", "resType: " + tagsResponse.restype);
            Logging.d("NetExpDataLoader", "moreId: " + tagsResponse.moreid);
            Logging.d("NetExpDataLoader", "source: " + tagsResponse.source);
            GetTagsProtos.Tag[] tagArr = tagsResponse.tags;
            if (tagArr == null || tagArr.length <= 0) {
                Logging.d("NetExpDataLoader", "tags is null");
            } else {
                Logging.d("NetExpDataLoader", "tags: ");
                for (GetTagsProtos.Tag tag : tagsResponse.tags) {
                    Logging.d("NetExpDataLoader", "tagId: " + tag.tagid + ", name: " + tag.name + ", source: " + tag.source);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("isEnd: ");
            // The log shows isEnd true only for isend 1, while convertTagsResponse treats every
            // non-zero value as the end.
            if (tagsResponse.isend != 1) {
                isEnd = false;
            }
            sb.append(isEnd);
            Logging.d("NetExpDataLoader", sb.toString());
        }
    }

    /**
     * Same pattern as addTagsRequest, but with its own command and operation type 71, and replies
     * go to tagResListener.
     */
    public long addTagResRequest(int resType, String tagId, String name, String moreId, String source) {
        GetTagResProtos.TagResRequest tagResRequest = new GetTagResProtos.TagResRequest();
        tagResRequest.base = ClientInfoManager.getCommonProtos(null, null);
        tagResRequest.restype = String.valueOf(resType);
        if (tagId != null) {
            tagResRequest.tagid = tagId;
        }
        if (name != null) {
            tagResRequest.name = name;
        }
        if (moreId != null) {
            tagResRequest.moreid = moreId;
        }
        if (source != null) {
            tagResRequest.source = source;
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(this.tagResListener).url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(71).version("3.0").cmd("6014").body(tagResRequest).method(RequestType.POST);
        return RequestManager.addRequest(builder.build());
    }

    /**
     * Called from TagResResponseListener before the handoff; the stat URL is copied so the
     * tag-resource helper can report it.
     */
    TagResInfo convertTagResResponse(GetTagResProtos.TagResResponse tagResResponse) {
        TagResInfo tagResInfo = new TagResInfo();
        PbResultHelper.setBase(tagResInfo, tagResResponse.base);
        tagResInfo.setStatUrl(tagResResponse.stateurl);
        tagResInfo.mType = ConvertUtils.getInt(tagResResponse.restype);
        tagResInfo.mTagId = tagResResponse.tagid;
        tagResInfo.mTagName = tagResResponse.name;
        tagResInfo.mHasMore = tagResResponse.isend == 0;
        tagResInfo.mMoreId = tagResResponse.moreid;
        tagResInfo.mSource = tagResResponse.source;
        logTagResResponse(tagResResponse);
        GetTagResProtos.TagResItem[] tagResItemArr = tagResResponse.res;
        ArrayList resItems = null;
        if (tagResItemArr != null && tagResItemArr.length > 0) {
            resItems = new ArrayList();
            for (GetTagResProtos.TagResItem tagResItem : tagResResponse.res) {
                resItems.add(tagResItem);
            }
        }
        ArrayList items = new ArrayList();
        if (resItems != null && !resItems.isEmpty()) {
            Iterator it = resItems.iterator();
            while (it.hasNext()) {
                GetTagResProtos.TagResItem resItem = (GetTagResProtos.TagResItem) it.next();
                TagResItem item = new TagResItem();
                item.setResId(resItem.resid);
                item.setImgUrl(resItem.imgurl);
                item.setSource(resItem.source);
                item.setClientId(resItem.clientid);
                // When preurl is empty the full image URL doubles as the preview, so every item
                // has a preview URL.
                if (!TextUtils.isEmpty(resItem.preurl)) {
                    item.setPreviewUrl(resItem.preurl);
                } else {
                    item.setPreviewUrl(resItem.imgurl);
                }
                items.add(item);
            }
        }
        // This is always a list, empty when the reply had no resources.
        tagResInfo.mResItems = items;
        return tagResInfo;
    }

    /**
     * Debug builds only; it mirrors logTagsResponse, with per-resource fields.
     */
    private void logTagResResponse(GetTagResProtos.TagResResponse tagResResponse) {
        boolean isEnd = true;
        if (Logging.isDebugLogging()) {
            Logging.d("NetExpDataLoader", "GetTagResProtos");
            if (tagResResponse == null) {
                Logging.d("NetExpDataLoader", "response is null");
                return;
            }
            Logging.d("NetExpDataLoader", "resType: " + tagResResponse.restype);
            Logging.d("NetExpDataLoader", "tagId: " + tagResResponse.tagid);
            Logging.d("NetExpDataLoader", "stateurl: " + tagResResponse.stateurl);
            Logging.d("NetExpDataLoader", "moreId:" + tagResResponse.moreid);
            Logging.d("NetExpDataLoader", "source: " + tagResResponse.source);
            Logging.d("NetExpDataLoader", "name: " + tagResResponse.name);
            GetTagResProtos.TagResItem[] tagResItemArr = tagResResponse.res;
            if (tagResItemArr == null || tagResItemArr.length <= 0) {
                Logging.d("NetExpDataLoader", "resItems is null");
            } else {
                Logging.d("NetExpDataLoader", "resItems: ");
                for (GetTagResProtos.TagResItem tagResItem : tagResResponse.res) {
                    Logging.d("NetExpDataLoader", "resId: " + tagResItem.resid);
                    Logging.d("NetExpDataLoader", "imgUrl: " + tagResItem.imgurl);
                    Logging.d("NetExpDataLoader", "source: " + tagResItem.source);
                    Logging.d("NetExpDataLoader", "clientId: " + tagResItem.clientid);
                    Logging.d("NetExpDataLoader", "preurl: " + tagResItem.preurl);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("isEnd: ");
            if (tagResResponse.isend != 1) {
                isEnd = false;
            }
            sb.append(isEnd);
            Logging.d("NetExpDataLoader", sb.toString());
        }
    }

    /**
     * Holds no cleanup; pending records and lazily created helpers stay in place after this call.
     */
    public void release() {
    }
}
