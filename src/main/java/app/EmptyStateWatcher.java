/*
 * Watches the name field, recording whether it is empty and whether the user has edited it, then
 * refreshes the save state.
 */
package app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class EmptyStateWatcher implements TextWatcher {
    final CustomSymbolEditActivity activity;

    public EmptyStateWatcher(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CustomSymbolEditActivity.setNameEmpty(activity, TextUtils.isEmpty(s));
        // 没有 tag 说明是用户自己修改的
        if (CustomSymbolEditActivity.getNameEditText(activity).getTag() == null) {
            CustomSymbolEditActivity.setNameEdited(activity, true);
        }
        // Clearing the tag after every change means only the one change that follows a
        // programmatic setText is treated as not user-made.
        CustomSymbolEditActivity.getNameEditText(activity).setTag(null);
        CustomSymbolEditActivity.updateSaveState(activity);
    }
}
