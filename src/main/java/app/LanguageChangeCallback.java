/*
 * Reacts to the language menu. Picking a different language captures the caps lock (state 4) and
 * symbol lock (state 16) values before switching. It then hands them to
 * LanguageSwitchResultCallback, which may restore them afterwards. Refresh closes the menu and
 * shows the OEM dialog.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageChangeCallback implements LanguageChangeListener {
    final FunctionKeyHandler owner;

    LanguageChangeCallback(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLanguageSelected(LanguageInfo language) {
        LanguageInfo langOld = this.owner.languageManager.getCurrentLanguage();
        RunConfig.setUserChangedLayout(true);
        // The user-changed flag is set before this equality check, so reselecting the current
        // language still records a user change.
        if (langOld.equals(language)) {
            this.owner.languageMenu.dismiss();
            return;
        }
        int capsLockState = this.owner.inputState.getState(4);
        int symbolLockState = this.owner.inputState.getState(16);
        // The lock states are read before switchLanguage runs because the switch may change them.
        this.owner.languageManager.switchLanguage(language, this.owner.languageManager.getCurrentLanguage(), new LanguageSwitchResultCallback(this, langOld, language, capsLockState, symbolLockState));
        this.owner.languageMenu.dismiss();
    }

    @Override
    public void onRefresh() {
        this.owner.languageMenu.dismiss();
        this.owner.showOemDialog();
    }
}
