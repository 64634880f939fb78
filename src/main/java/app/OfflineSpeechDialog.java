package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

/**
 * Dialog of the offline speech hot words: lists the contacts' names, and on confirmation hands
 * them to the main process as the speech engine's user words. The dialog is shown through the
 * DialogCallback; contacts are read off the main thread.
 */
public class OfflineSpeechDialog {

    private final Context context;
    private final DialogCallback dialogCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AssistProcessService assistProcess;
    private IRemoteContactManager contactManager;
    IMainProcess mainProcess;
    private Dialog dialog;
    private Object host;
    private boolean released;

    public OfflineSpeechDialog(Context context, DialogCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    public void setAssistProcess(AssistProcessService assistProcess) {
        this.assistProcess = assistProcess;
    }

    public void setRemoteContactManager(IRemoteContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    /** The settings view (newer version) the dialog is opened from. */
    public void setPluginView(PluginSpeechView pluginView) {
        this.host = pluginView;
    }

    /** The settings page (older version) the dialog is opened from. */
    public void setCallback(OfflineSpeechPlugin plugin) {
        this.host = plugin;
    }

    public void show() {
        // A new show() undoes an earlier release(), so its result is displayed again.
        released = false;
        // The field is read once here because release() may null it while the query runs in the
        // background.
        final IRemoteContactManager contacts = contactManager;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With no contact manager, or a null result, the dialog shows an empty list rather
                // than failing.
                List<String> names = contacts == null ? null : contacts.queryAllContactsName(true);
                final String[] words = names == null ? new String[0] : names.toArray(new String[0]);
                // The dialog is built and shown on the main thread, never on the executor.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showWords(words);
                    }
                });
            }
        });
    }

    final void showWords(final String[] words) {
        // release() may have run while the contacts were being read. A late result must then not
        // open a dialog.
        if (released) {
            return;
        }
        // Only one dialog exists at a time: a repeated show() replaces the one already open.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(StringRes4.offline_speech)
                .setItems(words, null)
                .setNegativeButton(android.R.string.cancel, null);
        // With no names there is nothing to upload, so only Cancel is offered.
        if (words.length > 0) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    uploadWords(words);
                }
            });
        }
        dialog = builder.create();
        dialogCallback.showDialog(dialog);
    }

    final void uploadWords(final String[] words) {
        // The field is captured before the async hop, so a release() during the upload cannot null
        // it mid-call. With no main process the words are dropped.
        final IMainProcess process = mainProcess;
        if (process == null) {
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the executor, not in the click handler's thread.
                process.uploadUserWord(context.getString(StringRes4.offline_speech), words);
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void hide() {
        dismissDialog();
    }

    /**
     * After this, contact results still pending are ignored until the next show().
     */
    public void release() {
        released = true;
        dismissDialog();
        host = null;
        assistProcess = null;
        contactManager = null;
        mainProcess = null;
    }
}
