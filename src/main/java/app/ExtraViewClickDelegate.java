/*
 * Turns a click on the dialog's extra view into a call to the builder's extra-view listener with
 * the dialog and the fixed which value 999; with no listener set, no call is made.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;

public class ExtraViewClickDelegate implements View.OnClickListener {
    final CustomDialog$Builder builder;

    public ExtraViewClickDelegate(CustomDialog$Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.mExtraViewClickListener != null) {
            builder.mExtraViewClickListener.onClick(builder.mDialog, 999);
        }
    }
}
