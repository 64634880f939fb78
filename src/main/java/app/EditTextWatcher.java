/*
 * Watches the symbol content field. It caps the field's line count once the dialog has no room
 * left for another line, and while the user has not typed a name, it mirrors the content into the
 * name field before refreshing the save state.
 */
package app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class EditTextWatcher implements TextWatcher {
    final CustomSymbolEditActivity activity;

    public EditTextWatcher(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs at most once, because the fixed flag is set after capping. Example: max height 800,
        // height 770 and line height 40 leave 30 < 40, so maxLines freezes at the current line
        // count.
        if (CustomSymbolEditActivity.getDialog(activity).getDialogMaxHeight() - CustomSymbolEditActivity.getDialog(activity).getDialogHeight() < CustomSymbolEditActivity.getContentEditText(activity).getLineHeight() && !CustomSymbolEditActivity.isMaxLinesFixed(activity)) {
            int lineCount = CustomSymbolEditActivity.getContentEditText(activity).getLineCount();
            CustomSymbolEditActivity.getContentEditText(activity).setMaxLines(lineCount);
            CustomSymbolEditActivity.setMaxLinesFixed(activity, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        CustomSymbolEditActivity.setContentEmpty(activity, TextUtils.isEmpty(s));
        if (!CustomSymbolEditActivity.isNameEdited(activity)) {
            // The tag is set before setText, so EmptyStateWatcher sees a non-null tag and does not
            // count this copy as a user edit.
            CustomSymbolEditActivity.getNameEditText(activity).setTag(s);
            CustomSymbolEditActivity.getNameEditText(activity).setText(s);
        }
        CustomSymbolEditActivity.updateSaveState(activity);
    }
}
