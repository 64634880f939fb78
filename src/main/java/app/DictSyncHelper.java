package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

/**
 * Brings the phone's contacts into the user dictionary (start(1)): reads the contact names from
 * the contact service off the main thread and adds them to the input engine, which saves them,
 * showing a progress dialog through the owner's DialogCallback meanwhile. Cancelling the dialog
 * (or cancel()) drops a result that has not been added yet.
 */
public class DictSyncHelper {

    /** start type: import the contacts into the user dictionary. */
    public static final int TYPE_IMPORT_CONTACTS = 1;

    private final Context context;

    private final DialogCallback dialogCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private IMainProcess mainProcess;

    private AssistProcessService assistService;

    private IRemoteContactManager contactManager;

    private IRemoteSmart remoteSmart;

    private Dialog progressDialog;

    /**
     * Volatile because the dialog or cancel() sets it on the main thread while the background job
     * reads it.
     */
    volatile boolean cancelled;

    public DictSyncHelper(Context context, DialogCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setContactManager(IRemoteContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public void setRemoteSmart(IRemoteSmart remoteSmart) {
        this.remoteSmart = remoteSmart;
    }

    /**
     * Starts the given job; only TYPE_IMPORT_CONTACTS exists. Nothing happens while the contact
     * or engine service is not bound.
     */
    public void start(int type) {
        // Copied to locals so release() clearing the fields can't null them under the running job.
        final IRemoteContactManager contacts = contactManager;
        final IRemoteSmart smart = remoteSmart;
        if (type != TYPE_IMPORT_CONTACTS || contacts == null || smart == null) {
            return;
        }
        // Reset on every start, so an earlier cancel doesn't drop this run.
        cancelled = false;
        // Only one progress dialog is kept; an earlier one is closed first.
        dismissProgress();
        progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                context.getString(StringRes4.setting_syn_contact_title),
                context.getString(StringRes3.dialog_message_contact_insert),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled = true;
                    }
                }, context.getString(StringRes.button_text_cancel));
        // Without a callback the dialog is created but never shown.
        if (dialogCallback != null) {
            dialogCallback.showDialog(progressDialog);
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> names = contacts.queryAllContactsName(false);
                // Checked once before adding, so a cancel after this point no longer stops the
                // add.
                if (!cancelled && names != null && !names.isEmpty()) {
                    smart.smartAddContactToEngine(names.toArray(new String[0]));
                    // The save follows the add, so it includes the contacts just added.
                    smart.saveUserWordsToDictionary();
                }
                // Dismissed on the main thread, and also when the job was cancelled or found no
                // names.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
        });
    }

    public void cancel() {
        cancelled = true;
        dismissProgress();
    }

    public void release() {
        // Drops a pending dismiss so it can't run after release; the background job itself keeps
        // running.
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
        mainProcess = null;
        assistService = null;
        contactManager = null;
        remoteSmart = null;
    }

    void dismissProgress() {
        // Works with no dialog or an already closed one; the field is cleared either way.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
