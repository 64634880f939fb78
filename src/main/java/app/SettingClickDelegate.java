/*
 * Passes clicks on the dialog's setting view straight to the builder's setting listener, which
 * must be set.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.dialog.CustomDialog$Builder;

public class SettingClickDelegate implements View.OnClickListener {
    final CustomDialog$Builder builder;

    public SettingClickDelegate(CustomDialog$Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.mSettingClickListener.onClick(v);
    }
}
