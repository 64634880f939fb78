/*
 * An AlertDialog whose only custom content is a checkbox. The text, checked state and change
 * listener are set and read by delegating to that checkbox.
 */
package com.iflytek.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckDialog extends AlertDialog {

    private CheckBox checkBox;

    public CheckDialog(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        // Places the checkbox as the dialog view with 19 px of padding on the left and 15 px on
        // the right.
        setView(checkBox, 19, 0, 15, 0);
    }

    public void setCheckText(int resId) {
        checkBox.setText(resId);
    }

    public void setCheckText(CharSequence text) {
        checkBox.setText(text);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
