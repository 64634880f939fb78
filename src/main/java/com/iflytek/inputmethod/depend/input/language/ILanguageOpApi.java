/*
 * Declares the in-process language operations; each changing call reports its outcome through an
 * ILanguageOpLocalCallback rather than a return value. getInstalledLanguages returns the installed
 * entries keyed by integer.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.util.HashMap;

public interface ILanguageOpApi {

    void switchLanguage(LanguageInfo info, ILanguageOpLocalCallback callback);

    void addLanguage(LanguageInfo info, ILanguageOpLocalCallback callback);

    void removeLanguage(LanguageInfo info, ILanguageOpLocalCallback callback);

    void updateLanguage(LanguageInfo info, ILanguageOpLocalCallback callback);

    void updateToSelectLanguage(int languageId, ILanguageOpLocalCallback callback);

    /**
     * languageType is held to the LanguageConstant.InstallType values only at lint level.
     */
    void installLanguage(String name, String code, @LanguageConstant.InstallType int languageType, ILanguageOpLocalCallback callback);

    HashMap<Integer, LanguageInfo> getInstalledLanguages();
}
