/*
 * Loads pages of tags through the shared loader under request kind 1 and keeps every received page
 * in tagHistory. requestTags keys the request by the last page's moreid when a tag item is given,
 * and by null otherwise. onTagsResponse takes the matching record, strips tags that repeat within
 * the page or already appear in an earlier page, appends the page to the history and notifies all
 * waiting callbacks.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.TagInfo;
import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 表情拆分类：
 * 【标签】数据加载服务
 *
 */
class DoutuTagHelper {

    private static final String TAG = "DoutuTagHelper";

    private ExpressionDataLoader dispatcher;
    /**
     * Grows by one page per successful response and is never cleared here, so deduplication checks
     * every page seen since this helper was created.
     */
    private LinkedList<TagInfo> tagHistory = new LinkedList<>();

    DoutuTagHelper(ExpressionDataLoader dispatcher) {
        this.dispatcher = dispatcher;
    }

    void requestTags(TagItem tagItem, LoadCallback<TagInfo> callback, String businessConfig) {
        String moreId = null;
        String source = null;
        // A null tagItem always requests with null moreid, even when history exists, and the
        // response is still deduplicated against that history.
        if (tagItem != null && !tagHistory.isEmpty()) {
            TagInfo tagInfo = tagHistory.getLast();
            moreId = tagInfo.mMoreId;
            source = tagInfo.mSource;
        }
        // Requests are keyed by moreid, so concurrent requests made with a null tagItem share the
        // null key.
        if (dispatcher.tryReuseRequest(callback, 1, moreId)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "moreId: " + moreId + ", source: " + source + " request already exist.");
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "moreId: " + moreId + ", source: " + source + " start request.");
        }
        long requestId = dispatcher.addTagsRequest(16, moreId, source, businessConfig);
        dispatcher.enqueueRequest(requestId, 1, moreId, callback);
    }

    void onTagsResponse(long requestId, Object result) {
        LoadRecord<TagInfo> loadRecord = dispatcher.removeRequest(requestId);
        if (loadRecord == null) {
            return;
        }
        List<LoadCallback<TagInfo>> callbacks = loadRecord.getCallbacks();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }

        //请求结果会回调到这
        TagInfo responseTagInfo = (TagInfo) result;
        if (responseTagInfo == null) {
            ExpressionDataLoader.notifyFailure(callbacks);
            return;
        }
        // Deduplication runs before the page joins the history, so the page is never compared with
        // itself.
        removeDuplicateTags(responseTagInfo);
        tagHistory.add(responseTagInfo);
        ExpressionDataLoader.notifySuccess(responseTagInfo, callbacks, responseTagInfo.mHasMore);
    }

    /**
     * 去除标签列表中与历史重复的标签，
     * 如果标签列表本身有重复的，都需要去掉
     */
    private void removeDuplicateTags(TagInfo responseTagInfo) {
        if (responseTagInfo == null) {
            return;
        }
        List<TagItem> list = responseTagInfo.mTagItems;
        if (list == null || list.isEmpty()) {
            return;
        }
        Set<String> set = new HashSet<>();
        Iterator<TagItem> tagItemIterator = list.iterator();
        while (tagItemIterator.hasNext()) {
            TagItem tagItem = tagItemIterator.next();
            String name = tagItem.mName;
            // Example: incoming names [a, b, a] with b already in history leave [a]; b is found in
            // history and the second a repeats within the page.
            if (set.contains(name)) {
                tagItemIterator.remove();
                continue;
            }
            set.add(name);
            for (TagInfo tagInfo : tagHistory) {
                TagItem histTagItem = findTagItem(name, tagInfo);
                if (histTagItem != null) {
                    tagItemIterator.remove();
                    break;
                }
            }
        }
        // The list was edited in place through its iterator, so this stores the same list back.
        responseTagInfo.mTagItems = list;
    }

    private TagItem findTagItem(String name, TagInfo tagInfo) {
        if (tagInfo == null) {
            return null;
        }
        List<TagItem> list = tagInfo.mTagItems;
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (TagItem tagItem : list) {
            // TextUtils.equals also treats two null names as equal, so tags with null names match
            // each other.
            if (TextUtils.equals(name, tagItem.mName)) {
                return tagItem;
            }
        }
        return null;
    }
}
