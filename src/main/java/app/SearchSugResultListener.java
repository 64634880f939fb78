/*
 * Routes replies for the processor's suggestion requests. A reply counts only if its id matches
 * the current text or image request id. An image reply without candidate image data is reported as
 * a failed load, a reply without a suggestion list flushes pending results, and a full reply goes
 * to the processor's second handler. Errors also flush pending results, after reporting a failed
 * load when the id is the image request's.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

class SearchSugResultListener implements RequestListener<SearchSugProtos.QuerySugResponse> {
    final SearchSugProcessor processor;

    SearchSugResultListener(SearchSugProcessor processor) {
        this.processor = processor;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(SearchSugProtos.QuerySugResponse result, long requestId) {
        handleResult(result, requestId);
    }

    public void handleResult(SearchSugProtos.QuerySugResponse response, long requestId) {
        // A reply whose id matches neither stored id is only logged and otherwise dropped.
        if (processor.mSearchSugRequestId != requestId && processor.mSearchSugImgRequestId != requestId) {
            if (Logging.isDebugLogging()) {
                Logging.d("SearchSugProcessor", "onResult: requestId is invalid");
            }
        } else if (processor.mSearchSugImgRequestId == requestId && processor.mSearchSugCandidateImageData == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("SearchSugProcessor", "onResult: mSearchSugCandidateImageData == null");
            }
            processor.notifyLoadFailed();
        } else if (response.suglist == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("SearchSugProcessor", "onResult sugList == null");
            }
            processor.flushPendingResult();
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("SearchSugProcessor", "RequestHandler.sendCandidateResult");
            }
            // Without this handler a valid suggestion list is silently dropped.
            if (processor.mHandler2 != null) {
                processor.mHandler2.sendSugResult(response);
            }
        }
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException exception, long requestId) {
        if (processor.mSearchSugImgRequestId == requestId) {
            processor.notifyLoadFailed();
        }
        // Unlike a reply, an error flushes pending results even when its id is stale.
        processor.flushPendingResult();
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }
}
