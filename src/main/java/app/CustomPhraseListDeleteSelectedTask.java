/*
 * Background step that removes every selected phrase. It walks the activity's phrase list, removes
 * each non-null selected entry from the list and from the data manager, then sends message 4 to
 * the activity's handler. A null list means nothing is deleted and no message is sent.
 */
package app;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

import java.util.Iterator;

public class CustomPhraseListDeleteSelectedTask implements Runnable
{
    
    final CustomPhraseListActivity activity;
    
    public CustomPhraseListDeleteSelectedTask(CustomPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CustomPhraseListActivity.getPhrases(activity) != null) {
            Iterator<CustomPhraseData> it = CustomPhraseListActivity.getPhrases(activity).iterator();
            CustomPhraseData data;
            while (it.hasNext()) {
                data = it.next();
                if ((data != null) && (data.isSelected())) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the loop runs; this needs the list's iterator to support remove.
                    it.remove();
                    CustomPhraseListActivity.getDataManager(activity).delCustomPhrase(data);
                }
            }
            CustomPhraseListActivity.getHandler(activity).sendEmptyMessage(4);
        }
    }

}
