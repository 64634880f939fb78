package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.Map;

/**
 * Error dialog of the user-defined skin pages: shows the message under the user-defined skin title
 * with a button that opens the skin feedback page for the error code. The dismiss listener runs
 * however the dialog closes.
 */
public class AssistDialogHelper {

    private static final String TAG = "AssistDialogHelper";

    /**
     * The activity's strings are read at once, so it must not be null. errorCode is kept for the
     * feedback link.
     */
    public static void showErrorDialog(final Activity activity, String message, final int errorCode,
            DialogInterface.OnDismissListener listener, final AssistProcessService assistService) {
        String title = activity.getString(StringRes3.user_define_skin);
        String positiveText = activity.getString(StringRes3.go_to_feedback);
        DialogInterface.OnClickListener feedbackListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openFeedback(activity, assistService, errorCode);
            }
        };
        Dialog dialog = DialogUtils.createDecisionDialog(activity, title, message, feedbackListener, positiveText,
                (DialogInterface.OnCancelListener) null);
        // The listener is set before show, so even a dialog dismissed at once still reaches it.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * Same dialog; the cause of the error is logged.
     */
    public static void showErrorDialogWithCause(Activity activity, String message, int errorCode,
            DialogInterface.OnDismissListener listener, AssistProcessService assistService, Throwable cause) {
        // The cause is logged only when debug logging is on. The dialog is shown either way.
        if (Logging.isDebugLogging()) {
            Logging.e(TAG, "error " + errorCode + ": " + message, cause);
        }
        showErrorDialog(activity, message, errorCode, listener, assistService);
    }

    /**
     * Opens the skin feedback page; does nothing without the assist service and its app config.
     */
    private static void openFeedback(Activity activity, AssistProcessService assistService, int errorCode) {
        // Both checks come first because AppConfig is built from the service's app config.
        if (assistService == null || assistService.getAppConfig() == null) {
            return;
        }
        AppConfig appConfig = new AppConfig(activity, assistService.getAppConfig());
        // Forwarding is on only when config value 110087 equals 1.
        int isForward = BlcConfig.getConfigValue("110087") == 1 ? 1 : 0;
        // The feedback is tagged "skin" and carries the error code the dialog was shown for.
        Map<String, String> feedBackParam = FeedbackUtils.getFeedbackParam(appConfig, isForward, "skin", 3, errorCode);
        // The address is looked up without blocking the click. When no URL results, nothing opens.
        String url = FeedbackUtils.getFeedbackUrl(UrlAddresses.getUrlNonblocking("feedbackaddr"), feedBackParam);
        if (url != null) {
            String title = activity.getResources().getString(R.string.setting_suggestion_feedback);
            CommonSettingUtils.launchMmpActivity(activity, url, title, true, -1, true, false);
        }
    }
}
