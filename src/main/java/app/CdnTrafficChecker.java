/*
 * Asks a remote endpoint whether CDN traffic is limited, blocking the calling thread for the
 * request, and treats any doubt as limited.
 */
package app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import org.json.JSONObject;

final class CdnTrafficChecker {

    @WorkerThread
    static boolean isCdnLimited(@NonNull Context context) {
        String url = UrlAddresses.getUrlNonblocking("cdntraffic");
        // Starts as limited, so a missing URL, a failed request, an unparsable reply or a status
        // other than success all report limited.
        boolean isCdnLimited = true;
        if (!TextUtils.isEmpty(url)) {
            // The query carries the aid and OS id from AppEnvironment, giving
            // base?biz=<aid>&os=<osid>.
            String targetUrl = String.format("%s?biz=%s&os=%s", url,
                    AppEnvironment.getInstance(context).getAid(),
                    AppEnvironment.getInstance(context).getOSID());
            try {
                SimpleGetRequest request = new SimpleGetRequest();
                request.setUrl(targetUrl);
                byte[] resp = request.execute();
                JSONObject jo = new JSONObject(new String(resp));
                if (TextUtils.equals(jo.optString("status", null), "success")) {
                    // A success reply that lacks isLimit still counts as limited.
                    isCdnLimited = jo.optBoolean("isLimit", true);
                }
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.e("SilentlyDownload", "get cdn traffic failed.", e);
                }
            }
        }
        return isCdnLimited;
    }
}
