/*
 * Carries out LanguageOperator requests on a LanguageManageActivity by forwarding each call to the
 * presenter or helper that the activity exposes through static accessors. The handler keeps no
 * state of its own beyond the activity reference.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

public class LanguageActionHandler implements LanguageOperator {

    final LanguageManageActivity activity;

    public LanguageActionHandler(LanguageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void download(BaseLanguageItemData data, LanguageProgressCallback callback) {
        LanguageManageActivity.getLanguageManagePresenter(activity).installLanguage(data, callback);
    }

    @Override
    public void applyLanguageState(LanguageInfo languageInfo, boolean languageList) {
        // The presenter updates the language first, and only then is the helper told that the
        // installed state changed, passing the languageList flag unchanged.
        LanguageManageActivity.getLanguageManagePresenter(activity).updateLanguage(languageInfo);
        LanguageManageActivity.getLanguageManageHelper(activity).onInstalledStateChanged(languageList);
    }

    @Override
    public void cancelInstall() {
        // Cancelling an install is handled by switching the presenter back to its default.
        LanguageManageActivity.getLanguageManagePresenter(activity).switchToDefault();
    }
}
