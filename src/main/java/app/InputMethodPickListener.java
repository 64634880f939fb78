/*
 * Click listener for the input method picker. The clicked index selects an entry from the list
 * given at construction and switches to it, so that list must be in the same order as the dialog's
 * items.
 */
package app;

import android.content.DialogInterface;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputMethodInfo;

import java.util.List;

class InputMethodPickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;
    final List inputMethods;

    InputMethodPickListener(DefaultAlertManager owner, List inputMethods) {
        this.owner = owner;
        this.inputMethods = inputMethods;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((InputMethodService)owner.context).switchInputMethod(((InputMethodInfo)inputMethods.get(which)).getId());
    }
}
