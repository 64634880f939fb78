package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

/**
 * The language edit screen as seen by its list adapter: a tapped delete icon removes the language.
 */
public interface LanguageEditView {
    /**
     * Receives the language whose delete icon was tapped.
     */
    void onLanguageRemove(LanguageInfo languageInfo);
}
