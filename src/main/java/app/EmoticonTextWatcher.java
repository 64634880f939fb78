/*
 * Keeps the toolbar action, length counter and line limit of the EmoticonAddActivity text field in
 * step with its text. onTextChanged enables menu item 1 only for non-empty text and writes the
 * count as n/200. beforeTextChanged caps the field's lines once the bottom sheet nears its maximum
 * height.
 */
package app;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;

public class EmoticonTextWatcher
    implements TextWatcher
{

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // When less than one line of height is left before the sheet's maximum, the field's max
        // lines are frozen at its current line count; the flag set here keeps this from running
        // again.
        if(EmoticonAddActivity.getBottomSheet(activity).getDialogMaxHeight() - EmoticonAddActivity.getBottomSheet(activity).getDialogHeight() < EmoticonAddActivity.getInputEditText(activity).getLineHeight() && !EmoticonAddActivity.isSaveInProgress(activity))
        {
            int l = EmoticonAddActivity.getInputEditText(activity).getLineCount();
            EmoticonAddActivity.getInputEditText(activity).setMaxLines(l);
            EmoticonAddActivity.setSaveInProgress(activity, true);
        }
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Empty text disables the second menu item, so 0 characters shows 0/200 with that action
        // off.
        if(charsequence.length() <= 0)
            EmoticonAddActivity.getToolbar(activity).getMenu().getItem(1).setEnabled(false);
        else
            EmoticonAddActivity.getToolbar(activity).getMenu().getItem(1).setEnabled(true);
        // At 200 characters or more the counter turns red.
        if(charsequence.length() < 200)
            EmoticonAddActivity.getLengthText(activity).setTextColor(activity.getResources().getColor(ColorRes2.emoticon_content_length_color));
        else
            EmoticonAddActivity.getLengthText(activity).setTextColor(Color.RED);
        EmoticonAddActivity.getLengthText(activity).setText((new StringBuilder()).append(charsequence.length()).append("/200").toString());
    }

    final EmoticonAddActivity activity;

    public EmoticonTextWatcher(EmoticonAddActivity emoticonaddactivity)
    {
        super();
        activity = emoticonaddactivity;
    }
}
