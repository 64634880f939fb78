/*
 * Implements IImeShow for the input method service. Dialog and popup requests go to an
 * InputViewManager, and the soft window is hidden through ImeManager before settings or activities
 * open. attach must run before any other method, since the service and both controllers start
 * null. showSystemSwitcherDialog builds a single-choice list of enabled input methods and leaves
 * the selection to SwitchImeClickListener, which switches and notifies the ImeSwitchCallback.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.List;

public class ImeShowImpl implements IImeShow {
    ImeSwitchCallback listener;
    InputMethodService service;
    private InputViewManager popupController;
    private ImeManager softWindowController;

    public ImeShowImpl(ImeSwitchCallback listener) {
        this.listener = listener;
    }

    public void attach(InputMethodService service, InputViewManager popupController, ImeManager softWindowController) {
        this.service = service;
        this.popupController = popupController;
        this.softWindowController = softWindowController;
    }

    @Override
    public boolean showDialog(Dialog dialog, boolean dismissPopup) {
        return this.popupController.handleDialog(dialog, dismissPopup);
    }

    @Override
    public boolean isDialogShowing() {
        return this.popupController.isKeyboardReady();
    }

    @Override
    public boolean showPopup(int type, int extra) {
        // Type 5 is answered by isItemPressed with extra; every other type goes to isItemEnabled
        // with the type itself, and extra is not used.
        return type == 5 ? this.popupController.isItemPressed(extra) : this.popupController.isItemEnabled(type);
    }

    @Override
    public void dismissPopup(int type, int extra) {
        this.popupController.setItemIndex(type);
    }

    @Override
    public void showSystemSwitcherDialog() {
        InputMethodManager imm = (InputMethodManager) this.service.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imes = imm.getEnabledInputMethodList();
        String[] labels = new String[imes.size()];
        // Stays -1 when no enabled method belongs to this package; if several do, the last match
        // wins.
        int selected = -1;

        // Labels follow the order of getEnabledInputMethodList. SwitchImeClickListener indexes a
        // fresh copy of that list by the chosen position, so both lists must keep the same order.
        for (int index = 0; index < imes.size(); ++index) {
            InputMethodInfo info = imes.get(index);
            labels[index] = info.loadLabel(this.service.getPackageManager()).toString();
            if (info.getPackageName().equals(this.service.getPackageName())) {
                selected = index;
            }
        }

        this.showDialog(DialogUtils.createSingleChoiceDialog(this.service, this.service.getString(StringRes3.dialog_title_select_inputmethod), labels, selected, new SwitchImeClickListener(this, imm)));
    }

    @Override
    public void lanchSettings(Bundle bundle, int type) {
        this.softWindowController.hideSoftWindow();
        SettingLauncher.launch(this.service, bundle, type);
    }

    @Override
    public void showToastTip(String tip) {
        ToastUtils.showToastTip(this.service, (String) null, tip);
    }

    @Override
    public void showToastTip(int resId) {
        this.showToastTip(this.service.getString(resId));
    }

    @Override
    public boolean showDialog(Dialog dialog) {
        // The single-argument forms differ only in the flag: this one passes true, and
        // showDialogNotDismissPopWindow passes false.
        return this.popupController.handleDialog(dialog, true);
    }

    @Override
    public boolean showDialogNotDismissPopWindow(Dialog dialog) {
        return this.popupController.handleDialog(dialog, false);
    }

    @Override
    public boolean launchActivity(Intent intent) {
        // Selection is cleared and the soft window hidden even when intent is null or the activity
        // never starts.
        this.popupController.clearSelection();
        this.softWindowController.hideSoftWindow();
        if (intent != null) {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                // Starts only when IntentUtils finds a match. No match and a thrown exception both
                // end in false, and the exception is logged only when debug logging is on.
                if (IntentUtils.isExistIntent(this.service, intent)) {
                    this.service.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("ImeManager", "launchActivity Exception ", e);
                }
            }
        }

        return false;
    }
}
