/*
 * Background job that saves the user word backup and the association file through the smart
 * service, writes a binary copy through the owner, and reports to the owner's handler. backupDict
 * starts it on AsyncExecutor. Its message uses what value 1, so the handler closes the progress
 * dialog and shows the text in obj.
 */
package app;

import android.content.Context;
import android.os.Build;

class BackupDictTask implements Runnable {
    final UserDictManager owner;
    private final String backupPath;
    private final Context context;
    private final int saveMode;
    private final String assocPath;
    private final int assocMode;

    BackupDictTask(UserDictManager owner,
                          Context mContext, String path, int mode, String assocPath, int assocMode) {
        this.owner = owner;
        this.backupPath = path;
        this.context = mContext;
        this.saveMode = mode;
        this.assocPath = assocPath;
        this.assocMode = assocMode;
    }

    @Override
    public void run() {
        boolean success = false;
        // Without a bound smart service nothing is written and success stays false, so the failure
        // message is sent.
        if (null != owner.smartService) {
            // Only this call decides success; the association save result is not checked.
            success = owner.smartService.saveUserWords(backupPath, saveMode);
            owner.smartService.loadOrSaveUserAssociate(assocPath, assocMode);
        }
        // Writes the binary copy that recoverDict tries first.
        owner.saveUserWordsToFile();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        String message = null;
        if (success) {
            // From Android Q on, the success message gets the app-specific files folder as its
            // format argument; earlier versions pass an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String dataDir = "Android/data/" + context.getPackageName() + "/files/";
                message = String.format(context.getString(StringRes.success_backupToLocal), dataDir);
            } else {
                message = String.format(context.getString(StringRes.success_backupToLocal), "");
            }
        } else {
            message = context.getString(StringRes.error_backupToLocal);
        }
        // arg1 carries 1 for success and 0 for failure.
        owner.handler.obtainMessage(1, success ? 1 : 0, 0, message).sendToTarget();
    }
}
