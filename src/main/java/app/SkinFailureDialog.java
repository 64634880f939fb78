/*
 * Shows the dialog reporting that building a user-defined skin failed. It offers a retry button
 * that only dismisses the dialog and a feedback button that carries an error tag built from the
 * failure.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public final class SkinFailureDialog {
    public static void showFailureDialog(
            final Context context,
            final String themeName,
            final int failureReason,
            final DialogInterface.OnDismissListener dismissListener,
            final AssistProcessService assistProcessService )
    {
        // Same dialog without an exception, so the tag is just the failure code.
        showFailureDialogWithError( context, themeName, failureReason, dismissListener, assistProcessService, null );
    }


    public static void showFailureDialogWithError(
            final Context context,
            final String themeName,
            final int failureReason,
            final DialogInterface.OnDismissListener dismissListener,
            final AssistProcessService assistProcessService,
            final Throwable t )
    {
        // The tag is the failure code followed directly by the exception's simple class name, e.g.
        // 900027 with an IOException gives 900027IOException.
        String exceptionName = String.valueOf( failureReason );
        if ( t != null )
        {
            exceptionName = exceptionName + t.getClass().getSimpleName();
        }
        // The title is the user-define-skin label and the message puts the theme name in front of
        // the failure text.
        Dialog alertdDialog
                = DialogUtils.createDecisionDialog( context,
                context.getString( ClassDictStrings.user_define_skin ),
                themeName + context.getString( ClassDictStrings.skin_toast_userdefine_failed ),
                new DismissOnClickListener(),
                context.getString( ClassDictStrings.theme_try_again ),
                new FeedbackOnClickListener( assistProcessService, context, exceptionName ),
                context.getString( ClassDictStrings.go_to_feedback ),
                new EmptyCancelListener() );

        // Set after the dialog is created so the caller's listener runs whenever the dialog is
        // dismissed.
        alertdDialog.setOnDismissListener( dismissListener );
        alertdDialog.show();
    }

}
