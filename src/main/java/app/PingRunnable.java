/*
 * Runs on the AsyncExecutor thread. It picks a random host from the shared pingHosts and pings it
 * with the shared count, timeout and loss settings. It then classifies the result and posts
 * exactly one notifier to mainHandler, so the callback runs once on the main thread.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.netutils.PingHelper;
import com.iflytek.inputmethod.netutils.PingResult;

final class PingRunnable implements Runnable {
        final NetSpeedEvaluator.EvaluateCallback callback;

        PingRunnable(NetSpeedEvaluator.EvaluateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            boolean bSlow = false;
            // Reads the static list at run time, so it sees whatever evaluate last stored.
            final String strUrl = NetSpeedEvaluator.pickRandom(NetSpeedEvaluator.pingHosts);
            if (Logging.isDebugLogging()) {
                Logging.i("NetSpeedEvaluate", "mPingRunnable start .. " + strUrl);
            }
            PingResult pingResult = PingHelper.startPing(
                    strUrl, NetSpeedEvaluator.pingCount, NetSpeedEvaluator.pingTimeout,
                    NetSpeedEvaluator.lossRateThreshold);

            if (Logging.isDebugLogging()) {
                Logging.i("NetSpeedEvaluate", strUrl + "pingResult.isSuccess() = " + pingResult.isSuccess() +
                        ",pingResult.getLossRate() = " + pingResult.getLossRate() + ",pingResult.getAvgRTT() = "
                        + pingResult.getAvgRTT() + ",pingResult.getTransmittedPacketCount() = "
                        + pingResult.getTransmittedPacketCount());
            }

            if (pingResult.isSuccess()) {
                // Any single condition marks the network slow. For example, avg 300 ms with max
                // 1200 ms is slow, and so is any packet loss above zero, whatever
                // lossRateThreshold was passed to startPing.
                bSlow = pingResult.getAvgRTT() > 500.0f
                        || pingResult.getMaxRTT() > 1000.0f
                        || pingResult.getLossRate() > 0.0f;
            } else {
                // A failed ping is reported as true, just like a slow network; the return keeps a
                // second result from being posted.
                NetSpeedEvaluator.mainHandler.post(new NotifyFailRunnable(this));
                return;
            }

            NetSpeedEvaluator.mainHandler.post(new NotifySpeedRunnable(this, bSlow));
        }
    }
