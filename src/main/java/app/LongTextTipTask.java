package app;

import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity;

/**
 * Tells the user, once, that long phrases are cut short in the list unless "show all" is on, and
 * counts the tip as shown (main-process key 4142).
 */
public class LongTextTipTask implements Runnable {
    final UserPhraseManagerActivity activity;

    public LongTextTipTask(UserPhraseManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IMainProcess mainProcess = UserPhraseManagerActivity.getMainProcess(activity);
        // No tip once the page is closing or without the main process.
        if (activity.isFinishing() || mainProcess == null) {
            return;
        }
        activity.showToast(StringRes.user_phrase_menu_show_all_tips);
        // Read and write are two separate calls; each run adds one to the stored count.
        mainProcess.setInt(4142, mainProcess.getInt(4142) + 1);
    }
}
