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
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

/**
 * Uploads the phone's contact names to the speech service through the main process
 * (mscUploadContact), off the main thread, and tells the sync listener how it ended. syncNow runs
 * quietly; startSync and restartSync show a progress dialog through the owner's DialogCallback,
 * and cancelling it (or cancelSync) ends the sync as failed.
 */
public class ContactSyncHelper {

    private final Context context;

    private final DialogCallback dialogCallback;

    /**
     * Upload results are posted to the main looper, so finish and the listeners run on the main
     * thread; release drops posts still queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private IMainProcess mainProcess;

    private AssistProcessService assistService;

    private IRemoteContactManager contactManager;

    private ContactSyncListener syncListener;

    private Dialog progressDialog;

    /**
     * True from the start of sync until finish, cancelSync or release; restartSync checks it so a
     * second upload is not started.
     */
    private boolean running;

    /** Bumped on every start or cancel, so a finished upload of an older run is dropped. */
    int runId;

    public ContactSyncHelper(Context context, DialogCallback dialogCallback) {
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

    public void setSyncListener(ContactSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /** Uploads without showing anything. */
    public void syncNow() {
        sync();
    }

    /** Uploads with a progress dialog. */
    public void startSync() {
        showProgress();
        sync();
    }

    /** Shows the progress of the running upload again, or starts one if none runs. */
    public void restartSync() {
        if (running) {
            showProgress();
        } else {
            startSync();
        }
    }

    public void cancelSync() {
        boolean wasRunning = running;
        running = false;
        // Bumping the id makes the posted finish of the upload in flight drop its result, so the
        // listener hears only this failure.
        runId++;
        dismissProgress();
        // A failure is reported only when an upload was under way; cancelling an idle helper stays
        // silent.
        if (wasRunning) {
            notifyResult(false);
        }
    }

    public void release() {
        running = false;
        runId++;
        // Finish posts still queued are removed, so none of them runs against the released helper.
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
        syncListener = null;
        mainProcess = null;
        assistService = null;
        contactManager = null;
    }

    private void sync() {
        // The services are copied into locals, so a later setter or release does not change the
        // upload already running.
        final IRemoteContactManager contacts = contactManager;
        final IMainProcess main = mainProcess;
        // Each run gets a new id, and only the finish that carries the current id is applied.
        final int id = ++runId;
        running = true;
        // Missing services end the run at once as failed, on the caller's thread, which also
        // closes a dialog opened by startSync.
        if (contacts == null || main == null) {
            finish(id, false);
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> names = contacts.queryAllContactsName(false);
                // A null or empty name list counts as failed, and mscUploadContact is not called.
                final boolean uploaded = names != null && !names.isEmpty()
                        && main.mscUploadContact(names.toArray(new String[0]));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(id, uploaded);
                    }
                });
            }
        });
    }

    void finish(int id, boolean uploaded) {
        // Results of superseded or cancelled runs are dropped: run 3 finishing after cancelSync
        // raised runId to 4 is ignored.
        if (id != runId || !running) {
            return;
        }
        running = false;
        dismissProgress();
        notifyResult(uploaded);
    }

    private void notifyResult(boolean uploaded) {
        if (syncListener == null) {
            return;
        }
        if (uploaded) {
            syncListener.onSyncSuccess();
        } else {
            syncListener.onSyncFailed();
        }
    }

    private void showProgress() {
        // A dialog already showing is kept, so restartSync never stacks a second one.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                context.getString(StringRes4.setting_syn_contact_title),
                context.getString(StringRes3.dialog_message_contact_insert),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog counts as a cancelled sync, so the listener gets
                        // onSyncFailed.
                        cancelSync();
                    }
                }, context.getString(StringRes.button_text_cancel));
        // Without a callback the dialog is created but never shown.
        if (dialogCallback != null) {
            dialogCallback.showDialog(progressDialog);
        }
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next showProgress builds a new dialog.
        progressDialog = null;
    }
}
