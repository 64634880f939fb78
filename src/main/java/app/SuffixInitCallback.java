/*
 * Listens for checkEmpty's result and, when the store is empty, queues an asynchronous save of the
 * bundled suffixes.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

class SuffixInitCallback implements OnFinishListener {
    final EmailCandidateCache emailCache;

    SuffixInitCallback(EmailCandidateCache emailCandidateCache) {
        this.emailCache = emailCandidateCache;
    }

    public void handleFinish(boolean success, Boolean rebound, Object extra) {
        // Unboxed directly; checkEmpty always passes a non-null Boolean.
        if (rebound) {
            this.emailCache.saveSuffixesAsync(this.emailCache.suffixes);
        }
    }

    @Override // com.iflytek.inputmethod.common.servicedata.OnFinishListener
    public void onFinish(boolean success, Object result, Object extra) {
        handleFinish(success, (Boolean) result, extra);
    }
}
