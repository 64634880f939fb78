/*
 * Background job that asks the compose service for the state of the current task. It posts the
 * JSON {"base": signed base params, "param": {"taskId": ...}} as UTF-8 to the configured compose
 * URL with "status" appended. The reply goes to the composer's shared status listener.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ComposeStatusTask implements Runnable{
    final VideoComposer composer;
    ComposeStatusTask(VideoComposer composer) {
        this.composer = composer;
    }

    @Override
    public void run() {
        try {
            // With no taskId nothing is sent, so no handler message follows this run.
            if (!TextUtils.isEmpty(composer.taskId)) {
                SimplePostRequest request = new SimplePostRequest();
                JSONObject body = new JSONObject();
                JSONObject biz = new JSONObject();
                JSONObject base = composer.buildBaseParams();
                body.put("base", base);
                biz.put("taskId", composer.taskId);
                body.put("param", biz);
                byte[] datas = body.toString().getBytes("UTF-8");
                StringBuffer url = new StringBuffer();
                // The configured address is used as a prefix, and "status" is appended directly
                // with no separator.
                url.append(UrlAddresses.getUrlNonblocking("greetingscomponseurl")).append("status");
                Map<String, String> hearders = new HashMap<String, String>();
                hearders.put("Content-Type", "application/json");
                request.setHeaders(hearders);
                request.setListener(composer.statusListener);
                request.post(url.toString(), datas);
            }
        } catch (Exception e) {
        }
    }
}
