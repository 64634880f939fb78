/*
 * Builds the speech input dialogs and shows them through IImeShow. The error dialog maps an error
 * level to a reason message and a left-button label, and puts the error code in the title. The
 * language dialog marks the saved speech language as selected, unless there is no network. It can
 * also add a bottom image area when download views exist. Both methods attach the caller's cancel
 * listener before showing the dialog.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogContentListHoverListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.ArrayList;

public class SpeechDialogHelper {
    private Context context;
    private IImeShow imeShow;

    public SpeechDialogHelper(Context context, IImeShow imeShow) {
        this.context = context;
        this.imeShow = imeShow;
    }

    /**
     * errorCode only goes into the title text; errorLevel alone chooses the message and the button
     * label.
     */
    public void showErrorDialog(int errorLevel, int errorCode, DialogInterface.OnClickListener leftButtonClickListener, DialogInterface.OnCancelListener cancelListener) {
        String errorString = context.getString(ResIds.string.error_code) + errorCode;
        int errorReasonId = ResIds.string.message_voice_fail_for_system_error_other;
        String leftButtonName = context.getString(ResIds.string.button_text_feedback);

        // Levels 4, 5, 6, 7 and 12 also change the left button to the check-network label. Levels
        // 3, 8, 10 and 11 change only the message. Any other level keeps the generic message and
        // the feedback button, so level 7 gives the net-error text with check-network, and level 9
        // gives the defaults.
        switch (errorLevel) {
            case 10:
                errorReasonId = ResIds.string.message_voice_fail_for_local_error;
                break;
            case 7:
                errorReasonId = ResIds.string.message_voice_fail_for_net_error;
                leftButtonName = context.getString(ResIds.string.button_text_checknet);
                break;
            case 5:
                errorReasonId = ResIds.string.message_voice_fail_for_apn_is_null;
                leftButtonName = context.getString(ResIds.string.button_text_checknet);
                break;
            case 6:
                errorReasonId = ResIds.string.message_voice_fail_for_apn_is_wrong;
                leftButtonName = context.getString(ResIds.string.button_text_checknet);
                break;
            case 3:
                errorReasonId = ResIds.string.message_voice_fail_for_create_record;
                break;
            case 8:
                errorReasonId = ResIds.string.message_voice_fail_for_msp_no_data;
                break;
            case 12:
                errorReasonId = ResIds.string.message_voice_fail_for_time_error;
                leftButtonName = context.getString(ResIds.string.button_text_checknet);
                break;
            case 11:
                errorReasonId = ResIds.string.message_voice_fail_for_network_error;
                break;
            case 4:
                errorReasonId = ResIds.string.message_voice_fail_for_airPlane_is_on;
                leftButtonName = context.getString(ResIds.string.button_text_checknet);
                break;
        }

        final String title = errorString;
        final String leftButton = leftButtonName;
        // The same leftButtonClickListener is passed for both the left button and the "known"
        // button.
        Dialog alert = DialogUtils.createAlertDialog(
                context,
                title,
                context.getResources().getString(errorReasonId),
                leftButton,
                leftButtonClickListener,
                context.getString(ResIds.string.button_text_known),
                leftButtonClickListener
        );
        // Cancelling the dialog, rather than pressing a button, goes to cancelListener.
        alert.setOnCancelListener(cancelListener);

        imeShow.showDialog(alert, true);
    }

    public void showLanguageChoiceDialog(
            ArrayList<GroupListDialogBean> groupStructList, KeyboardSettings settings,
            DialogInterface.OnClickListener settingsClickLisntener,
            DialogInterface.OnClickListener onItemClickListener,
            DialogInterface.OnCancelListener onCancelListener,
            String decorateId,
            boolean isExistLanDownloadViews,
            DialogInterface.OnClickListener languageSettingGuideOnClickListener,
            DialogContentListHoverListener dialogContentListHoverListener) {
        // The saved speech language is the preselected value passed to the choice dialog.
        int selected = settings.getSpeechLanguage();

        // Without an available network, the selection is replaced by 10000 instead of the saved
        // language.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            selected = 10000;
        }

        // These null and 0 defaults mean no extra bottom view when isExistLanDownloadViews is
        // false.
        ImageView extendedView = null;
        int bottomHeight = 0;
        LinearLayout.LayoutParams extendLayoutParams = null;
        if (isExistLanDownloadViews) {
            // 65 dp is converted to pixels for the current density. The same value sets the view
            // height and is passed as bottomHeight.
            bottomHeight = ConvertUtils.convertDipOrPx(context, 65);
            extendLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight);
            extendLayoutParams.gravity = Gravity.BOTTOM;

            final ImageView imageView = new ImageView(
                    context);
            imageView.setLayoutParams(extendLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            extendedView = imageView;

        }

        // The cancel-button text is paired with settingsClickLisntener. extendedView, its layout
        // params and bottomHeight are passed through together, all set or all empty.
        Dialog alert = DialogUtils
                .createExpandChoiceDialog(context,
                        context.getResources()
                                .getString(
                                        ResIds.string.setting_speech_language_title),
                        groupStructList, selected, onItemClickListener,
                        context.getResources().getString(
                                ResIds.string.button_text_cancel),
                        settingsClickLisntener, extendedView,
                        extendLayoutParams, bottomHeight, languageSettingGuideOnClickListener, dialogContentListHoverListener);
        // Applies the decorateId attributes after creation and before the dialog is shown.
        DialogUtils.adaptDialogAttribute(alert, decorateId);

        alert.setOnCancelListener(onCancelListener);

        imeShow.showDialog(alert, true);
    }


}
