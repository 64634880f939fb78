/*
 * Multi-choice click listener that ignores the dialog, the item index and the new checked state.
 */
package app;

import android.content.DialogInterface;

/**
 * 空实现 ItemMultiChoiceDialogClickListener
 *
 */
public final class EmptyMultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

    }
}
