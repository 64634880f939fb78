package com.iflytek.inputmethod.smart.api.interfaces;

import android.content.Context;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

/**
 * Stored e-mail addresses the decoder offers while typing an address (app.EmailCandidateCache implements it).
 */
public interface IEmailCandidate {
    void updateEmailData(String email);
    void updateEmailDataSync(int recommandId);
    void queryEmailByLike(IEmailCommitCallback callback, Context context, String input, OnFinishListener<String> listener);
    void queryAllEmails(Context context, OnFinishListener<String> listener);
}
