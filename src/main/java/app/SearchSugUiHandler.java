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
                    SearchSugProcessor.access$4800(searchSugProcessor, message.getData().getString("keyword"), (List) message.obj);
                    return;
                case 5:
                    if (searchSugProcessor.candidateCallback != null) {
                        searchSugProcessor.candidateCallback.notifySmartSearchSugShow(searchSugProcessor.smartResultWords, searchSugProcessor.getCurPackage());
                        return;
                    }
                    return;
                case 6:
                    if (searchSugProcessor.smartDecode != null) {
                        searchSugProcessor.smartDecode.reset();
                        return;
                    }
                    return;
                case 7:
                    if (message.obj != null && (message.obj instanceof SearchSugProtos.Item)) {
                        searchSugProcessor.onRegularWordShown((SearchSugProtos.Item) message.obj);
                        return;
                    }
                    return;
                case 8:
                    if (message.obj != null && (message.obj instanceof Bundle)) {
                        SearchSugProcessor.access$4500(searchSugProcessor, (Bundle) message.obj);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
