/*
 * Builds and shows the voice input error dialog. The error type selects the message string. Types
 * 4 to 7 also swap the negative button label for a check-network text. The dialog is then created
 * as a bottom alert and passed to IImeShow for display.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

public class SpeechDialogFactory {
    private Context context;
    private IImeShow imeShow;

    public SpeechDialogFactory(Context context, IImeShow imeShow) {
        this.context = context;
        this.imeShow = imeShow;
    }

    public void showErrorDialog(int errorType, int errorCode, DialogInterface.OnClickListener negativeListener, DialogInterface.OnCancelListener cancelListener) {
        String message = context.getString(StringRes3.error_code) + errorCode;
        // By default the negative button offers feedback and the positive one acknowledges. The
        // cases below may replace only the negative label.
        String negative = context.getString(StringRes3.button_text_feedback);
        String positive = context.getString(StringRes3.button_text_known);
        int resId;
        // For example, type 2 shares the network-ok message with type 1 and keeps the feedback
        // button. Type 6 shows the wrong-APN message with the check-network button.
        switch (errorType) {
            case 1:
            case 2:
                resId = StringRes3.message_voice_fail_for_network_ok;
                break;
            case 3:
                resId = StringRes3.message_voice_fail_for_create_record;
                break;
            case 4:
                resId = StringRes3.message_voice_fail_for_airPlane_is_on;
                negative = context.getString(StringRes3.button_text_checknet);
                break;
            case 5:
                resId = StringRes3.message_voice_fail_for_apn_is_null;
                negative = context.getString(StringRes3.button_text_checknet);
                break;
            case 6:
                resId = StringRes3.message_voice_fail_for_apn_is_wrong;
                negative = context.getString(StringRes3.button_text_checknet);
                break;
            case 7:
                resId = StringRes3.message_voice_fail_for_network_not_available;
                negative = context.getString(StringRes3.button_text_checknet);
                break;
            case 8:
            case 9:
                resId = StringRes3.message_voice_fail_for_msp_no_data;
                break;
            case 10:
                resId = StringRes3.message_voice_fail_for_local_error;
                break;
            // Any type outside 1 to 10, including 0 or negative values, falls back to the generic
            // system error message.
            default:
                resId = StringRes3.message_voice_fail_for_system_error_other;
                break;
        }
        // The message is read through the Resources object using the resource id chosen above.
        message = context.getResources().getString(resId);
        Dialog errDialog = OplusDialogUtils.createOplusBottomAlertDialog(context,0, message, negative, negativeListener,
                positive, negativeListener, null);
        // Dismissing by cancel, rather than by a button, goes to cancelListener.
        errDialog.setOnCancelListener(cancelListener);
        imeShow.showDialog(errDialog, true);
    }
}
