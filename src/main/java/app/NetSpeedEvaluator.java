/*
 * Checks network quality on demand, at most once per 3000 ms, by pinging one host from a
 * configured list on a background thread. evaluate() fills the static pingHosts and queues a
 * PingRunnable, which reads pingHosts, pingCount, pingTimeout and lossRateThreshold when it runs
 * and posts its result through mainHandler. evaluate() must therefore set pingHosts before the
 * ping task runs.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.msc.MscErrorCode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Random;

/**
 * 网速评估器
 */
public class NetSpeedEvaluator {
    public interface EvaluateCallback {
        /**
         * 网络较慢或测速失败时为 true
         */
        public void onResult(boolean bMobileNet);
    }

    /**
     * Updated before the host list is checked, so a call that finds no hosts still uses up the
     * 3000 ms window.
     */
    public static long lastEvaluateTime = 0;
    /**
     * Shared with PingRunnable, which reads it when it runs, not when it is queued.
     */
    static String[] pingHosts = null;
    public static int pingCount = 3;
    public static int pingTimeout = 3;
    public static float lossRateThreshold = 0.6f;
    /**
     * Bound to the main looper, so callbacks posted through it run on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * random.nextInt(0) throws IllegalArgumentException, so the array must be non-empty; evaluate
     * queues a ping only after checking that.
     */
    public static String pickRandom(String[] array) {
        Random random = new Random();
        return array[random.nextInt(array.length)];
    }

    /**
     * 测速间隔:每3000毫秒最多测试一次
     */
    public static boolean evaluate(EvaluateCallback cb) {
        // Math.abs blocks calls within 3000 ms either way, which also covers a clock set
        // backwards: with last = 10000, now = 12000 gives 2000 and returns false, while now =
        // 13000 is allowed. A null callback returns false and leaves lastEvaluateTime unchanged.
        if (Math.abs(System.currentTimeMillis() - lastEvaluateTime) < 3000
                || cb == null) {
            return false;
        } else {
            lastEvaluateTime = System.currentTimeMillis();
            // Config entries are joined by "+"; the split result may be null or empty.
            pingHosts = StringUtils.splitString(
                    UrlAddresses.getUrlNonblocking("speech_ping_url"), "+");

            if (Logging.isDebugLogging() && (pingHosts == null || pingHosts.length == 0)) {
                Logging.e("NetSpeedEvaluate", "SPEECH_PING_URL IS NULL net");
            }

            // In debug mode a fixed test list replaces the configured hosts.
            if (MscErrorCode.sDebug) {
                //add test url
                pingHosts = new String[]{"www.baidu.com", "www.tencent.com"};
            }

            // A true return means a ping was queued and the callback will be invoked once on the
            // main thread. A null or empty host list returns false.
            if (pingHosts != null && pingHosts.length != 0) {
                AsyncExecutor.execute(new PingRunnable(cb));
                return true;
            }
            return false;
        }
    }
}
