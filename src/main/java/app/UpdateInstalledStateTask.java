/*
 * UI-thread task that, unless the activity is destroyed, reports the installed-other-language flag
 * to the activity's helper, calling setIsInstalledOtherLanguage first and then
 * onInstalledStateChanged with the same value.
 */
package app;

import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

class UpdateInstalledStateTask implements Runnable {
    final LanguageManageActivityCallback owner;

    final boolean installed;

    UpdateInstalledStateTask(LanguageManageActivityCallback owner, boolean installed) {
        this.owner = owner;
        this.installed = installed;
    }

    @Override
    public void run() {
        if (!owner.activity.destroyed) {
            LanguageManageActivity.getLanguageManageHelper(owner.activity).setIsInstalledOtherLanguage(installed);
            LanguageManageActivity.getLanguageManageHelper(owner.activity).onInstalledStateChanged(installed);
        }
    }
}
