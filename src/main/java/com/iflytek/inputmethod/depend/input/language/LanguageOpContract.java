/*
 * Declares the local-side language operations: switching returns nothing, while add and remove
 * also return an int and report through ILanguageOpLocalCallback.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public interface LanguageOpContract {

    /**
     * 切换语种
     */
    void switchLanguage(LanguageInfo info, ILanguageOpLocalCallback iLanguageOpCallback);


    int addLanguage(LanguageInfo info, ILanguageOpLocalCallback iLanguageOpCallback);

    /**
     * 删除语种
     */
    int removeLanguage(LanguageInfo info, ILanguageOpLocalCallback iLanguageOpCallback);


}
