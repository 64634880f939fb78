/*
 * Contract for turning a language ID, its item data and a proName value into a LanguageInfo.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public interface LanguageInfoResolver {

    LanguageInfo parse2(String id, BaseLanguageItemData item, String proName);

}
