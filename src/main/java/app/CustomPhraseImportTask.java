/*
 * Background import step for the detail screen. It needs the item's path to name an existing file
 * ending in .ini, in any case, whose detected text encoding is UTF-16LE. Such a file is parsed
 * into phrase groups with the item's parser, and the data manager's updataCustomPhrase returns the
 * result. Whatever the outcome, even with a null item, it sends what=1 with the result in arg1 to
 * the settings helper handler.
 */
package app;

import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

import java.io.File;
import java.util.List;

public class CustomPhraseImportTask implements Runnable
{
    final CustomPhraseDetailActivity activity;
    final CustomPhraseImportItem item;

    public CustomPhraseImportTask(CustomPhraseDetailActivity activity, CustomPhraseImportItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // 15 unless a UTF-16LE .ini file was imported; 18 when the file is missing
        int result = 15;
        if (item != null) {
            String importFile = item.getPath();
            if (!TextUtils.isEmpty(importFile) && new File(importFile).exists()) {
                // For example, phrases.INI passes the lowercase check, while an existing
                // phrases.txt leaves the result at 15.
                if (importFile.toLowerCase().endsWith(".ini")) {
                    String encode = FileUtils.getTextEncode(importFile);
                    if (!TextUtils.isEmpty(encode) && encode.equalsIgnoreCase("UTF-16LE")) {
                        // The parser gets null as its first argument and the path as its second.
                        List<CustomPhraseGroupData> customphraseghrouplist = item.getParser().parse(
                                null, importFile);
                        result = CustomPhraseDetailActivity.getCustomPhrase(activity).getCustomPhraseDataManager().updataCustomPhrase(customphraseghrouplist);
                    }
                }
            } else {
                result = 18;
            }
        }
        // Sent even when nothing was imported, so the receiver always learns that the task ended.
        Message message = CustomPhraseDetailActivity.getSettingsHelper(activity).obtainMessage();
        message.what = 1;
        message.arg1 = result;
        CustomPhraseDetailActivity.getSettingsHelper(activity).sendMessage(message);
    }
}
