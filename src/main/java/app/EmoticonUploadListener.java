/*
 * Reacts to a finished operation whose result holds a status code and a list. On code 0 with a
 * list, it asks the host to upload the emoticon file, passing the list size as the count. Any
 * other outcome reports (72, 4, -3) and deletes the emoticon backup temp file.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.util.ResourceFile;

import java.util.List;

class EmoticonUploadListener implements OnFinishListener {

    private final AccountBackupManager accountBackupManager;

    EmoticonUploadListener(AccountBackupManager accountBackupManager) {
        this.accountBackupManager = accountBackupManager;
    }

    @Override
    public void onFinish(boolean b, Object o, Object o1) {
        // The second argument must be an Integer; a null value would throw at code.intValue() in
        // handleFinish.
        Integer code = (Integer) o;
        handleFinish(b, code, o1);
    }

    public void handleFinish(boolean finished, Integer code, Object o) {
        if (code.intValue() == 0 && o != null) {
            List list = (List) o;
            accountBackupManager.uploadEmoticonFile(list.size());
            if (Logging.isDebugLogging()) {
                Logging.d(AccountBackupManager.TAG, "upload emoticon begin");
            }
        } else {
            accountBackupManager.setCodeStatus(72, 4, -3);
            FileUtils.deleteFile(ResourceFile.EMOTICON_BACKUP_TEMP);
        }

    }
}
