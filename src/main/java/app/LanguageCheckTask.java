/*
 * Runs on AsyncExecutor to request the server language list for resource type 39 with an empty
 * version string.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class LanguageCheckTask implements Runnable {

    final LanguageManagePresenter mgr;

    LanguageCheckTask(LanguageManagePresenter mgr) {
        this.mgr = mgr;
    }

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.d("LanguageManagePresenter", "checkAitalk");
        }

        // The id lets ResFileRequestListener2 clear requestId when its response arrives; -1 means
        // the request could not be built.
        this.mgr.requestId = LanguageManagePresenter.accessRequestLanguageList(this.mgr, UrlAddresses.getUrlNonblocking("operationblc"), 39, "");
    }
}
