package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

/**
 * Sends a statistics get request off the calling thread; the answer is not needed, a failure
 * is only logged.
 */
public class SimpleGetRequestTask implements Runnable {
    final SimpleGetRequest request;

    public SimpleGetRequestTask(SimpleGetRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // The response is discarded.
            request.execute();
        } catch (FlyNetException e) {
            if (Logging.isDebugLogging()) {
                Logging.d("StatisticsHelper", "post statistics failed: " + e);
            }
        }
    }
}
