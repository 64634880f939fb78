package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.List;

/**
 * The "@" helper: offers the stored email addresses as candidates and counts the ones chosen.
 * The addresses load in the background and are handed to the decoder on the main thread.
 */
class AssociateHelper {
    private final Context context;
    private final SmartDecodeCallback callback;
    /**
     * The handler is bound to the main looper, so results reach resultCallback on the main thread
     * whichever thread the query finishes on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AssociateHelper(Context context, SmartDecodeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Loads the stored addresses and passes them to resultCallback. */
    void show(final EmailResultCallback resultCallback) {
        IEmailCandidate emails = callback == null ? null : callback.getEmail();
        // Without an email source or a callback, nothing is queried and resultCallback is never
        // called.
        if (emails == null || resultCallback == null) {
            return;
        }
        emails.queryAllEmails(context, new OnFinishListener<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onFinish(boolean success, String result, final Object extra) {
                // success and result are ignored; only extra carries the addresses.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Anything other than a List reaches the callback as null. List elements
                        // are not checked, hence the unchecked cast.
                        resultCallback.onEmailsReady(extra instanceof List ? (List<ParsedEmail>) extra : null);
                    }
                });
            }
        });
    }

    /**
     * This behaves the same as show.
     */
    void start(EmailResultCallback resultCallback) {
        show(resultCallback);
    }

    /** Counts one use of a chosen address. */
    void recordWord(ICandidateWord candidate) {
        IEmailCandidate emails = callback == null ? null : callback.getEmail();
        // Only the candidate's word is stored, and a null candidate is ignored.
        if (emails != null && candidate != null) {
            emails.updateEmailData(candidate.getWord());
        }
    }
}
