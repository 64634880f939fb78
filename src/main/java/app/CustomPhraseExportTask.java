/*
 * Exports the host's custom phrases to the backup temp JSON file on whichever thread runs it, then
 * posts the outcome to the host's callback handler as message 2.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;

import java.util.List;

/**
 * 自定义短语导出到备份临时文件
 */
class CustomPhraseExportTask implements Runnable {

    final AccountBackupManager host;

    CustomPhraseExportTask(AccountBackupManager accountBackupManager) {
        host = accountBackupManager;
    }

    @Override
    public void run() {
        List<CustomPhraseData> dataList = host.customPhraseDataManager.getCustomPhraseDataList();
        Message message = host.callback.obtainMessage();
        message.what = 2;
        // arg1 carries the phrase count, and 0 for a null list. obj starts as false, so a null or
        // empty list reports a failed export without touching the file.
        message.arg1 = dataList == null ? 0 : dataList.size();
        message.obj = false;
        if (dataList != null && dataList.size() > 0) {
            message.obj = host.customPhraseDataManager.exportCustomPhraseToJsonFile(dataList,
                    ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP);
        }
        host.callback.sendMessage(message);
    }
}
