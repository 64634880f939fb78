/*
 * Background restore of user words from the backup folder, started by recoverDict after it shows a
 * progress dialog. It tries the binary file first and falls back to the text file. It then posts
 * what 2 with both import states to the owner's handler.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.io.File;

class RecoverDictTask implements Runnable {
    final UserDictManager owner;
    private final Context context;
    private final String txtPath;
    private final String binPath;

    RecoverDictTask(UserDictManager owner, Context context, String binPath, String txtPath) {
        this.owner = owner;
        this.context = context;
        this.txtPath = txtPath;
        this.binPath = binPath;
    }

    @Override
    public void run() {
        File txtFile = new File(txtPath);
        // -1 marks a file that was not imported; the code treats any negative import result the
        // same way, as failure.
        int binState = -1;
        int txtState = -1;
        
        File binFile = new File(binPath);
        if (binFile.exists() && null != owner.smartService) {
            binState = owner.smartService.importUserWords(binPath, 0);
        }
        if (txtFile.exists()) {
            // The text file is imported only when the binary import failed or did not run; for
            // example, with no binary file binState stays -1 and the text import runs.
            if (binState < 0 && null != owner.smartService) {
                txtState = owner.smartService.importUserWords(txtPath, 1);
            }
        }

        // 恢复完成后的消息提示
        String message = null;
        // Success needs only one state at 0 or above; for example, txtState 0 with binState -1
        // gives the success message.
        if (txtState < 0 && binState < 0) {
            // 全部恢复失败
            message = context.getString(StringRes.setting_dictionary_recover_local_fail);
        } else {// 有一种恢复成功
            message = context.getString(StringRes.setting_dictionary_recover_local_successful);
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            if (Logging.isDebugLogging()) {
                Logging.d("UserDictItemHandler", "execute InterruptedException", e);
            }
        }
        // arg1 carries the text state and arg2 the binary state.
        owner.handler.obtainMessage(2, txtState, binState, message).sendToTarget();
    }
}
