/*
 * Lets the user edit a piece of text and hand it to an UploadTask, prefilled from a privacy cache
 * entry. At creation it binds to ImeDecoderService and loads the first cached entry as both the
 * field text and the saved baseline in pendingText. The submit button is enabled only while the
 * field is non-empty. Back with non-blank text that differs from the baseline shows a three-choice
 * dialog, and onDestroy cancels the upload, unregisters from the decode handle, unbinds and
 * dismisses the dialog.
 */
package com.iflytek.inputmethod.setting.speech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.cache.manager.CacheManager;
import com.iflytek.cache.table.PrivacyCache;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.util.DialogBuilder;

import java.util.List;

public class UserWordsUploadActivity extends Activity implements TextWatcher, View.OnClickListener, DecoderCallback {
    Dialog confirmDialog;
    private EditText inputEditText;
    InputDecode inputDecoder;
    DecodeHandle decoderRegistry;
    private String pendingText;
    private boolean serviceBound;
    private ImeServiceConnection serviceConnection;
    private Button submitButton;
    private UploadTask uploadTask;

    @Override
    public final void setInputDecode(InputDecode inputDecode) {
        this.inputDecoder = inputDecode;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903125);
        setTitle(2131427586);
        // serviceBound keeps the result of bindService, so onDestroy unbinds only after a bind
        // that succeeded; flag 1 is BIND_AUTO_CREATE.
        if (!this.serviceBound) {
            if (this.serviceConnection == null) {
                this.serviceConnection = new ImeServiceConnection(this, (byte) 0);
            }
            this.serviceBound = bindService(new Intent(this, ImeDecoderService.class), this.serviceConnection, 1);
        }
        this.inputEditText = (EditText) findViewById(2131362132);
        // The listener is attached before the cached text is set, so setText enables the submit
        // button for prefilled text.
        this.inputEditText.addTextChangedListener(this);
        this.submitButton = (Button) findViewById(2131362133);
        this.submitButton.setOnClickListener(this);
        this.submitButton.setEnabled(false);
        String str = null;
        // Takes the first item of list 3 in cache table 1 when there is one; otherwise the
        // baseline is null and the field is left as laid out.
        PrivacyCache privacyCache = (PrivacyCache) CacheManager.getInstance(this).getCacheTable(1);
        if (privacyCache != null) {
            List cacheContent = privacyCache.getCacheContent(3);
            if (cacheContent != null && !cacheContent.isEmpty()) {
                str = (String) cacheContent.get(0);
            }
        }
        setPendingText(str);
        if (str != null) {
            this.inputEditText.setText(str);
            this.inputEditText.setSelection(str.length());
        }
    }

    @Override
    protected void onDestroy() {
        if (this.uploadTask != null) {
            this.uploadTask.cancel(false);
        }
        if (this.serviceBound) {
            // The callback is removed before unbinding, and only when a decode handle was
            // obtained.
            if (this.decoderRegistry != null) {
                this.decoderRegistry.unregisterCallback(this);
            }
            unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is Back. The dialog appears only for text that is non-blank after trim and
        // differs from pendingText; for example, with a baseline of "abc", a field holding "abc"
        // or "   " goes straight to the default Back handling.
        if (keyCode == 4) {
            Editable text = this.inputEditText.getText();
            if (text != null) {
                String content = text.toString();
                String savedText = getPendingText();
                if (!(content.trim().length() <= 0 || content.equals(savedText))) {
                    // Returning true consumes Back, so the activity stays open until a dialog
                    // choice is made.
                    this.confirmDialog = DialogBuilder.createDecisionDialog(this, getString(2131427586), getString(2131427593), new SaveConfirmListener(this, content), getString(2131427996), new CancelListener(this), getString(2131427994), new KeepEditingListener(this));
                    this.confirmDialog.show();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onClick(View view) {
        Editable text = this.inputEditText.getText();
        if (text != null) {
            // The button is enabled only for non-empty text, so a click normally sends what is in
            // the field, spaces included.
            startUpload(text.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Whitespace counts as content here, unlike the trim check on Back.
        if (charSequence == null || charSequence.length() <= 0) {
            this.submitButton.setEnabled(false);
        } else {
            this.submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Does nothing when no dialog is showing, and it clears the reference so a second call is also
     * a no-op.
     */
    final void dismissDialog() {
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
    }

    private void startUpload(String str) {
        if (str != null) {
            // Each call creates a new task and overwrites the field, so only the latest task is
            // the one onDestroy cancels.
            this.uploadTask = new UploadTask(this, (byte) 0);
            this.uploadTask.execute(new String[]{str});
        }
    }

    /**
     * Both accessors lock on the activity, so the baseline compared on Back is read under the same
     * monitor it is written under.
     */
    final synchronized void setPendingText(String str) {
        this.pendingText = str;
    }

    private synchronized String getPendingText() {
        return this.pendingText;
    }
}
