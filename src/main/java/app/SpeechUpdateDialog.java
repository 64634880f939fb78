package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Guide shown after a speech error when the offline (local) speech resource can help: it offers to
 * open the offline speech settings (setting page 22528) where the resource is downloaded or
 * updated. The dialog is built once and shown through the IME window.
 */
public class SpeechUpdateDialog implements DialogInterface.OnClickListener {

    private final Context context;
    private final IImeShow imeShow;
    private final InputStateSource inputConnector;
    private Dialog dialog;

    public SpeechUpdateDialog(Context context, IImeShow imeShow, InputStateSource inputConnector) {
        this.context = context;
        this.imeShow = imeShow;
        this.inputConnector = inputConnector;
    }

    public InputStateSource getInputConnector() {
        return inputConnector;
    }

    /** Shows the guide unless it is already showing. */
    public void show() {
        // A second show while showing does nothing, so the dialog is never shown twice.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Built on the first show and reused. The texts are read only then.
        if (dialog == null) {
            dialog = DialogUtils.createAlertDialog(context,
                    context.getString(StringRes3.offline_speech_update),
                    context.getString(StringRes3.offline_speech_update_msg),
                    context.getString(StringRes3.offline_speech_update_look), this,
                    context.getString(StringRes3.offline_speech_update_cancel), this);
        }
        // Without imeShow the dialog is built but never shown.
        if (dialog != null && imeShow != null) {
            imeShow.showDialog(dialog);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Any button closes the dialog.
        if (d != null) {
            d.dismiss();
        }
        // Only the positive button opens the settings page; the cancel button just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SettingLauncher.launch(context, 22528);
        }
    }
}
