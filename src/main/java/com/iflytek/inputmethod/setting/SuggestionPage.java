package com.iflytek.inputmethod.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.FeedbackRequestBuilder;

import com.iflytek.business.operation.entity.FeedbackType;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.FeedbackProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

/**
 * The suggestion form of SuggestionActivity: a text box for the suggestion (its hint can be set by
 * the caller), one for a contact and a send button that posts both to the feedback interface, the
 * way the speech error report does. The launch intent may name the feedback type
 * (extra_suggest_type, a FeedbackType ordinal) and a text to start from (extra_suggest_desc).
 */
public class SuggestionPage implements View.OnClickListener, RequestListener<FeedbackProtos.FeedbackResponse> {

    private final Context mContext;

    /**
     * The request listener may be called off the main thread, so results are posted here before
     * onSent touches the views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private EditText mContentEdit;

    private EditText mContactEdit;

    private Button mSendButton;

    /**
     * Stays the suggestion type unless a launch intent names another ordinal.
     */
    private int mType = FeedbackType.SUGGESTION.ordinal();

    public SuggestionPage(Context context) {
        mContext = context;
    }

    /**
     * This must run before setHint, handleIntent or onClick, because those use the views created
     * here.
     */
    public View createView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: density 1.5 gives 24 px and density 2 gives 32 px.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        mContentEdit = new EditText(mContext);
        mContentEdit.setHint(R.string.suggestion_content_hint);
        mContentEdit.setGravity(Gravity.TOP | Gravity.START);
        mContentEdit.setMinLines(5);
        root.addView(mContentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mContactEdit = new EditText(mContext);
        mContactEdit.setHint(R.string.suggestion_contact_hint);
        mContactEdit.setSingleLine(true);
        // The email variation changes only the keyboard; any text is still accepted and sent.
        mContactEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(mContactEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mSendButton = new Button(mContext);
        mSendButton.setText(R.string.button_text_feedback);
        mSendButton.setOnClickListener(this);
        root.addView(mSendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void setHint(String hint) {
        mContentEdit.setHint(hint);
    }

    /**
     * A later launch may bring another hint, feedback type or starting text; what it leaves out
     * stays as it is.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String hint = intent.getStringExtra("intent_tag_suggestion_hint");
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }
        // The current type is the default, so an intent without the extra keeps the type an
        // earlier launch set.
        mType = intent.getIntExtra("extra_suggest_type", mType);
        String desc = intent.getStringExtra("extra_suggest_desc");
        if (!TextUtils.isEmpty(desc)) {
            mContentEdit.setText(desc);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != mSendButton) {
            return;
        }
        // The text is trimmed, so text of spaces only counts as empty and is not sent.
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, R.string.suggestion_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.tip_suggestion_send_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays off until the request ends, so one suggestion is sent once.
        mSendButton.setEnabled(false);
        // A null request means nothing was sent. The button is re-enabled at once, and a failure
        // is reported instead of waiting for a callback.
        if (new FeedbackRequestBuilder().buildFeedbackRequest(UrlAddresses.getUrlNonblocking("base"), content,
                String.valueOf(mType), mContactEdit.getText().toString().trim(), "0", null, null, null, null, this) == null) {
            onSent(false);
        }
    }

    @Override
    public void onSuccess(FeedbackProtos.FeedbackResponse result, long requestId) {
        // The success path is posted to the main looper so onSent runs on the UI thread.
        mHandler.post(new SentRunnable(this, true));
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
        // The failure path is posted to the main looper as well.
        mHandler.post(new SentRunnable(this, false));
    }

    @Override
    public void onComplete(long requestId) {
    }

    /**
     * Runs on the main thread. A successful send clears the text so it is not sent again; a failed
     * one keeps it so the user can retry.
     */
    final void onSent(boolean success) {
        mSendButton.setEnabled(true);
        if (success) {
            mContentEdit.setText(null);
            Toast.makeText(mContext, R.string.suggestion_sent, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, R.string.suggestion_send_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Carries the result of one request to the main thread.
     */
    private static final class SentRunnable implements Runnable {

        private final SuggestionPage mPage;

        private final boolean mSuccess;

        SentRunnable(SuggestionPage page, boolean success) {
            mPage = page;
            mSuccess = success;
        }

        @Override
        public void run() {
            mPage.onSent(mSuccess);
        }
    }
}
