/*
 * Posted task that takes focus off the activity's search box and then runs the activity's current
 * keyword as a search through dispatchSearchText.
 */
package app;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class ClearFocusRunnable implements Runnable {
    final SkinSearchActivity activity;

    public ClearFocusRunnable(SkinSearchActivity skinSearchActivity) {
        this.activity = skinSearchActivity;
    }

    @Override
    public void run() {
        SkinSearchActivity.readSearchEditText(this.activity).clearFocus();
        SkinSearchActivity.dispatchSearchText(this.activity, SkinSearchActivity.readCurrentKeyword(this.activity));
    }
}
