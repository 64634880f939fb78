/*
 * Loads resource pages for a chosen tag through the shared loader under request kind 2.
 * requestTagResources builds the query from the tag's id, or from its name when the id is empty,
 * and from the previous page's moreid and source when paging. onTagResResponse fills missing
 * client ids with resource ids and stores the page for the next load. It then records the stat URL
 * per tag id on first sight and posts a browse stat before notifying the callbacks.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.blc.entity.TagResInfo;
import com.iflytek.inputmethod.blc.entity.TagResItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情拆分类：表情数据加载类
 *
 */
class DoutuTagResHelper {

    private static final String TAG = "DoutuTagResHelper";

    private ExpressionDataLoader dispatcher;
    /**
     * Last received page, read for moreid and source when loadMore is true.
     */
    private TagResInfo tagResInfo;
    /**
     * Set on every request, including reused ones, and read by onTagResResponse for the stat id.
     */
    private TagItem tagItem;
    private Map<String, String> statUrls;

    DoutuTagResHelper(ExpressionDataLoader dispatcher) {
        this.dispatcher = dispatcher;
    }

    void requestTagResources(TagItem tagItem, boolean loadMore, LoadCallback<TagResInfo> callback) {
        String moreId = null;
        String source = null;
        // Example: a first load sends null moreid with the tag's own source; loadMore after a page
        // with moreid "m" sends "m" with that page's source.
        if (loadMore && tagResInfo != null) {
            moreId = tagResInfo.mMoreId;
            source = tagResInfo.mSource;
        } else {
            // tagItem must not be null, since its source, id and name are read on every call.
            source = tagItem.mSource;
        }
        String tagId = null;
        String tagName = null;
        if (!TextUtils.isEmpty(tagItem.mId)) {
            tagId = tagItem.mId;
        } else {
            tagName = tagItem.mName;
        }
        this.tagItem = tagItem;

        // The key is the moreid only, so any in-flight request with the same moreid absorbs this
        // callback.
        if (dispatcher.tryReuseRequest(callback, 2, moreId)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "tagId: " + tagId + ", tagName: " + tagName + ", moreId: " + moreId
                        + ", source: " + source + " request already exist");
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "tagId: " + tagId + ", tagName: " + tagName + ", moreId: " + moreId
                    + ", source: " + source + " start request.");
        }
        long requestId = dispatcher.addTagResRequest(16, tagId, tagName, moreId, source);
        dispatcher.enqueueRequest(requestId, 2, moreId, callback);
    }

    void onTagResResponse(long requestId, Object object) {
        LoadRecord<TagResInfo> loadRecord = dispatcher.removeRequest(requestId);
        if (loadRecord == null) {
            return;
        }
        List<LoadCallback<TagResInfo>> callbacks = loadRecord.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        TagResInfo responseTagResInfo = (TagResInfo) object;
        if (responseTagResInfo == null) {
            ExpressionDataLoader.notifyFailure(callbacks);
            return;
        }
        //返回的资源列表中，clientid为空，自己填充为resId
        List<TagResItem> tagResItems = responseTagResInfo.mResItems;
        if (tagResItems != null && !tagResItems.isEmpty()) {
            for (TagResItem tagResItem : tagResItems) {
                // Example: an item with an empty client id and res id "r1" gets client id "r1".
                if (TextUtils.isEmpty(tagResItem.getClientId())) {
                    tagResItem.setClientId(tagResItem.getResId());
                }
            }
        }
        responseTagResInfo.mResItems = tagResItems;
        tagResInfo = responseTagResInfo;
        if (statUrls == null) {
            statUrls = new HashMap<>();
        }

        String tagId = tagItem.mId;
        if (!TextUtils.isEmpty(tagId)) {
            // Only the first stat URL per tag id is kept, but the browse stat is posted on every
            // response.
            if (!statUrls.containsKey(tagId)) {
                statUrls.put(tagId, responseTagResInfo.getStatUrl());
            }
            // Skipped when the tag has no id, which is the case where it was requested by name.
            dispatcher.postStat(responseTagResInfo.getStatUrl(), "browse", null, responseTagResInfo.mTagId, "doutu_tag_sub_view");
        }
        ExpressionDataLoader.notifySuccess(tagResInfo, callbacks, tagResInfo.mHasMore);
    }
}
