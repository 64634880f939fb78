/*
 * Records one count under the statlog_enginrestime stat for a single engine response time,
 * choosing the key by the millisecond range that elapsedMs falls into. Nothing is logged when the
 * time is not positive, when the callback is null, or when callback.getBlcConfigValue("010060")
 * returns 0.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

public class EngineTimeReporter {
    
    public static void reportEngineTime(long elapsedMs, SmartDecodeCallback callback) {
        if(elapsedMs <= 0 || callback == null || callback.getBlcConfigValue("010060") == 0) {
            return;
        }

        // Each range includes its upper bound. For example, 50 ms gives "1349", 51 gives "1350",
        // 150 gives "1351", 5000 gives "1361", and 5001 or more gives "1362".
        String key = "";
        if(elapsedMs > 0 && elapsedMs <= 50) {
            key = "1349";
        }
        else if(elapsedMs > 50 && elapsedMs <= 100) {
            key = "1350";
        }
        else if(elapsedMs > 100 && elapsedMs <= 200) {
            key = "1351";
        }
        else if(elapsedMs > 200 && elapsedMs <= 300) {
            key = "1352";
        }
        else if(elapsedMs > 300 && elapsedMs <= 400) {
            key = "1353";
        }
        else if(elapsedMs > 400 && elapsedMs <= 600) {
            key = "1354";
        }
        else if(elapsedMs > 600 && elapsedMs <= 800) {
            key = "1355";
        }
        else if(elapsedMs > 800 && elapsedMs <= 1000) {
            key = "1356";
        }
        else if(elapsedMs > 1000 && elapsedMs <= 1500) {
            key = "1357";
        }
        else if(elapsedMs > 1500 && elapsedMs <= 2000) {
            key = "1358";
        }
        else if(elapsedMs > 2000 && elapsedMs <= 3000) {
            key = "1359";
        }
        else if(elapsedMs > 3000 && elapsedMs <= 4000) {
            key = "1360";
        }
        else if(elapsedMs > 4000 && elapsedMs <= 5000) {
            key = "1361";
        }
        else if(elapsedMs > 5000) {
            key = "1362";
        }

        // Non-positive times already returned above, and the ranges cover every value over 0, so
        // key is always set by this point and exactly one count is sent per call.
        if(!TextUtils.isEmpty(key) && callback != null) {
            callback.collectStatLog("statlog_enginrestime", key, 1);
        }
    }
}
