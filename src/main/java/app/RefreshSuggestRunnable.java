package app;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * Posted task that pushes the enabled skin's id (getCurrentSkinPath) into the result adapter as its
 * keyword, which marks that skin as enabled in the results after a local skin change.
 */
public class RefreshSuggestRunnable implements Runnable {
    final SkinSearchActivity activity;

    public RefreshSuggestRunnable(SkinSearchActivity skinSearchActivity) {
        this.activity = skinSearchActivity;
    }

    @Override
    public void run() {
        // Skips the update when destroyed or when no adapter is attached yet, which avoids a null
        // adapter cast.
        if (!SkinSearchActivity.isActivityDestroyed(activity) && SkinSearchActivity.readResultGrid(activity).getAdapter() != null) {
            ((SearchSkinAdapter) SkinSearchActivity.readResultGrid(activity).getAdapter()).setKeyword(SkinSearchActivity.readSkinService(this.activity).getCurrentSkinPath());
        }
    }
}
