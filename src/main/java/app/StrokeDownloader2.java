/*
 * Offers stroke data to the user. If the stroke file is missing it shows a confirm/cancel dialog
 * through the IME host; otherwise it runs an install task on a background executor. Results come
 * back through onDownloadSuccess, which shows a toast and passes the same int to the callback, or
 * through onInstallFailed, which shows an alert. The handler built in the constructor keeps a
 * reference to this object.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.sdk.thread.AsyncExecutor;

public class StrokeDownloader2 {
    Context context;
    IImeShow imeShow;
    private InputViewManager callback;
    AssistProcessService assistService;
    StrokeHandler2 handler;

    public StrokeDownloader2(Context context, IImeShow imeShow, AssistProcessService assistService, InputViewManager callback) {
        this.context = context;
        this.imeShow = imeShow;
        this.callback = callback;
        this.assistService = assistService;
        handler = new StrokeHandler2(this);
    }

    private void showDownloadDialog() {
        String appName = this.context.getString(StringRes3.app_name);
        String messageText = this.context.getString(StringRes3.message_need_downlaod_stroke);
        String confirmText = this.context.getString(StringRes3.button_text_confirm);
        String cancelText = this.context.getString(StringRes3.button_text_cancel);
        // The confirm listener is given this object, so it can call back into the downloader.
        Dialog dialog = DialogUtils.createDecisionDialog(this.context, appName, messageText, new StrokeConfirmListener(this), confirmText, cancelText);
        this.imeShow.showDialog(dialog, true);
    }

    private void downloadInBackground(int i) {
        // The int is carried through the task so the success path can hand it back to the
        // callback.
        AsyncExecutor.execute(new StrokeInstallTask(this, i));
    }

    final void onDownloadSuccess(int i) {
        Toast.makeText(this.context, StringRes3.message_downlaod_stroke_complete, Toast.LENGTH_SHORT).show();
        this.callback.isKeyAllowed(i);
    }

    final void onInstallFailed() {
        // A null context means no alert is shown at all.
        if (this.context != null) {
            Dialog dialog = DialogUtils.createAlertDialog(this.context, this.context.getString(StringRes3.app_name), this.context.getString(StringRes3.message_downlaod_stroke_install_error), this.context.getResources().getString(StringRes3.button_text_confirm));
            this.imeShow.showDialog(dialog, false);
        }
    }

    public void downloadStroke(int i) {
        // On the dialog branch i is not passed on, so only the background path carries it.
        if (!StrokePackageManager.isStrokeFileExists(this.context)) {
            showDownloadDialog();
        } else {
            downloadInBackground(i);
        }
    }
}
