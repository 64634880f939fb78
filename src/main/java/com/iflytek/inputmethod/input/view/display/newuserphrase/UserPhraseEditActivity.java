/*
 * Edits the text of one user phrase on a full screen and hands the result back according to how
 * the screen was opened. onCreate reads the launch extras, builds the views and binds the assist
 * service with a listener; onDestroy unbinds that same listener. Leaving by the back key or the
 * back button compares currentContent with originalContent and asks for confirmation when they
 * differ. Saving checks the 500-character limit and then routes the text by startFrom. Public
 * static accessors at the end expose currentContent and the assist service field to code outside
 * the class.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ColorRes2;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.EditFocusListener;
import app.PhraseEditCancelListener;
import app.PhraseEditTextWatcher;
import app.UserPhraseEditServiceListener;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

public class UserPhraseEditActivity extends FlytekActivity implements View.OnClickListener {

    private EditText editText;
    private ImageView backButton;
    private TextView titleView;
    private TextView tipView;
    private Button saveButton;

    private BundleContext bundleContext;
    private BundleServiceListener serviceListener;
    private AssistProcessService assistService;

    /**
     * The launching intent, kept so that for startFrom 2 and 3 the result is returned on this same
     * intent, with the edited text added to the caller's extras.
     */
    private Intent intent;
    /**
     * originalContent is the text passed under edit_content_key and is not changed afterwards.
     * currentContent starts equal to it and is the value that is saved and compared on exit, so a
     * null value in both still counts as a change.
     */
    private String originalContent;
    private String currentContent;
    /**
     * Launch mode from edit_start_up_from. 1 returns to the phrase manager, 2 and 3 return an
     * activity result (200 or 201), and -1 means the extra was absent, in which case saving only
     * closes the screen.
     */
    private int startFrom;
    /**
     * Position of the phrase being edited. It is read only when startFrom is 1, stays 0 otherwise,
     * and is passed back to the manager unchanged.
     */
    private int groupIndex;
    private int contentIndex;

    /**
     * The listener is created here so that onCreate can bind it right away and onDestroy can
     * unbind the same instance.
     */
    public UserPhraseEditActivity() {
        this.bundleContext = this.getBundleContext();
        this.serviceListener = new UserPhraseEditServiceListener(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.intent = this.getIntent();
        this.startFrom = this.intent.getIntExtra("edit_start_up_from", -1);
        if (this.startFrom == 1) {
            this.groupIndex = this.intent.getIntExtra("current_content_group_index", -1);
            this.contentIndex = this.intent.getIntExtra("current_content_index_key", -1);
        }

        this.originalContent = this.intent.getStringExtra("edit_content_key");
        // initViews copies originalContent into currentContent, so the extra must be read first.
        this.initViews();
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.serviceListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean used;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Null content is treated as changed, so a screen opened without edit_content_key and
            // left untouched still asks before closing.
            if (this.currentContent == null || !this.currentContent.equals(this.originalContent)) {
                this.showDiscardDialog();
            } else {
                this.finish();
            }

            used = true;
        } else {
            used = super.onKeyDown(keyCode, event);
        }

        return used;
    }

    private void initViews() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(LayoutRes.user_phrase_edit_activity_view);
        this.backButton = (ImageView)this.findViewById(IdRes.back_btn);
        this.backButton.setOnClickListener(this);
        this.saveButton = (Button)this.findViewById(IdRes.userphrase_edit_save_btn_id);
        this.saveButton.setOnClickListener(this);
        this.titleView = (TextView)this.findViewById(IdRes.userphrase_edit_title_id);
        this.tipView = (TextView)this.findViewById(IdRes.userphrase_edit_right_tip);
        this.editText = (EditText)this.findViewById(IdRes.userphrase_edittext_id);
        this.currentContent = this.originalContent;
        // Existing text switches the title, fills the field and puts the cursor at its end. An
        // empty start only shows a hint and keeps the default title.
        if (!TextUtils.isEmpty(this.currentContent)) {
            this.titleView.setText(this.getResources().getString(StringRes.custom_edit_title));
            this.editText.setText(this.currentContent);
            this.editText.setSelection(this.currentContent.length());
        } else {
            this.editText.setHint(this.getResources().getString(StringRes.user_phrase_plz_edit_user_phrase));
        }

        this.editText.setOnFocusChangeListener(new EditFocusListener(this));
        this.editText.addTextChangedListener(new PhraseEditTextWatcher(this));
        // Runs once so that the counter and the save button match the initial text before any
        // typing.
        this.updateContentCount(this.currentContent);
    }

    /**
     * Refreshes the length counter and the save button for the given text. Empty or null text
     * disables saving and shows a count of 0; otherwise the count is the length and saving is
     * enabled. For example, 501 characters show 501 in red, while 500 keeps the normal color.
     */
    public void updateContentCount(String content) {
        String tipString;
        if (TextUtils.isEmpty(content)) {
            this.saveButton.setEnabled(false);
            this.saveButton.setTextColor(this.getResources().getColor(ColorRes2.custom_dialog_button_disable));
            tipString = String.format(this.getResources().getString(StringRes.user_phrase_content_size_content), new Object[]{Integer.valueOf(0)});
        } else {
            tipString = String.format(this.getResources().getString(StringRes.user_phrase_content_size_content), new Object[]{Integer.valueOf(content.length())});
            if (content.length() > 500) {
                this.tipView.setTextColor(Color.RED);
            } else {
                this.tipView.setTextColor(this.getResources().getColor(ColorRes2.custom_edit_lefttip_text_color));
            }

            this.saveButton.setEnabled(true);
            this.saveButton.setTextColor(this.getResources().getColor(ColorRes2.plugin_open));
        }

        // This check runs after both branches, so it sets the tip's final color in every case.
        if (content != null && content.length() > 500) {
            this.tipView.setTextColor(Color.RED);
        } else {
            this.tipView.setTextColor(this.getResources().getColor(ColorRes2.custom_symbol_edit_page_text_color));
        }

        this.tipView.setText(tipString);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.back_btn) {
            // Matches onKeyDown: only a non-null text equal to the original closes without the
            // discard dialog.
            if (this.currentContent != null && this.currentContent.equals(this.originalContent)) {
                this.finish();
            } else {
                this.showDiscardDialog();
            }
        } else if (view.getId() == IdRes.userphrase_edit_save_btn_id) {
            this.saveEdit();
        }
    }

    public void showToast(int resId) {
        ToastUtils.showToastTip(this, null, resId);
    }

    /**
     * Does nothing for empty text. Otherwise it logs the length; text over 500 characters only
     * shows a toast and keeps the screen open. Shorter text is routed by startFrom and the screen
     * finishes, with no result set when startFrom is not 1, 2 or 3.
     */
    private void saveEdit() {
        if (!TextUtils.isEmpty(this.currentContent)) {
            TreeMap<String, String> typeMap = new TreeMap<String, String>();
            typeMap.put("opcode", "FT19008");
            typeMap.put("d_words", Integer.toString(this.currentContent.length()));
            LogAgent.collectOpLog(typeMap);
            if (this.currentContent.length() > 500) {
                this.showToast(StringRes.user_phrase_edit_tip_content);
            } else {
                Intent intent;
                if (this.startFrom == 1) {
                    // The phrase manager receives the text, manage_type 0, and the group and
                    // content indices that arrived with the launch intent.
                    intent = new Intent(this, UserPhraseManagerActivity.class);
                    intent.putExtra("edit_content_key", this.currentContent);
                    intent.putExtra("manage_type", 0);
                    intent.putExtra("current_content_group_index", this.groupIndex);
                    intent.putExtra("current_content_index_key", this.contentIndex);
                    // The manager is reused instead of stacked again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
                } else if (this.startFrom == 2) {
                    // The original intent is reused as the result, so the caller's own extras come
                    // back along with the new text.
                    this.intent.putExtra("edit_content_key", this.currentContent);
                    this.setResult(200, this.intent);
                } else if (this.startFrom == 3) {
                    this.intent.putExtra("edit_content_key", this.currentContent);
                    this.setResult(201, this.intent);
                }

                this.finish();
            }
        }
    }

    private void showDiscardDialog() {
        // Confirm is handled by PhraseEditCancelListener; the cancel button is given no listener,
        // so editing continues as it was.
        DialogUtils.createAlertDialog(
                this,
                this.getResources().getString(StringRes.custom_dialog_tip_title),
                this.getResources().getString(StringRes.custom_edit_cancel_text),
                this.getString(StringRes.button_text_confirm),
                new PhraseEditCancelListener(this),
                this.getString(StringRes.button_text_cancel), null).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the listener bound in onCreate.
        this.bundleContext.unBindService(this.serviceListener);
    }

    /**
     * Static accessors give code outside this class access to the private assistService and
     * currentContent fields; each setter returns the value it stores.
     */
    public static AssistProcessService setAssistService(UserPhraseEditActivity self, AssistProcessService assistService) {
        return self.assistService = assistService;
    }

    public static String getCurrentContent(UserPhraseEditActivity self) {
        return self.currentContent;
    }

    public static String setCurrentContent(UserPhraseEditActivity self, String currentContent) {
        return self.currentContent = currentContent;
    }
}
