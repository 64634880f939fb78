package app;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * Posted task that pushes the current search text into the result adapter as its keyword.
 */
public class RefreshSuggestRunnable implements Runnable {
    final SkinSearchActivity activity;

    public RefreshSuggestRunnable(SkinSearchActivity skinSearchActivity) {
        this.activity = skinSearchActivity;
    }

    @Override
    public void run() {
        // Skips the update when paused or when no adapter is attached yet, which avoids a null
        // adapter cast.
        if (!SkinSearchActivity.isActivityDestroyed(activity) && SkinSearchActivity.readResultGrid(activity).getAdapter() != null) {
            ((SearchSkinAdapter) SkinSearchActivity.readResultGrid(activity).getAdapter()).setKeyword(SkinSearchActivity.readSkinService(this.activity).getCurrentSkinPath());
        }
    }
}
