/*
 * Hosts an editor for one greeting text with a "current/limit" counter. onCreate inflates the
 * layout, then initViews binds the views and initData fills them from the launching intent's
 * edit_number, edit_limit, edit_hint and edit_text extras. Only after that does initData attach a
 * ComposeTextWatcher and a ComposeConfirmListener, both built with this activity. The public
 * static accessors give other classes read and write access to the private text, limit, context
 * and count view, and route count refreshes through updateCountView.
 */
package com.iflytek.inputmethod.input.view.display.greetings;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ComposeConfirmListener;
import app.ComposeTextWatcher;
import app.DrawableResources2;
import app.LayoutRes3;
import app.ViewIds;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

public class GreetingsComposeEditTextActivity extends FlytekActivity {
    private Context context;
    /**
     * Default maximum length; initData replaces it with the edit_limit extra, which itself
     * defaults to 10.
     */
    private int limit = 10;
    private TextView numberTextView;
    private TextView countTextView;
    private EditText editText;
    private Button sendButton;
    private String text;
    TextWatcher textWatcher = new ComposeTextWatcher(this);

    public static String getText(GreetingsComposeEditTextActivity activity) {
        return activity.text;
    }

    /**
     * Stores the value on the activity and hands the same value back to the caller.
     */
    public static String setText(GreetingsComposeEditTextActivity activity, String text) {
        activity.text = text;
        return text;
    }

    public static void updateCount(GreetingsComposeEditTextActivity activity, TextView count, int current, int limit) {
        activity.updateCountView(count, current, limit);
    }

    public static int getLimit(GreetingsComposeEditTextActivity activity) {
        return activity.limit;
    }

    public static Context getHostContext(GreetingsComposeEditTextActivity activity) {
        return activity.context;
    }

    public static TextView getCountTextView(GreetingsComposeEditTextActivity activity) {
        return activity.countTextView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes3.greetings_componse_edittext);
        // Keeps a reference to this activity so initViews can tint the button drawable and
        // getHostContext can hand it out.
        this.context = this;
        initViews();
        initData();
    }

    private void initViews() {
        this.numberTextView = (TextView) findViewById(ViewIds.edittext_number_tv);
        this.countTextView = (TextView) findViewById(ViewIds.greetings_edittext_count_tv);
        this.editText = (EditText) findViewById(ViewIds.greetings_edittext_et);
        this.sendButton = (Button) findViewById(ViewIds.greetings_edittext_btn);
        this.sendButton.setBackground(OplusGlobalColorUtil.tintDrawable(this.context, this.context.getResources().getDrawable(DrawableResources2.plugin_btn)));
    }

    private void initData() {
        if (getIntent() != null) {
            this.numberTextView.setText(String.valueOf(getIntent().getIntExtra("edit_number", 1)));
            this.limit = getIntent().getIntExtra("edit_limit", 10);
            String hint = getIntent().getStringExtra("edit_hint");
            this.text = getIntent().getStringExtra("edit_text");
            if (hint != null) {
                this.editText.setHint(hint);
            }
            if (this.text != null) {
                this.editText.setText(this.text);
            }
            // Puts the cursor after any prefilled text; with no edit_text extra the length is 0.
            this.editText.setSelection(this.editText.getText().toString().length());
            // The counter starts from the extra's length, counting 0 when edit_text is absent; a
            // 12-character text with limit 10 opens showing 12/10.
            updateCountView(this.countTextView, this.text == null ? 0 : this.text.length(), this.limit);
        }
        // Registered after setText so prefilling the editor does not fire the watcher; it is added
        // even when there is no intent.
        this.editText.addTextChangedListener(this.textWatcher);
        this.sendButton.setOnClickListener(new ComposeConfirmListener(this));
    }

    // The current count is shown in red once it exceeds the limit.
    private void updateCountView(TextView countView, int current, int limit) {
        // Html.fromHtml turns the font tags into colour spans; for current 12 and limit 10 the 12
        // is red and the 10 black, while a current of 10, equal to the limit, stays black.
        countView.setText(Html.fromHtml(current <= limit ? String.format("<span><font color=\"#000000\">%d</span>/<span><font color=\"#000000\">%d</span>", new Object[]{Integer.valueOf(current), Integer.valueOf(limit)}) : String.format("<span><font color=\"#FF0000\">%d</span>/<span><font color=\"#000000\">%d</span>", new Object[]{Integer.valueOf(current), Integer.valueOf(limit)})));
    }
}
