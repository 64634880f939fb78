package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineStatusInterface;

/**
 * The Class PiracyCheckDialog.
 */
public class PiracyCheckDialog {

    /**
     * Not read by anything in this class.
     */
    private static int unsetValue = -1;

    /** context */
    Context context;

    /** Dialog. */
    private Dialog dialog;

    /**
     * 构造函数
     *
     * @param context
     *          the context
     */
    public PiracyCheckDialog(Context context) {
        this.context = context;
    }

    /**
     * 当前是否可以盗版检测.
     *
     * @param context
     *          the context
     * @param engine
     *          the engine
     * @return always false
     */
    public static boolean canShowPiracyCheck(Context context, SmartEngineStatusInterface engine) {
        // Always returns false, so the piracy dialog is never requested through this check.
        return false;
    }

    /**
     * 得到dialog.
     * 
     * @param dialogListener
     * @param onCancelListener
     *
     * @return the dialog
     */
    public Dialog createDialog(DialogInterface.OnClickListener dialogListener, DialogInterface.OnCancelListener onCancelListener) {
        // The dialog is built once and reused; listeners passed to later calls are ignored.
        if (dialog == null) {
            // The positive button uninstalls this application; the second button and cancel go to
            // the caller's listeners.
            dialog = DialogUtils.createDecisionDialog(context, context.getString(StringRes3.setting_ref_title),
                    context.getString(StringRes3.piracy_check_desc), new UninstallClickListener(this),
                    context.getString(StringRes3.uninstall_piracy), dialogListener,
                    context.getString(StringRes3.button_text_other_input), onCancelListener);
        }
        return dialog;
    }

}
