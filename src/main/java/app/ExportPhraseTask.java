/*
 * Exports the user phrases to a file on the serial executor, then reports back. run maps the file
 * type to a format code and asks UserPhraseDataImpl.runFileTask to perform operation 2, which
 * runImport routes to the export path. It then reloads the groups from the caches and posts the
 * result code and those groups under MSG_EXPORT, which onMessage passes to the listener.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants.FileType;

class ExportPhraseTask implements Runnable {
    final UserPhraseDataImpl dataImpl;
    final FileType fileType;
    final String filePath;
    final OnFinishListener listener;

    ExportPhraseTask(UserPhraseDataImpl dataImpl, FileType fileType, String filePath,
            OnFinishListener listener) {
        this.dataImpl = dataImpl;
        this.fileType = fileType;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        int res;
        // Format codes are shared with importByType: 1 is INI, 2 is CSV and 3 is JSON. Any other
        // type, including null, keeps the default of 2, so an unknown type is written as CSV.
        int exportType = 2;
        if (fileType == UserPhraseConstants.FileType.eIniFile) {
            exportType = 1;
        } else if (fileType == UserPhraseConstants.FileType.eCsvFile) {
            exportType = 2;
        } else if (fileType == UserPhraseConstants.FileType.eJsonFile) {
            exportType = 3;
        }
        res = UserPhraseDataImpl.runFileTask(
                dataImpl,
                filePath,
                exportType,
                2
        );
        final FinishResult exportResult = new FinishResult<>();
        exportResult.data = res;
        exportResult.listener = listener;
        UserGroupManager ugm = dataImpl.loadUserGroups();
        exportResult.extra = ugm;
        dataImpl.sendMessage(UserPhraseDataImpl.MSG_EXPORT, exportResult);
    }
}
