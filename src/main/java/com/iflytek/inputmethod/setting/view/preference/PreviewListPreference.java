/*
 * List preference whose dialog keeps its own selectedIndex. onPrepareDialogBuilder seeds the index
 * from the saved value and installs a PreviewClickListener, which updates it through
 * setClickedIndex. On a positive close, the entry value at that index is offered to the change
 * listener and then saved. showDialog applies the soundEffectEnabled attribute, which defaults to
 * true, to the dialog's list view.
 */
package com.iflytek.inputmethod.setting.view.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ListView;

import app.ResStyleable;
import app.PreviewClickListener;
import app.PreviewValueListener;

public class PreviewListPreference extends ListPreference {

    private boolean soundEffectEnabled;

    public PreviewListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.PreviewListPreference);
        soundEffectEnabled = typedArray.getBoolean(ResStyleable.PreviewListPreference_soundEffectEnabled, true);
        typedArray.recycle();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // findIndexOfValue gives -1 when the saved value matches no entry, so the list opens with
        // no item checked.
        selectedIndex = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), selectedIndex,
                new PreviewClickListener(this));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        CharSequence[] entryValues = getEntryValues();
        // Skips a cancelled dialog, a missing selection (-1) and a preference with no entry
        // values.
        if (positiveResult && selectedIndex >= 0 && entryValues != null) {
            String value = entryValues[selectedIndex].toString();
            // A change listener that returns false vetoes the choice, and the stored value stays
            // as it was.
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    private int selectedIndex = -1;

    private PreviewValueListener previewCallback;

    // Lets the choice listener update the selection.
    public static int setClickedIndex(PreviewListPreference preference, int selectedIndex) {
        preference.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static PreviewValueListener getValueListener(PreviewListPreference preference) {
        return preference.previewCallback;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        Dialog dialog = getDialog();
        // getDialog returns the dialog that super.showDialog just created and showed. Only an
        // AlertDialog offers getListView.
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            ListView listView = alertDialog.getListView();
            if (null != listView) {
                listView.setSoundEffectsEnabled(soundEffectEnabled);
            }
        }
    }
}
