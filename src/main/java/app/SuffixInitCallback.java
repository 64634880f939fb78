package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

/**
 * After the empty check, seeds storage with the resource suffixes only when it reported empty.
 */
class SuffixInitCallback implements OnFinishListener {
    final EmailCandidateCache emailCache;

    SuffixInitCallback(EmailCandidateCache emailCandidateCache) {
        this.emailCache = emailCandidateCache;
    }

    public void handleFinish(boolean b, Boolean rebound, Object obj) {
        // Unboxes without a null check; checkEmpty always passes a non-null Boolean.
        if (rebound.booleanValue()) {
            this.emailCache.saveSuffixesAsync(this.emailCache.suffixes);
        }
    }

    @Override // com.iflytek.inputmethod.common.servicedata.OnFinishListener
    public void onFinish(boolean b, Object obj, Object obj2) {
        handleFinish(b, (Boolean) obj, obj2);
    }
}
