/*
 * Handles a pick in the input method switcher dialog. It dismisses the dialog, looks up the chosen
 * method by position in a fresh enabled list, and switches to it. It then reports success to the
 * ImeSwitchCallback and logs a statistics event.
 */
package app;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

class SwitchImeClickListener implements DialogInterface.OnClickListener {
    final ImeShowImpl owner;
    final InputMethodManager imm;

    SwitchImeClickListener(ImeShowImpl owner, InputMethodManager imm) {
        this.owner = owner;
        this.imm = imm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        List<InputMethodInfo> imes = this.imm.getEnabledInputMethodList();
        InputMethodInfo imeInfo = imes.get(which);
        this.owner.service.switchInputMethod(imeInfo.getId());
        this.owner.listener.onSwitchDone(true);
        StatCollector.logEvent("FT33004", "d_select", "0");
    }
}
