/*
 * Fetches search suggestions for one keyword on a worker thread. It signs the request with a
 * seconds timestamp and builds the GET URL in the processor's shared StringBuilder. It then runs
 * the request synchronously, logs an operation event, and posts any non-empty reply to the
 * processor's handler.
 */
package app;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.TreeMap;

class SearchSugRequestTask implements Runnable {
    final SearchSugProcessor processor;
    final String keyword;

    SearchSugRequestTask(SearchSugProcessor processor, String keyword) {
        this.processor = processor;
        this.keyword = keyword;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Whole seconds since the epoch, narrowed to int, e.g. 1700000000123 ms becomes
            // 1700000000; the same value is sent as t, so the query carries what was signed.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            // The digest covers the fixed biz and OS tags, the raw unencoded keyword, the key and
            // the timestamp, in that order.
            String sign = Md5Utils.md5Encode("100IMEAndroid" + this.keyword + "YOUR_SIGN_KEY" + timestamp);
            if (this.processor.mInputBuilder == null) {
                this.processor.mInputBuilder = new StringBuilder();
            }
            // Clearing is required because the builder lives on the processor and still holds the
            // previous request's URL.
            this.processor.mInputBuilder.setLength(0);
            // Only the keyword is URL-encoded; an encoding failure is an IOException, so the task
            // ends with nothing posted.
            this.processor.mInputBuilder.append(UrlAddresses.getUrlNonblocking("readsearchsug")).append("?uid=").append(this.processor.mAppConfig.getUid()).append("&bizid=").append("100IME").append("&osid=").append("Android").append("&t=").append(timestamp).append("&text=").append(URLEncoder.encode(this.keyword, "UTF-8")).append("&sign=").append(sign);
            SimpleGetRequest simpleGetRequest = new SimpleGetRequest();
            simpleGetRequest.setUrl(this.processor.mInputBuilder.toString());
            byte[] response = simpleGetRequest.execute();
            TreeMap<String, String> logMap = new TreeMap<>();
            logMap.put("opcode", "FT11304");
            logMap.put("d_pkg", this.processor.mCurPackageName);
            logMap.put("d_word", this.keyword);
            // Logged once the request returns, whether or not the reply is empty.
            LogAgent.collectOpLog(logMap, "oplog_settle");
            if (response != null && response.length > 0) {
                // Decoded with the platform default charset.
                String result = new String(response);
                if (Logging.isDebugLogging()) {
                    Logging.e("SugDebug", "request word = " + this.keyword + " result = " + result);
                }
                if (!TextUtils.isEmpty(result) && this.processor.mHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", this.keyword);
                    bundle.putString("result", result);
                    // The receiver gets what 8 with a Bundle holding both keyword and result; with
                    // no handler the result is dropped.
                    this.processor.mHandler.sendMessage(this.processor.mHandler.obtainMessage(8, bundle));
                }
            }
        } catch (IOException ignored) {
        }
    }
}
