/*
 * Turns the result of an asynchronous prefix query into a single completion string sent through
 * dispatchResult. That string is the first stored match, or on the first miss the first bundled
 * suffix starting with the input; otherwise it is null.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class EmailQueryCallback implements OnCacheDataLoadListener<ParsedEmail> {
    final String input;
    final IEmailCommitCallback callback;
    final OnFinishListener listener;
    final Context context;
    final EmailCandidateCache emailCache;

    EmailQueryCallback(EmailCandidateCache emailCandidateCache, IEmailCommitCallback iEmailCommitCallback, OnFinishListener onFinishListener, Context context, String input) {
        this.emailCache = emailCandidateCache;
        this.callback = iEmailCommitCallback;
        this.listener = onFinishListener;
        this.context = context;
        this.input = input;
    }

    @Override // com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener
    public void onError(Exception e) {
        if (e != null && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(e);
        }
    }

    @Override // com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener
    public void onDataLoaded(List<ParsedEmail> emails, boolean z) {
        if (emails != null && emails.size() > 0) {
            // Only the first match is used, which is the earliest in the sort order of
            // cachedEmails.
            this.emailCache.dispatchResult(this.callback, emails.get(0).getEmailContent(), this.listener);
        } else if (emails == null || emails.size() == 0) {
            if (!this.emailCache.suffixLoaded) {
                // loadSuffixes reads the resource array before returning, so findSuffixWithPrefix
                // below sees it; it also queues the empty-store check.
                this.emailCache.loadSuffixes(this.context);
                this.emailCache.suffixLoaded = true;
                this.emailCache.dispatchResult(this.callback, this.emailCache.findSuffixWithPrefix(this.emailCache.suffixes, this.input), this.listener);
                return;
            }
            this.emailCache.dispatchResult(this.callback, null, this.listener);
        }
    }
}
