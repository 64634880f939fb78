/*
 * Background export step for the detail screen. If a data manager is present, it exports to file
 * and sends what=1, with the result code in arg1, through the activity's settings helper handler.
 * With no data manager, no message is sent.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailExportTask implements Runnable
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailExportTask(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CustomPhraseDetailActivity.getDataManager(activity) != null) {
            int result = CustomPhraseDetailActivity.getDataManager(activity).exportToFile();
            Message message = CustomPhraseDetailActivity.getSettingsHelper(activity).obtainMessage();
            message.what = 1;
            message.arg1 = result;
            CustomPhraseDetailActivity.getSettingsHelper(activity).sendMessage(message);
        }
    }
}
