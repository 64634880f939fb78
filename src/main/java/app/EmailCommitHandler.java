package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

/**
 * E-mail completion in an address field: inputText looks up a stored address (or a known suffix)
 * that starts with the typed text and shows it as composing text; keys typed next that follow
 * the shown address are taken by handleMatchEmailFun; saveUserEmailSuffix stores the address the
 * user completed.
 */
class EmailCommitHandler implements IEmailCommitCallback {
    private final Context context;
    private final SmartDecodeCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String typed;
    private String suggestion;

    EmailCommitHandler(Context context, SmartDecodeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Every call drops the shown address until the lookup answers. Null or empty text, or no
     * IEmailCandidate, leaves nothing suggested.
     */
    void inputText(String text) {
        typed = text;
        suggestion = null;
        IEmailCandidate emails = callback == null ? null : callback.getEmail();
        if (emails == null || TextUtils.isEmpty(text)) {
            return;
        }
        final String query = text;
        emails.queryEmailByLike(this, context, text, new OnFinishListener<String>() {
            @Override
            public void onFinish(boolean success, String result, Object extra) {
                // A result for an older query is dropped.
                if (success && query.equals(typed) && result != null && result.startsWith(query)) {
                    suggestion = result;
                    callback.precommitText(0, result);
                }
            }
        });
    }

    /** The lookup posts its result here (what 1, the listener in obj); it is handed over on the main thread. */
    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Message msg, final String result) {
        // Only obj is checked; any what is accepted. A null result reaches the listener as a
        // failure.
        if (msg == null || !(msg.obj instanceof OnFinishListener)) {
            return;
        }
        final OnFinishListener<String> listener = (OnFinishListener<String>) msg.obj;
        // onFinish reads and sets typed and suggestion, so posting keeps those fields on the main
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(result != null, result, null);
            }
        });
    }

    /** Takes a typed key that is the next character of the shown address. */
    @Override
    public boolean handleMatchEmailFun(int keyCode) {
        if (suggestion == null || typed == null || typed.length() >= suggestion.length()) {
            return false;
        }
        // A mismatch drops the suggestion until the next inputText.
        if (suggestion.charAt(typed.length()) != (char) keyCode) {
            suggestion = null;
            return false;
        }
        // typed grows by one, so the next key is matched at the next index.
        typed = typed + (char) keyCode;
        return true;
    }

    @Override
    public void saveUserEmailSuffix() {
        // Saves only while a suggestion is still live. Both fields are cleared either way.
        IEmailCandidate emails = callback == null ? null : callback.getEmail();
        if (emails != null && suggestion != null) {
            emails.updateEmailData(suggestion);
        }
        typed = null;
        suggestion = null;
    }
}
