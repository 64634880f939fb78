/*
 * Button callbacks for the full-page statement shown in a bottom sheet. Each button dismisses the
 * sheet, forwards the choice to the action listener and clears the run-config show-again flag.
 * Inside an input method service, each also sets the float_adjust_window_notice flag.
 */
package app;

import android.content.Context;
import android.inputmethodservice.InputMethodService;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.liboem.ColorFullPageStatement;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * 隐私政策/用户协议页面的按钮回调
 */
public class StatementButtonListener implements ColorFullPageStatement.OnButtonClickListener {

    final Context context;
    final COUIBottomSheetDialog dialog;
    final ImeOemChecker checker;
    final OnOemDialogActionListener listener;

    public StatementButtonListener(ImeOemChecker checker, COUIBottomSheetDialog dialog, OnOemDialogActionListener listener, Context context) {
        this.checker = checker;
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBottomButtonClick() {
        this.dialog.dismiss();
        this.listener.onConfirm();
        RunConfig.setOemDialogShowAgain(false);
        // Only the accept path records that the tip has been shown; the exit path leaves that
        // setting unchanged.
        AssistSettings.setOplusOemHasShowTip(true);
        if (this.context instanceof InputMethodService) {
            RunConfig.setBoolean("float_adjust_window_notice", true);
        }
    }

    @Override
    public void onExitButtonClick() {
        this.dialog.dismiss();
        this.listener.onCancel();
        if (this.context instanceof InputMethodService) {
            RunConfig.setBoolean("float_adjust_window_notice", true);
        }
        // Exit clears the show-again flag last, after the listener call and the notice flag.
        RunConfig.setOemDialogShowAgain(false);
    }
}
