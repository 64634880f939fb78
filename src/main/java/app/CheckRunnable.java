/*
 * Background task started by ResFileChecker.startCheck that sends one resource-file request and
 * records its id.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;

class CheckRunnable implements Runnable {
    final ResFileChecker checker;

    CheckRunnable(ResFileChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d(ResFileChecker.TAG, "checkAitalk");
        }
        int type = 13;
        int quality = SpeechHelper.getAitalkChildType(checker.bundleContext.getApplicationContext());
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        // An empty uptime is still sent, because sendRequest omits it only for null. The stored
        // nonzero id keeps startCheck from queuing another request until a matching response
        // clears it.
        checker.requestId = checker.sendRequest(url, type, "", quality);
    }
}
