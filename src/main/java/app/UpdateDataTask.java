/*
 * UI-thread task that passes a language map to the activity's adapter through updateLanguages,
 * skipping the update once the activity's destroyed flag is set.
 */
package app;

import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

import java.util.HashMap;

class UpdateDataTask implements Runnable{

    final LanguageManageActivityCallback owner;

    final HashMap languageMap;

    UpdateDataTask(LanguageManageActivityCallback owner,HashMap languageMap) {
        this.owner = owner;
        this.languageMap = languageMap;
    }

    @Override
    public void run() {
        if (!owner.activity.destroyed) {
            LanguageManageActivity.getLanguageManageAdapter(owner.activity).updateLanguages(languageMap);
        }
    }
}
