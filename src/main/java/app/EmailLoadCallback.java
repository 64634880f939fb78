/*
 * Receives the result of the synchronous load started by queryAllEmails and forwards it as the
 * third argument of an OnFinishListener. When nothing was loaded, it falls back once to the
 * bundled suffix list.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class EmailLoadCallback implements OnCacheDataLoadListener<ParsedEmail> {
    final OnFinishListener listener;
    final Context context;
    final EmailCandidateCache emailCache;

    EmailLoadCallback(EmailCandidateCache emailCandidateCache, OnFinishListener onFinishListener, Context context) {
        this.emailCache = emailCandidateCache;
        this.listener = onFinishListener;
        this.context = context;
    }

    @Override // com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener
    public void onError(Exception e) {
        // Errors only go to crash reporting, and the listener is not called.
        if (e != null && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(e);
        }
    }

    @Override // com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener
    public void onDataLoaded(List<ParsedEmail> datas, boolean isEnd) {
        if (datas != null && datas.size() > 0) {
            this.listener.onFinish(false, null, datas);
        } else if (datas == null || datas.size() == 0) {
            // On the first empty result, the flag is set before loading, so later empty results
            // report null. The listener gets buildSuffixList, which may itself be null.
            if (!this.emailCache.suffixLoaded) {
                this.emailCache.suffixLoaded = true;
                this.emailCache.loadSuffixes(this.context);
                this.listener.onFinish(false, null, this.emailCache.buildSuffixList());
                return;
            }
            this.listener.onFinish(false, null, null);
        }
    }
}
