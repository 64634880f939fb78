/*
 * Callback contract for a language picker, with one call to refresh and one to report a selected
 * LanguageInfo.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

public interface LanguageChangeListener {
    /**
     * 刷新
     */
    public void onRefresh();

    /**
     * 选择一个语言
     */
    public void onLanguageSelected(LanguageInfo info);

}
