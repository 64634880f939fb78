/*
 * Dispatches search-suggestion work to the processor by message code, on an AsyncHandler named
 * SearchHandlerThread. The processor is held weakly, so any message is dropped once it has been
 * collected. Query results (4) and ad results (7) are stored on the processor and then announced
 * on its mHandler with codes 2 and 3. A 3000 ms timeout (5) ends the search if no result arrives
 * first.
 */
package app;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public
class SearchSugHandler2 extends AsyncHandler {
    /**
     * Weak so that queued messages do not keep the processor alive; each handler path re-reads it
     * and does nothing if it is gone.
     */
    private WeakReference<SearchSugProcessor> processorRef;

    SearchSugHandler2(SearchSugProcessor searchSugProcessor) {
        super("SearchHandlerThread");
        this.processorRef = new WeakReference<>(searchSugProcessor);
    }

    /**
     * Removing code 5 first cancels the pending timeout, so a result that arrives within 3000 ms
     * is handled as code 4 instead of ending the search.
     */
    void sendSugResult(SearchSugProtos.QuerySugResponse response) {
        removeMessages(5);
        sendMessage(obtainMessage(4, response));
    }

    void sendAdResult(ArrayList<NetAdInfoItem> list) {
        removeMessages(5);
        sendMessage(obtainMessage(7, list));
    }

    /**
     * Restarts the 3000 ms timeout: an earlier queued code 5 is removed, so only the latest call's
     * deadline fires.
     */
    void postTimeoutMessage() {
        removeMessages(5);
        sendMessageDelayed(obtainMessage(5), 3000);
    }

    /**
     * Drops queued search requests (3), suggestion and ad results (4, 7) and the timeout (5);
     * config, update and action messages stay queued.
     */
    void cancelPendingMessages() {
        removeMessages(3);
        removeMessages(4);
        removeMessages(7);
        removeMessages(5);
    }

    /**
     * Posts a request-cancelling update (code 9) after 3000 ms, replacing any one already queued,
     * so repeated calls push the deadline back.
     */
    void postDelayedUpdate() {
        removeMessages(9);
        sendMessageDelayed(obtainMessage(9), 3000);
    }

    void removeUpdateMessages() {
        removeMessages(9);
    }

    /**
     * Clears queued smart-search actions (8), delayed cancellations (9) and smart responses (10).
     */
    void removeAdMessages() {
        removeMessages(8);
        removeMessages(9);
        removeMessages(10);
    }

    // Prefers a non-"linkactive" ad or one whose deep link can be opened; otherwise the first action-8 ad with a parameter.
    NetAdInfoItem selectAdItem(List<NetAdInfoItem> list) {
        NetAdInfoItem netAdInfoItem = null;
        SearchSugProcessor searchSugProcessor = this.processorRef.get();
        if (searchSugProcessor != null && list != null && !list.isEmpty()) {
            for (NetAdInfoItem item : list) {
                if (!TextUtils.equals(item.mAdSource, "linkactive")) {
                    return item;
                }
                Intent uriIntent = IntentUtils.getUriIntent(item.mDeepLink, item.mPkgName);
                if (uriIntent != null && IntentUtils.isExistIntent(searchSugProcessor.mContext, uriIntent)) {
                    return item;
                }
                // Only the first such fallback is kept; a later item that passes either earlier
                // test still wins over it.
                if (TextUtils.equals("8", item.mAction) && !TextUtils.isEmpty(item.mActionParam) && netAdInfoItem == null) {
                    netAdInfoItem = item;
                }
            }
        }
        return netAdInfoItem;
    }

    @Override // com.iflytek.sdk.thread.handler.AsyncHandler
    public void handleMessage(Message message) {
        SearchSugProcessor searchSugProcessor = this.processorRef.get();
        if (searchSugProcessor != null) {
            switch (message.what) {
                case 1:
                    searchSugProcessor.applySearchConfig((SearchSugConfigProtos.QuerySugConfigResponse) message.obj);
                    return;
                case 2:
                    searchSugProcessor.updatePlanConfig((List) message.obj, message.getData().getString("config_data_update_time"));
                    return;
                case 3:
                    searchSugProcessor.handleSearchRequest((SearchSugInputParams) message.obj);
                    return;
                case 4:
                    // Anything other than a QuerySugResponse is ignored without touching the
                    // processor's state.
                    if (message.obj instanceof SearchSugProtos.QuerySugResponse) {
                        SearchSugProtos.QuerySugResponse querySugResponse = (SearchSugProtos.QuerySugResponse) message.obj;
                        List list = null;
                        // The items array is copied into a list only when present and non-empty,
                        // so list stays null for a missing or empty suggestion list.
                        if (querySugResponse.suglist != null && querySugResponse.suglist.item != null && querySugResponse.suglist.item.length > 0) {
                            list = new ArrayList();
                            for (SearchSugProtos.Item item : querySugResponse.suglist.item) {
                                list.add(item);
                            }
                        }
                        if (list != null && list.size() > 0) {
                            searchSugProcessor.mSearchSugResponse = querySugResponse;
                            searchSugProcessor.mCurItems = list;
                            // The first item's appid is taken as the data source for the whole
                            // result.
                            searchSugProcessor.mCurDataSource = ((SearchSugProtos.Item) list.get(0)).appid;
                            searchSugProcessor.setCurPlanParam(querySugResponse.partnerid);
                            if (searchSugProcessor.mHandler != null) {
                                searchSugProcessor.mHandler.sendEmptyMessage(2);
                                return;
                            }
                            return;
                        }
                        // An empty response does not replace the stored items; it goes to
                        // flushPendingResult instead.
                        searchSugProcessor.flushPendingResult();
                        return;
                    }
                    return;
                case 5:
                    // On timeout, the pending result is flushed before the search is cancelled.
                    searchSugProcessor.flushPendingResultAfterDismiss();
                    searchSugProcessor.cancelSearch();
                    return;
                case 6:
                    searchSugProcessor.loadPlanConfig();
                    return;
                case 7:
                    // The chosen item is stored even when null, so a list with no usable ad clears
                    // any earlier choice before code 3 is sent.
                    searchSugProcessor.mNetAdInfoItem = selectAdItem((ArrayList) message.obj);
                    if (searchSugProcessor.mHandler != null) {
                        searchSugProcessor.mHandler.sendEmptyMessage(3);
                        return;
                    }
                    return;
                case 8:
                    if (message.obj instanceof SearchSugActionData) {
                        SearchSugActionData searchSugActionData = (SearchSugActionData) message.obj;
                        searchSugProcessor.sendSmartSearchRequest(searchSugActionData.title, searchSugActionData.url, searchSugActionData.actionParam, searchSugActionData.actionType, searchSugActionData.deepLink);
                        return;
                    }
                    return;
                case 9:
                    searchSugProcessor.cancelPendingRequests();
                    return;
                case 10:
                    if (message.obj instanceof byte[]) {
                        searchSugProcessor.handleSmartResponse(message.arg1, (byte[]) message.obj);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
