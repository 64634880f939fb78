/*
 * Background step that deletes one phrase through the list activity's data manager, then sends
 * message 4, as the selected-delete task does; a null phrase does nothing and sends nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseListDeleteTask implements Runnable
{
    final CustomPhraseListActivity activity;
    final CustomPhraseData data;

    public CustomPhraseListDeleteTask(CustomPhraseListActivity activity, CustomPhraseData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        if (data != null) {
            CustomPhraseListActivity.getDataManager(activity).delCustomPhrase(data);
            CustomPhraseListActivity.getHandler(activity).sendEmptyMessage(4);
        }
    }

}
