/*
 * Handles the search-suggestion config request. A success records the plan update time and
 * forwards the response bytes to AssistHandler2's resultCallback with type 60. A failure sends an
 * "FT21000" operation log marked as failed, and completion stamps the last-fetch time. The
 * yuYinMode flag fixed at construction decides which of two last-fetch settings onComplete writes.
 */
package app;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos.QuerySugConfigResponse;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

class SearchSugConfigListener implements RequestListener<QuerySugConfigResponse> {

    final AssistHandler2 handler;

    final boolean yuYinMode;

    SearchSugConfigListener(AssistHandler2 handler, boolean yuYinMode) {
        this.handler = handler;
        this.yuYinMode = yuYinMode;
    }

    @Override
    public void onSuccess(QuerySugConfigResponse result, long requestId) {
        handleResponse(result, requestId);
    }

    public void handleResponse(QuerySugConfigResponse result, long requestId) {
        // Stamped before forwarding, so the update time is recorded even if the callback throws.
        AssistSettings.setSearchSugPlanUpTime(System.currentTimeMillis());
        byte[] body = MessageNano.toByteArray(result);
        handler.resultCallback.onData(0, body, requestId, 60);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        // Only the failure itself is logged; the exception's code and message are not included in
        // the map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FT21000");
        map.put("d_res", "d_fail");
        LogAgent.collectOpLog(map, "oplog_settle");
    }

    @Override
    public void onComplete(long requestId) {
        // The last-fetch time is written here, independent of whether onSuccess or onError ran.
        if (yuYinMode) {
            AssistSettings.setLastGetSearchConfigYuYinCaiDanTime(System.currentTimeMillis());
        } else {
            AssistSettings.setLastGetSearchConfigTime(System.currentTimeMillis());
        }
    }
}
