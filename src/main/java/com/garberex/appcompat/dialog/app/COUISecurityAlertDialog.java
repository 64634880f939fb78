package com.garberex.appcompat.dialog.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Security / statement dialog: a message whose statement part can be a link, an optional check box
 * ("don't ask again", "I agree") and two buttons. The button click is reported to
 * OnSelectedListener with the DialogInterface button id and the check box state; a click on the
 * statement link goes to OnLinkTextClickListener.
 */
public class COUISecurityAlertDialog {

    /** Button clicked (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE) and check box state. */
    public interface OnSelectedListener {
        void onSelected(int which, boolean isChecked);
    }

    /** The statement link in the message was clicked. */
    public interface OnLinkTextClickListener {
        void onLinkTextClick();
    }

    private final AlertDialog dialog;
    private final CheckBox checkBox;

    /**
     * The builder's fields are read once here; changing the builder later does not alter this
     * dialog.
     */
    COUISecurityAlertDialog(Builder b) {
        Context context = b.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad / 2, pad, 0);

        if (!TextUtils.isEmpty(b.message)) {
            TextView messageView = new TextView(context);
            CharSequence text = b.message;
            // The link is added only when showStatementText is on and the range lies inside the
            // message. For a 20-character message, start 15 with length 5 fits, but length 6 does
            // not and the message stays plain. The -1 defaults mean no link until
            // setStatementLinkString is called.
            if (b.showStatementText && b.linkStart >= 0 && b.linkLength > 0
                    && b.linkStart + b.linkLength <= text.length()) {
                SpannableString span = new SpannableString(text);
                // With a null listener the link text is still styled as a link, but a click on it
                // does nothing.
                final OnLinkTextClickListener linkListener = b.linkListener;
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (linkListener != null) {
                            linkListener.onLinkTextClick();
                        }
                    }
                }, b.linkStart, b.linkStart + b.linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text = span;
                // A ClickableSpan gets no clicks unless the TextView uses LinkMovementMethod.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            messageView.setText(text);
            content.addView(messageView);
        }

        // checkBox is final, so each branch assigns it exactly once; isChecked relies on null
        // meaning no check box.
        if (b.hasCheckBox) {
            checkBox = new CheckBox(context);
            checkBox.setChecked(b.checked);
            if (!TextUtils.isEmpty(b.checkBoxString)) {
                checkBox.setText(b.checkBoxString);
            }
            content.addView(checkBox);
        } else {
            checkBox = null;
        }

        final OnSelectedListener selectedListener = b.selectedListener;
        // Both buttons share this listener and are told apart by which. The check box is read at
        // click time, so the reported state is the one shown.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (selectedListener != null) {
                    selectedListener.onSelected(which, isChecked());
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(b.title)) {
            builder.setTitle(b.title);
        }
        builder.setView(content);
        // A button is added only when its text is non-empty. With neither text set the dialog has
        // no buttons, and OnSelectedListener is never called.
        if (!TextUtils.isEmpty(b.positiveString)) {
            builder.setPositiveButton(b.positiveString, click);
        }
        if (!TextUtils.isEmpty(b.negativeString)) {
            builder.setNegativeButton(b.negativeString, click);
        }
        // The dialog is only built here; show() displays it.
        dialog = builder.create();
    }

    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Collects the dialog's texts, options and listeners; create() builds it. */
    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence message;
        boolean hasCheckBox;
        boolean checked;
        CharSequence checkBoxString;
        boolean showStatementText;
        int linkLength = -1;
        int linkStart = -1;
        CharSequence positiveString;
        CharSequence negativeString;
        OnSelectedListener selectedListener;
        OnLinkTextClickListener linkListener;
        private COUISecurityAlertDialog securityDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setHasCheckBox(boolean hasCheckBox) {
            this.hasCheckBox = hasCheckBox;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setCheckBoxString(CharSequence text) {
            this.checkBoxString = text;
            return this;
        }

        /** The statement link: length characters of the message starting at start. */
        public Builder setStatementLinkString(int length, int start) {
            this.linkLength = length;
            this.linkStart = start;
            return this;
        }

        public Builder setShowStatementText(boolean show) {
            this.showStatementText = show;
            return this;
        }

        public Builder setPositiveString(CharSequence text) {
            this.positiveString = text;
            return this;
        }

        public Builder setNegativeString(CharSequence text) {
            this.negativeString = text;
            return this;
        }

        public Builder setOnSelectedListener(OnSelectedListener listener) {
            this.selectedListener = listener;
            return this;
        }

        public Builder setOnLinkTextClickListener(OnLinkTextClickListener listener) {
            this.linkListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and replaces the one getSecurityAlertDialog returns.
         */
        public COUISecurityAlertDialog create() {
            securityDialog = new COUISecurityAlertDialog(this);
            return securityDialog;
        }

        /** The dialog built by create() (built now if create() was not called). */
        public AlertDialog getSecurityAlertDialog() {
            // The dialog is built on the first call if create() was not called, so later calls
            // return that same dialog.
            if (securityDialog == null) {
                create();
            }
            return securityDialog.getDialog();
        }
    }
}
