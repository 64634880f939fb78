/*
 * Reacts to a finished operation whose result is a UserGroupManager. With code 0 and a result, it
 * counts every phrase across all groups and asks the host to upload the user phrase file with that
 * count. Any other outcome reports (77, 4, -3) and deletes the user phrase backup temp file.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;

class UserPhraseUploadListener implements OnFinishListener {

    private final AccountBackupManager accountBackupManager;

    UserPhraseUploadListener(AccountBackupManager accountBackupManager) {
        this.accountBackupManager = accountBackupManager;
    }

    @Override
    public void onFinish(boolean finished, Object result, Object extra) {
        Integer code = (Integer) result;
        handleFinish(finished, code, extra);
    }

    public void handleFinish(boolean finished, Integer code, Object o) {
        // code is unboxed here, so a null code throws NullPointerException before the else branch
        // can run.
        if (code == 0 && o != null) {
            UserGroupManager manager = (UserGroupManager) o;
            ArrayList<UserGroupItem> groups = manager.getGroups();
            // Example: groups holding 3 and 5 phrases plus one group with a null list give a count
            // of 8; a null group list gives 0, which is still uploaded.
            int count = 0;
            if (groups != null) {
                for (UserGroupItem item : groups) {
                    ArrayList<NewUserPhraseData> pharseDatas = item.getUserPhraseDatas();
                    if (pharseDatas != null) {
                        count += pharseDatas.size();
                    }
                }
            }
            accountBackupManager.uploadUserPhraseFile(count);
            if (Logging.isDebugLogging()) {
                Logging.d(AccountBackupManager.TAG, "upload user phrase begin");
            }
        } else {
            accountBackupManager.setCodeStatus(77, 4, -3);
            FileUtils.deleteFile(ResourceFile.USER_PHRASE_BACKUP_TEMP);
        }
    }
}
