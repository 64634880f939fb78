/*
 * Runs processor callbacks on the main looper, chosen by message code. It dismisses windows, shows
 * candidate, ad, speech and smart-search results, resets the smart decoder, and reports shown
 * words or bundles. The processor is held weakly, so messages arriving after it is collected do
 * nothing.
 */
package app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.lang.ref.WeakReference;
import java.util.List;

class SearchSugUiHandler extends Handler {
    private WeakReference<SearchSugProcessor> processorRef;

    SearchSugUiHandler(SearchSugProcessor searchSugProcessor) {
        // The main looper puts every callback on the UI thread, whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.processorRef = new WeakReference<>(searchSugProcessor);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        SearchSugProcessor searchSugProcessor = this.processorRef.get();
        if (searchSugProcessor != null) {
            switch (message.what) {
                case 1:
                    searchSugProcessor.dismissSearchWindows();
                    return;
                case 2:
                    searchSugProcessor.handleCandidateResult();
                    return;
                case 3:
                    searchSugProcessor.handleAdResult();
                    return;
                case 4:
                    // The keyword comes from the message's Bundle and the result list from obj.
                    searchSugProcessor.notifySpeechResult(message.getData().getString("keyword"), (List) message.obj);
                    return;
                case 5:
                    if (searchSugProcessor.mSearchCandidateCallback != null) {
                        // Shows the processor's current smart suggestion list with the current
                        // package; this is skipped when no callback is set.
                        searchSugProcessor.mSearchCandidateCallback.notifySmartSearchSugShow(searchSugProcessor.mSearchSmartSugWordList, searchSugProcessor.getCurPackage());
                        return;
                    }
                    return;
                case 6:
                    // Skipped when no smart decoder is set.
                    if (searchSugProcessor.mSmartDecode != null) {
                        searchSugProcessor.mSmartDecode.reset();
                        return;
                    }
                    return;
                case 7:
                    // Payloads of the wrong type are ignored, as in case 8.
                    if (message.obj != null && (message.obj instanceof SearchSugProtos.Item)) {
                        searchSugProcessor.onRegularWordShown((SearchSugProtos.Item) message.obj);
                        return;
                    }
                    return;
                case 8:
                    if (message.obj != null && (message.obj instanceof Bundle)) {
                        searchSugProcessor.handleBundleResult((Bundle) message.obj);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
