/*
 * Adds to ILanguageOpApi two lookups, the current language and one language by id, each returning
 * a LanguageInfo.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

/**
 * 多语言操作输入法内部类
 */

public interface InputLanguage extends ILanguageOpApi {

    @Override
    HashMap<Integer, LanguageInfo> getInstalledLanguages();

    LanguageInfo getCurrentLanguageInfo();

    LanguageInfo getLanguageInfo(int id);
    
}
