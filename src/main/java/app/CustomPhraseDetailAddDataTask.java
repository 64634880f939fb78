/*
 * Runnable that asks the detail activity's custom-phrase service to add all its data to the
 * engine, if the activity already holds that service; with no service it does nothing.
 */
package app;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailAddDataTask implements Runnable
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailAddDataTask(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(CustomPhraseDetailActivity.getCustomPhrase(activity) != null)
        {
            CustomPhraseDetailActivity.getCustomPhrase(activity).addAllDataToEngin();
        }
    }

}
