/*
 * Turns numbered messages into calls on a SearchSugConfigProcessor, so each download, read, retry,
 * error and timeout step runs in one queue, one at a time. Codes 0, 2 and 3 carry their argument
 * in msg.obj and are ignored when it has the wrong type. Codes 1 and 4 carry "url" and "filepath"
 * in the data bundle, and code 5 clears the download queue.
 */
package app;

import android.os.Bundle;
import android.os.Message;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

/**
 * Runs the download and read steps of {@link SearchSugConfigProcessor} on its own thread.
 */
class ConfigHandler extends AsyncHandler {

    /**
     * Held weakly, so once the processor has been collected, handleMessage drops each message
     * instead of keeping the processor alive.
     */
    WeakReference<SearchSugConfigProcessor> processorRef;

    ConfigHandler(SearchSugConfigProcessor processor) {
        processorRef = new WeakReference<SearchSugConfigProcessor>(processor);
    }

    @Override
    public void handleMessage(Message msg) {
        SearchSugConfigProcessor processor = processorRef.get();
        if (null != msg && processor != null) {
            switch (msg.what) {
            case 0:
                if (msg.obj instanceof SearchConfigPlan) {
                    SearchConfigPlan planItem = (SearchConfigPlan) msg.obj;
                    processor.downloadConfigFile2(planItem);
                }
                break;
            case 1:
            // Code 1 is a finished download and code 4 a repeated read after a failed one; both go
            // to the same read step, which keeps its own failure count.
            case 4:
                Bundle b = msg.getData();
                String url = b.getString("url");
                String filePath = b.getString("filepath");
                processor.readConfigDataFromFile2(url, filePath);
                break;
            case 2:
                if (msg.obj instanceof String) {
                    String url1 = (String) msg.obj;
                    processor.retryDownloadConfigFile2(url1);
                }
                break;
            case 5:
                processor.clearConfigDownloadList();
                break;
            case 3:
                if (msg.obj instanceof DownloadObserverInfo) {
                    processor.onDownloadError2((DownloadObserverInfo)msg.obj);
                }
                break;
            default:
                break;
            }
        }
    }
}
