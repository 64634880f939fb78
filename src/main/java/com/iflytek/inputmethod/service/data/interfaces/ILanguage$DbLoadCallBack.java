/*
 * Declares the callback that receives the loaded language map, keyed by Integer.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public interface ILanguage$DbLoadCallBack {
    void onLoadFinished(HashMap<Integer, LanguageInfo> data);
}
