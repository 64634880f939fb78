/*
 * Contract for being told the input language changed and for saving configuration.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public interface OnLanguageChangeListener {

    void notifyInputLangChanged(LanguageInfo language);

    void saveConfig();
}
