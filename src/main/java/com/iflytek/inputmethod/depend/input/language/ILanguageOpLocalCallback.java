/*
 * Receives outcomes of local language operations: each result callback carries a type name, an
 * integer result code and an optional parameter map, and onProgress reports progress for an
 * operation type.
 */
package com.iflytek.inputmethod.depend.input.language;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public interface ILanguageOpLocalCallback {

    void onSwitchCallBack(String typeName, int resultCode, HashMap params);

    void onAddCallBack(LanguageInfo info, String typeName, int resultCode, HashMap params);

    void onRemoveCallBack(LanguageInfo info, String typeName, int resultCode, HashMap params);

    void onProgress(String type, int progress);
}
