/*
 * Imports user phrases from a file on the serial executor. run picks a format code and an
 * operation for runFileTask, then reloads the groups from the caches. It stores them in
 * dataImpl.groupData, so a later LoadGroupsTask returns the imported data without rebuilding it,
 * and posts the result code with the groups under MSG_IMPORT.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants.FileType;

class ImportPhraseTask implements Runnable {
    final UserPhraseDataImpl dataImpl;
    final FileType fileType;
    final boolean merge;
    final String filePath;
    final OnFinishListener listener;

    ImportPhraseTask(UserPhraseDataImpl dataImpl, FileType fileType, boolean merge,
            String filePath, OnFinishListener listener) {
        this.dataImpl = dataImpl;
        this.fileType = fileType;
        this.merge = merge;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 1005 is the result kept when the type is none of the three handled below; in that case
        // no file is touched.
        int res = 1005;
        // Operation 1 reaches importFileByType with isDefault true and operation 3 with isDefault
        // false. For CSV that selects UserPhraseExporter or UserPhraseOverwriter, and for JSON
        // DefaultUserPhraseImporter or UserPhraseAppender.
        if (fileType == UserPhraseConstants.FileType.eCsvFile) {
            if (merge) {
                res = UserPhraseDataImpl.runFileTask(
                        dataImpl,
                        filePath,
                        2,
                        1
                );
            } else {
                res = UserPhraseDataImpl.runFileTask(
                        dataImpl,
                        filePath,
                        2,
                        3
                );
            }
        } else if (fileType == UserPhraseConstants.FileType.eIniFile) {
            // INI always uses operation 1, so the merge flag has no effect for it.
            res = UserPhraseDataImpl.runFileTask(
                    dataImpl,
                    filePath,
                    1,
                    1
            );
        } else if (fileType == UserPhraseConstants.FileType.eJsonFile) {
            if (merge) {
                res = UserPhraseDataImpl.runFileTask(
                        dataImpl,
                        filePath,
                        3,
                        1
                );
            } else {
                res = UserPhraseDataImpl.runFileTask(
                        dataImpl,
                        filePath,
                        3,
                        3
                );
            }
        }
        UserGroupManager ugm = dataImpl.loadUserGroups();
        dataImpl.groupData = ugm;
        final FinishResult importResult = new FinishResult<>();
        importResult.data = res;
        importResult.listener = listener;
        importResult.extra = ugm;
        dataImpl.sendMessage(UserPhraseDataImpl.MSG_IMPORT, importResult);
    }
}
