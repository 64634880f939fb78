/*
 * UI-thread task that, unless the activity has been destroyed, forwards an install result to the
 * adapter's onLanguageInstalled.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

class UpdateLanguageItemTask implements Runnable{

    final LanguageManageActivityCallback owner;

    final String languageName;
    
    final LanguageInfo info;

    /**
     * Holds the install state from onLanguageInstalled, not a list index; it is passed on as the
     * adapter's third argument.
     */
    final int position;

    UpdateLanguageItemTask(LanguageManageActivityCallback owner,String languageName,LanguageInfo info,int position) {
        this.owner = owner;
        this.languageName = languageName;
        this.info = info;
        this.position = position;
    }

    @Override
    public void run() {
        if (!owner.activity.destroyed) {
            LanguageManageActivity.getLanguageManageAdapter(owner.activity).onLanguageInstalled(languageName,info,position);
        }
    }
}
